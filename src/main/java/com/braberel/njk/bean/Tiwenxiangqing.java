package com.braberel.njk.bean;

import java.util.List;

/**
 * A question as its detail screen shows it (ShowAsk), with the caller's follow and like states.
 */
public class Tiwenxiangqing {

    /**
     * The expert the question is put to, empty when none; only that expert's answers can be adopted.
     */
    public String expertUserId;
    /**
     * 1 when the asker is an expert.
     */
    public int expertStatus;
    public String labelName;
    private String userId;
    private String name;
    private String img;
    private String address;
    private String createDate;
    private String message;
    /**
     * The number of likes.
     */
    private int views;
    /**
     * "1" when the user follows the question, "0" when not.
     */
    private String collection;
    /**
     * "1" when the user liked the question.
     */
    private String zan;
    private List<TimgBean> timg;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMessage() {
        return message;
    }

    public int getViews() {
        return views;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getZan() {
        return zan;
    }

    public List<TimgBean> getTimg() {
        return timg;
    }

    public static class TimgBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
