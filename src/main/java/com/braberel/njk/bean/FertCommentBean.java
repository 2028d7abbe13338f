/*
 * Holds one comment record: its content, author, parent and reply links, counters and status
 * fields, each with a plain getter and setter and no logic.
 */
package com.braberel.njk.bean;

public class FertCommentBean {

    private String commentContent;
    /**
     * creamStatus and delFlag are strings while examineStatus and topStatus are Integer, so checks
     * must match the type, as in "1".equals(delFlag) versus Integer.valueOf(1).equals(topStatus).
     */
    private String creamStatus;
    private String delFlag;
    private Integer examineStatus;
    /**
     * Wrapper fields stay null until set, and unboxing a null likeNum or recoverNum into a long
     * throws NullPointerException.
     */
    private Long likeNum;
    /**
     * This identifier is a String, whereas researchId below is a Long.
     */
    private String manureCommentId;
    /**
     * parentId and replyId are stored as given; nothing here checks that they point to existing
     * comments.
     */
    private String parentId;
    private Long recoverNum;
    private String replyId;
    private String replyName;
    /**
     * Being a Long, researchId must be compared with equals, not ==, since == only matches
     * reliably inside the cached boxed range of -128 to 127.
     */
    private Long researchId;
    private Integer topStatus;
    private String userId;
    private String userNickName;

    /**
     * Unlike the wrapper fields, isMore is a primitive int and reads as 0 when never set.
     */
    private int isMore;

    public String getCommentContent() {
        return commentContent;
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

    public int getIsMore() {
        return isMore;
    }

    public Long getLikeNum() {
        return likeNum;
    }

    public String getManureCommentId() {
        return manureCommentId;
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

    public void setCreamStatus(String creamStatus) {
        this.creamStatus = creamStatus;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public void setLikeNum(Long likeNum) {
        this.likeNum = likeNum;
    }

    public void setManureCommentId(String manureCommentId) {
        this.manureCommentId = manureCommentId;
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
