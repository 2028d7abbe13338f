/*
 * Holds one comment record with identifiers, counters, status values and author fields, each
 * behind a plain getter and setter. GoodsPestCommentSecondListBean uses it as its row type, and
 * GoodsPestCommentFirstListBean nests lists of it inside each first-level row. No accessor
 * validates or converts anything, so values are read back exactly as set.
 */
package com.braberel.njk.bean;

public class GoodsPestCommentBean {

    private String commentContent;
    /**
     * commentResearchId and researchId are boxed Long, while parentId, replyId and userId are
     * String, so this record's ids come in two types. Compare the Long ids with equals: == checks
     * identity and only happens to match for small cached values such as 100, not for values like
     * 1000.
     */
    private Long commentResearchId;
    /**
     * examineStatus and topStatus are boxed Integer and may be null, while creamStatus and delFlag
     * are strings.
     */
    private Integer examineStatus;
    private String creamStatus;
    private String delFlag;
    /**
     * likeNum and recoverNum are boxed Long, so an unset count reads as null, not 0.
     */
    private Long likeNum;
    private String parentId;
    private Long recoverNum;
    private String replyId;
    private String replyName;
    private Long researchId;
    private Integer topStatus;
    private String userId;
    private String userNickName;
    /**
     * The only primitive field, so it reads 0 when unset. Its getter and setter come first in the
     * class, ahead of the others.
     */
    private int isMore;

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public Long getCommentResearchId() {
        return commentResearchId;
    }

    public String getCreamStatus() {
        return creamStatus;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public Integer getExamineStatus() {
        return examineStatus;
    }

    public Long getLikeNum() {
        return likeNum;
    }

    public String getParentId() {
        return parentId;
    }

    public Long getRecoverNum() {
        return recoverNum;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public Long getResearchId() {
        return researchId;
    }

    public Integer getTopStatus() {
        return topStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentResearchId(Long commentResearchId) {
        this.commentResearchId = commentResearchId;
    }

    public void setCreamStatus(String creamStatus) {
        this.creamStatus = creamStatus;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    public void setLikeNum(Long likeNum) {
        this.likeNum = likeNum;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRecoverNum(Long recoverNum) {
        this.recoverNum = recoverNum;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setResearchId(Long researchId) {
        this.researchId = researchId;
    }

    public void setTopStatus(Integer topStatus) {
        this.topStatus = topStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
