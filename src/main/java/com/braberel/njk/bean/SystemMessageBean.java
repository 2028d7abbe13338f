/*
 * Holds one notice record in five private fields, exposed through matching getters and setters
 * that store and return values unchanged.
 */
package com.braberel.njk.bean;

public class SystemMessageBean {

    private String coverImg;
    private String noticeContent;
    /**
     * noticeId and readFlag are primitive ints that default to 0, so an unset id or flag cannot be
     * told apart from an explicit 0, while the String fields default to null.
     */
    private int noticeId;
    private String noticeTitle;
    private int readFlag;

    public String getCoverImg() {
        return coverImg;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
