/*
 * Carries an image URL string, an int type code and a string id through plain getters and setters
 * that do no checking.
 */
package com.braberel.njk.bean;

public class SplashBean {

    private String launchImgUrl;
    /**
     * As a primitive int, launchType reads 0 when never set, so a missing value looks the same as
     * an explicit 0.
     */
    private int launchType;
    private String sourceId;

    public String getLaunchImgUrl() {
        return launchImgUrl;
    }

    public int getLaunchType() {
        return launchType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setLaunchImgUrl(String launchImgUrl) {
        this.launchImgUrl = launchImgUrl;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
