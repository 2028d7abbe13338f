package com.braberel.njk.bean;

/**
 * One question a user follows, with its asker, as the follows lists show it.
 */
public class Medegz {

    private String askId;
    private String img;
    private String userName;
    private String createDate;
    private String message;

    public String getAskId() {
        return askId;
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

    public String getMessage() {
        return message;
    }
}
