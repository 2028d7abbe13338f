/*
 * Holds one record of four values behind plain getters and setters.
 */
package com.braberel.njk.bean;

public class IntegralRecordBean {

    /**
     * A plain int with no sign rule here; whether changeType or the sign of changeNum marks a gain
     * or a loss is not decided by this class.
     */
    private int changeNum;
    private int changeType;
    private String communityTypeName;
    private String createTime;

    public int getChangeNum() {
        return changeNum;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getCommunityTypeName() {
        return communityTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setChangeNum(int changeNum) {
        this.changeNum = changeNum;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setCommunityTypeName(String communityTypeName) {
        this.communityTypeName = communityTypeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
