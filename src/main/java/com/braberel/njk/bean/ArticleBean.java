/*
 * Holds one article entry: view count, creation time as text, numeric id, title, share image URL
 * and a list of cover image URLs, all with plain accessors.
 */
package com.braberel.njk.bean;

import java.util.List;

public class ArticleBean {
    private int browseNum;
    private String createTime;
    private int researchId;
    private String researchTitle;
    private String shareImgUrl;
    /**
     * Null until set, and the getter returns this same list, so callers should check for null and
     * know that edits reach the bean.
     */
    private List<String> coverImgList;

    public int getBrowseNum() {
        return browseNum;
    }

    public List<String> getCoverImgList() {
        return coverImgList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getResearchId() {
        return researchId;
    }

    public String getResearchTitle() {
        return researchTitle;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setCoverImgList(List<String> coverImgList) {
        this.coverImgList = coverImgList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setResearchId(int researchId) {
        this.researchId = researchId;
    }

    public void setResearchTitle(String researchTitle) {
        this.researchTitle = researchTitle;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }
}
