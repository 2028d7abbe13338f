/*
 * Pairs an area name with its numeric id. The constructor requires both, and the setters can still
 * replace them later.
 */
package com.braberel.njk.bean;

public class ArticleClassBean {

    private String areaName;
    private int articleAreaId;

    public ArticleClassBean(String areaName, int articleAreaId) {
        this.areaName = areaName;
        this.articleAreaId = articleAreaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getArticleAreaId() {
        return articleAreaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setArticleAreaId(int articleAreaId) {
        this.articleAreaId = articleAreaId;
    }
}
