/*
 * Holds one message entry as a mutable record of ten fields, seven Strings and three ints, each
 * behind a plain getter and setter with no logic between them. Unset Strings read null and unset
 * ints read 0.
 */
package com.braberel.njk.bean;

public class MyMessageBean {

    private String createTime;
    private String msgContent;
    private String msgTitle;
    /**
     * msgType is a plain int whose values this class does not interpret; code that picks a layout
     * or action by it carries that mapping itself.
     */
    private int msgType;
    /**
     * Setting readFlag changes only this object's field and no other state.
     */
    private int readFlag;
    private String replyUserAvatar;
    private String replyUserNickName;
    private String sourceContent;
    private String sourceIdTwo;
    /**
     * An int id, while sourceIdTwo is a String, so the two cannot be compared without converting
     * one of them.
     */
    private int userMsgId;

    public String getCreateTime() {
        return createTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public String getReplyUserAvatar() {
        return replyUserAvatar;
    }

    public String getReplyUserNickName() {
        return replyUserNickName;
    }

    public String getSourceContent() {
        return sourceContent;
    }

    public String getSourceIdTwo() {
        return sourceIdTwo;
    }

    public int getUserMsgId() {
        return userMsgId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public void setReplyUserAvatar(String replyUserAvatar) {
        this.replyUserAvatar = replyUserAvatar;
    }

    public void setReplyUserNickName(String replyUserNickName) {
        this.replyUserNickName = replyUserNickName;
    }

    public void setSourceContent(String sourceContent) {
        this.sourceContent = sourceContent;
    }

    public void setSourceIdTwo(String sourceIdTwo) {
        this.sourceIdTwo = sourceIdTwo;
    }

    public void setUserMsgId(int userMsgId) {
        this.userMsgId = userMsgId;
    }
}
