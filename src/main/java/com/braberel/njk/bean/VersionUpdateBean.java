/*
 * Carries one version record (a file URL string, a force flag, release notes, a display name and
 * an int version number) through getters and setters that do no checking.
 */
package com.braberel.njk.bean;

public class VersionUpdateBean {

    private String fileUrl;
    private int forceUpdateFlag;
    private String releaseNote;
    private String versionName;
    /**
     * versionNum is an int and can be compared numerically, while versionName is free text. When
     * unset, versionNum and forceUpdateFlag both read 0.
     */
    private int versionNum;

    public String getFileUrl() {
        return fileUrl;
    }

    public int getForceUpdateFlag() {
        return forceUpdateFlag;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setForceUpdateFlag(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }
}
