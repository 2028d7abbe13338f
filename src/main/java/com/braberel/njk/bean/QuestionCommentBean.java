/*
 * A short comment preview with content, commenter and reply-target names, and an isMore flag, used
 * as the element type of QuestionBean's commentVOList.
 */
package com.braberel.njk.bean;

public class QuestionCommentBean {

    private String commentContent;
    private String replyName;
    private String userNickName;
    //0,1，加开关
    private int isMore=0;

    public String getCommentContent() {
        return commentContent;
    }

    public int getIsMore() {
        return isMore;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
