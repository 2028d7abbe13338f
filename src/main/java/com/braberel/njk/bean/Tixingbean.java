package com.braberel.njk.bean;

/**
 * One notice to the user: a reply, an invitation or an answer to an application, with who sent it.
 */
public class Tixingbean {

    /**
     * The kind of notice: 1 and 10 about a question, 8 about a research post, 5, 6 and 7 about an application
     * (passed, refused, withdrawn).
     */
    public int status;
    /**
     * 1 when the sender is an expert.
     */
    public int expertStatus;
    /**
     * The question's or post's id.
     */
    private String id;
    private String newsId;
    private String name;
    private String img;
    private String subject;
    private String message;
    private String alert;
    private String createDate;
    /**
     * "1" while unread, "0" once read.
     */
    private String delStatus;

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getAlert() {
        return alert;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(String delStatus) {
        this.delStatus = delStatus;
    }
}
