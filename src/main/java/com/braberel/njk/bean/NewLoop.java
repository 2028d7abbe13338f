package com.braberel.njk.bean;

/**
 * A home-page banner: its picture, name and link (bannerType says what bannerId opens, url a web page).
 */
public class NewLoop {

    private int bannerType;
    private String bannerId;
    private String bannerName;
    private String picture;
    private String url;

    public int getBannerType() {
        return bannerType;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }
}
