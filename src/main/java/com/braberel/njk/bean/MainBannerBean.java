/*
 * Holds three banner values behind plain getters and setters.
 */
package com.braberel.njk.bean;

public class MainBannerBean {

    private int bannerType;
    private String bannerUrl;
    /**
     * A String even though it names an id, so the value is passed on as text with no numeric
     * parsing in this class.
     */
    private String sourceId;

    public int getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
