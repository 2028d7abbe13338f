/*
 * One post in a post list: author, title, brief and full content, cover images, linked goods id,
 * address, share image, creation and last-reply times as text, and counters for views, likes,
 * replies and shares. Fields are only stored and returned, so nothing is validated or computed. It
 * is the row type of PostListPageBean.
 */
package com.braberel.njk.bean;

import java.util.List;

public class PostListBean {

    private String       address;
    private String       briefContent;//": "简介",
    /**
     * Counters here are boxed Long, unlike the int counters in PestDetailBean, so an absent value
     * is null and unboxing it throws NullPointerException.
     */
    private Long         browseNum;
    /**
     * The getter returns the stored list itself, so changes a caller makes to it show up in this
     * bean.
     */
    private List<String> coverImgList;
    /**
     * Times are plain Strings; no parsing or ordering is done here, so comparing them compares
     * text.
     */
    private String       createTime;//": "创建时间",
    private String       goodsId;//": "关联商品id",
    private Long         likeNum;
    /**
     * Kept separate from createTime and recoverNum; setting recoverNum does not update it.
     */
    private String       recoverDate;//": "上次回复时间",
    private Long         recoverNum;
    /**
     * researchContent and researchContentStr are two independent Strings; neither setter touches
     * the other, so keeping them consistent is up to the caller.
     */
    private String       researchContent;//": "帖子内容",
    private String       researchContentStr;
    /**
     * The post id is a Long while userId and goodsId are Strings.
     */
    private Long         researchId;//": "帖子id",
    private String       researchTitle;//": "帖子标题",
    private String       shareImgUrl;//": "转发背景图",
    /**
     * The same boxed Long as the other counters, so it may be null.
     */
    private Long         shareNum;
    private String       userAvatar;//": "用户头像",
    private String       userId;//": "用户Id",
    private String       userNickName;

    public String getAddress() {
        return address;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public Long getBrowseNum() {
        return browseNum;
    }

    public List<String> getCoverImgList() {
        return coverImgList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Long getLikeNum() {
        return likeNum;
    }

    public String getRecoverDate() {
        return recoverDate;
    }

    public Long getRecoverNum() {
        return recoverNum;
    }

    public String getResearchContent() {
        return researchContent;
    }

    public String getResearchContentStr() {
        return researchContentStr;
    }

    public Long getResearchId() {
        return researchId;
    }

    public String getResearchTitle() {
        return researchTitle;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public Long getShareNum() {
        return shareNum;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public void setBrowseNum(Long browseNum) {
        this.browseNum = browseNum;
    }

    public void setCoverImgList(List<String> coverImgList) {
        this.coverImgList = coverImgList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setLikeNum(Long likeNum) {
        this.likeNum = likeNum;
    }

    public void setRecoverDate(String recoverDate) {
        this.recoverDate = recoverDate;
    }

    public void setRecoverNum(Long recoverNum) {
        this.recoverNum = recoverNum;
    }

    public void setResearchContent(String researchContent) {
        this.researchContent = researchContent;
    }

    public void setResearchContentStr(String researchContentStr) {
        this.researchContentStr = researchContentStr;
    }

    public void setResearchId(Long researchId) {
        this.researchId = researchId;
    }

    public void setResearchTitle(String researchTitle) {
        this.researchTitle = researchTitle;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setShareNum(Long shareNum) {
        this.shareNum = shareNum;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
