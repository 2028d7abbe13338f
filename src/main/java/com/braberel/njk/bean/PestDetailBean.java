/*
 * Carries the details of one pest article for display: title, brief and full content, author name
 * and avatar, area and goods names, share image, creation time as text, and counters for views,
 * likes, replies and collections. Each field has only a plain getter and setter, so no value is
 * checked, converted or derived. Unlike PestClassBean, it does not implement Serializable.
 */
package com.braberel.njk.bean;

public class PestDetailBean {
    private String articleAreaName;
    private String briefContent;
    /**
     * The int counters default to 0 when never set, so an unset count cannot be told apart from a
     * real zero.
     */
    private int browseNum;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String createTime;
    private String goodsName;
    private int likeNum;
    /**
     * An int flag rather than a boolean; the class itself puts no bound on its value.
     */
    private int likeStatus;
    private int recoverNum;
    private int resCollectCount;
    private String researchContent;
    private String researchTitle;
    private String shareImgUrl;
    private String userAvatar;
    private String userNickName;

    public String getArticleAreaName() {
        return articleAreaName;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public int getRecoverNum() {
        return recoverNum;
    }

    public String getResearchContent() {
        return researchContent;
    }

    public String getResearchTitle() {
        return researchTitle;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setArticleAreaName(String articleAreaName) {
        this.articleAreaName = articleAreaName;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setRecoverNum(int recoverNum) {
        this.recoverNum = recoverNum;
    }

    public void setResearchContent(String researchContent) {
        this.researchContent = researchContent;
    }

    public void setResearchTitle(String researchTitle) {
        this.researchTitle = researchTitle;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Same plain accessor pattern as the other counters; it returns 0 if the count was never set.
     */
    public int getResCollectCount() {
        return resCollectCount;
    }

    public void setResCollectCount(int resCollectCount) {
        this.resCollectCount = resCollectCount;
    }
}
