/*
 * Flat public-field record in which every value is a String except adoptionStatus, an int that
 * reads 0 when unset, and pname, an untyped Object.
 */
package com.braberel.njk.bean;

public class AskCommentBean {

    public String askId;
    public String pid;
    public String createDate;
    public String status;
    public String message;
    public String img;
    public String userId;
    public String month;
    public String views;
    public String name;
    public int adoptionStatus;
    public String nickName;
    public String askNickName;
    public Object pname;
    public String replyId;
    public String askMsg;
    public String commentAskId;
}
