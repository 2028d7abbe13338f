package com.braberel.njk.bean;

import java.util.List;

/**
 * A goods post ("research") as the goods detail shows it: its writer, subject, content, time and
 * the avatars of those who replied.
 */
public class Spdetailwenzhang {
    private String userImg;
    private String name;
    private String subject;
    private String content;
    private String createTime;
    private List<String> replyImgs;
    public Integer expertStatus;
    public String labelName;

    public String getUserImg() {
        return userImg;
    }

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getReplyImgs() {
        return replyImgs;
    }
}
