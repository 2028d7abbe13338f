package com.braberel.njk.bean;

/**
 * One thing the user has viewed, as the viewed history lists it.
 */
public class MeKanGuo {

    /**
     * "1" a question, "3" a goods post.
     */
    private String status;
    /**
     * The id of the question or of the post.
     */
    private String id;
    private String img;
    private String userName;
    private String createDate;
    private String subject;

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSubject() {
        return subject;
    }
}
