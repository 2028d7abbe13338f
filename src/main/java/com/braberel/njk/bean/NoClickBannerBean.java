package com.braberel.njk.bean;

/**
 * One picture of a detail page's banner, which opens nothing when tapped.
 */
public class NoClickBannerBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
