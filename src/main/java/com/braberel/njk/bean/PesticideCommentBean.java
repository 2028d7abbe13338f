/*
 * One comment on a pesticide encyclopedia entry, used as the reply type inside
 * PesticideCommentFirstListBean and as the row type of PesticideCommentSecondListBean. Fields mix
 * String, boxed Integer and Long, and a primitive int, which decides how unset values appear:
 * boxed and String fields stay null, while the int stays 0. Accessors only store and return
 * values, with no checking.
 */
package com.braberel.njk.bean;

public class PesticideCommentBean {

    private String  commentContent;//": "评论内容",
    /**
     * Status flags here are Strings, while examineStatus and topStatus are Integers, so callers
     * compare creamStatus and delFlag against text such as "1" and the other two against numbers.
     */
    private String  creamStatus;//": "0,加精状态 0 未加精 1 加精",
    private String  delFlag;//": "0删除状态(0正常 1删除)",
    /**
     * Boxed, so it is null when never set; unboxing it to int then throws NullPointerException.
     */
    private Integer examineStatus;//": "0',审核状态(0待审核 1审核通过 2 审核不通过)",
    /**
     * Primitive, so it defaults to 0 when never set.
     */
    private int isMore;
    /**
     * likeNum and recoverNum are Long and may be null; check them before unboxing or doing
     * arithmetic.
     */
    private Long    likeNum;
    private String  parentId;
    private String  pesticideCommentId;//": "农药百科评论id",
    private Long    recoverNum;
    private String  replyId;
    private String  replyName;
    /**
     * The entry id is a Long while this comment's own id is a String, so the two can't be compared
     * directly.
     */
    private Long    researchId;//": "农药百科ID",
    private Integer topStatus;//": "0置顶状态 0 未置顶 1 置顶",
    private String  userId;
    private String  userNickName;//": "评论人昵称",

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

    public String getParentId() {
        return parentId;
    }

    public String getPesticideCommentId() {
        return pesticideCommentId;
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

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPesticideCommentId(String pesticideCommentId) {
        this.pesticideCommentId = pesticideCommentId;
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
