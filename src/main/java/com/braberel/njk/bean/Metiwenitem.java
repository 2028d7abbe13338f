package com.braberel.njk.bean;

/**
 * One question a user has asked, as the question lists show it.
 */
public class Metiwenitem {

    private String askId;
    private String userId;
    private String message;
    private String createDate;

    public String getAskId() {
        return askId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateDate() {
        return createDate;
    }
}
