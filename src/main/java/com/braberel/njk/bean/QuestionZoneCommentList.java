/*
 * Each instance holds a single comment: content, images, commenter and reply-target names,
 * creation time as text, like and reply counts, and the viewer's like state. childrenCommentList
 * uses the same type, making a recursive tree of comments. Accessors only store and return fields.
 */
package com.braberel.njk.bean;

import java.util.List;

public class QuestionZoneCommentList {

    /**
     * Children have this same type, so a walk over the tree recurses until a child list is null or
     * empty.
     */
    private List<QuestionZoneCommentList> childrenCommentList;
    private String                         commentContent;//": 评论内容,
    private List<String>                   commentImgList;
    /**
     * An int, unlike the String comment ids of the other comment types, so it cannot hold values
     * beyond int range.
     */
    private int                            commentResearchId;//": 评论id,
    private String                         createTime;//": 创建时间,
    /**
     * The int counters default to 0, so unset and zero look the same.
     */
    private int                            likeNum;
    /**
     * Primitive, unlike the Long likeStatus in QuestionCommentFirstBean, so an unset value reads
     * 0.
     */
    private int                            likeStatus;//": 点赞状态（0：未点赞；1：已点赞）,
    private int                            recoverNum;
    private String                         replyId;//": 被回复人Id,
    private String                         replyName;//": 被回复人昵称
    private String                        userNickName;//": 评论人名字

    public List<QuestionZoneCommentList> getChildrenCommentList() {
        return childrenCommentList;
    }

    public String getCommentContent() {
        return commentContent;
    }

    /**
     * Returns the stored list itself, so caller changes affect this bean.
     */
    public List<String> getCommentImgList() {
        return commentImgList;
    }

    public int getCommentResearchId() {
        return commentResearchId;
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

    public int getRecoverNum() {
        return recoverNum;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setChildrenCommentList(List<QuestionZoneCommentList> childrenCommentList) {
        this.childrenCommentList = childrenCommentList;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentImgList(List<String> commentImgList) {
        this.commentImgList = commentImgList;
    }

    public void setCommentResearchId(int commentResearchId) {
        this.commentResearchId = commentResearchId;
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

    public void setRecoverNum(int recoverNum) {
        this.recoverNum = recoverNum;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
