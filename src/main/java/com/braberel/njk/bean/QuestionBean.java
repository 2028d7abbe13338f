/*
 * One question with its details: asker name and avatar, area name, text, images, address, creation
 * time as text, share image, counters for likes, replies and shares, the viewer's like and collect
 * states, and a preview list of comments. Each accessor only stores or returns its field.
 */
package com.braberel.njk.bean;

import java.util.List;

public class QuestionBean {

    private String              address;
    private String              askAreaName;
    private String              askContent;
    /**
     * A String id, unlike the Long researchId used for posts.
     */
    private String              askId;
    private List<String>        askImgList;
    /**
     * Primitive int, so an unset state reads 0; the class does not restrict it to the values
     * listed.
     */
    private int                 collectStatus;//": "收藏状态（0：未收藏；1：已收藏）",
    /**
     * Holds QuestionCommentBean entries, which carry only text, names and an isMore flag, not the
     * fuller QuestionCommentFirstBean with ids and likes.
     */
    private List<QuestionCommentBean>    commentVOList;
    private String              createTime;
    private int                 likeNum;
    private int                 likeStatus;//": "点赞状态（0：未点赞；1：已点赞）",
    /**
     * Stored as given, not computed from commentVOList, so it can exceed that list's size.
     */
    private int                 replyNum;
    private String              shareImg;//": "申请关注提问页分享背景图",
    /**
     * The int counters default to 0 when never set.
     */
    private int                 shareNum;
    private String              userAvatar;
    private String              userNickName;

    public String getAddress() {
        return address;
    }

    public String getAskAreaName() {
        return askAreaName;
    }

    public String getAskContent() {
        return askContent;
    }

    public String getAskId() {
        return askId;
    }

    /**
     * Returns the stored list itself, so caller changes affect this bean.
     */
    public List<String> getAskImgList() {
        return askImgList;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public List<QuestionCommentBean> getCommentVOList() {
        return commentVOList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getShareImg() {
        return shareImg;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAskAreaName(String askAreaName) {
        this.askAreaName = askAreaName;
    }

    public void setAskContent(String askContent) {
        this.askContent = askContent;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public void setAskImgList(List<String> askImgList) {
        this.askImgList = askImgList;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setCommentVOList(List<QuestionCommentBean> commentVOList) {
        this.commentVOList = commentVOList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
