/*
 * Holds one record of many loosely typed fields behind plain getters and setters: Strings for
 * text, times and status values, ints for views, recover, cream, shareViews, clickViews and
 * researchId, Objects for nested entities and several images, and a List of
 * ResearchImgEntitiesBean, a nested static class with its own image, order and date fields.
 * Nothing is validated or derived; each getter returns exactly what its setter last stored, or the
 * Java default of null or 0.
 */
package com.braberel.njk.bean;

import java.util.List;

public class Huodongbean {

    private String productId;
    private String subject;
    private String name;
    private String userId;
    private String content;
    /**
     * The int fields read 0 when never set, so a zero views or cream cannot be told apart from a
     * value that was never supplied.
     */
    private int cream;
    private int recover;
    private int views;
    /**
     * Values such as publish, dateStatus, topStatus and shareTime are Strings; this class parses
     * none of them, so any comparison or date arithmetic must convert them first.
     */
    private String publish;
    private String address;
    private String appraisal;
    private String dateStatus;
    private String topStatus;
    private String activeStatus;
    private String shareTime;
    private int shareViews;
    private int clickViews;
    private String testStatus;
    private String jianjie;
    private String createTime;
    /**
     * This researchId and the researchId on each ResearchImgEntitiesBean are independent fields;
     * nothing in this class keeps them equal, so a caller linking images to a record must compare
     * them itself.
     */
    private int researchId;
    private String recoverDate;
    private String operatingStatus;
    private String praiseStatus;
    /**
     * activeEndTime is stored apart from activeStatus; nothing here checks one against the other.
     */
    private String activeEndTime;
    /**
     * The Object-typed fields keep whatever value was assigned with no type check, so a reader
     * must test with instanceof before casting; a wrong cast fails at run time with
     * ClassCastException.
     */
    private Object njkUserEntities;
    /**
     * coverImg and shareImg are Object here but String in the nested class; the two pairs are
     * separate and setting one leaves the other untouched.
     */
    private Object coverImg;
    private Object njkUserInfoEntities;
    private Object shareImg;
    private Object productEntity;
    private String userImg;
    /**
     * productName is typed Object although productId is a String, so the two cannot be used
     * interchangeably without a check and conversion.
     */
    private Object productName;
    private Object cpmImg;
    private Object activeImg;
    private Object huifuDate;
    private Object researchTopImg;
    private Object commentResearchEntities;
    /**
     * Null until setResearchImgEntities runs, so iterating the result of getResearchImgEntities
     * needs a null check first.
     */
    private List<ResearchImgEntitiesBean> researchImgEntities;

    public int getResearchId() {
        return researchId;
    }

    public void setResearchId(int researchId) {
        this.researchId = researchId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecoverDate() {
        return recoverDate;
    }

    public void setRecoverDate(String recoverDate) {
        this.recoverDate = recoverDate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getRecover() {
        return recover;
    }

    public void setRecover(int recover) {
        this.recover = recover;
    }

    public String getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(String praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(String topStatus) {
        this.topStatus = topStatus;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getAppraisal() {
        return appraisal;
    }

    public void setAppraisal(String appraisal) {
        this.appraisal = appraisal;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCream() {
        return cream;
    }

    public void setCream(int cream) {
        this.cream = cream;
    }

    public String getDateStatus() {
        return dateStatus;
    }

    public void setDateStatus(String dateStatus) {
        this.dateStatus = dateStatus;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public int getShareViews() {
        return shareViews;
    }

    public void setShareViews(int shareViews) {
        this.shareViews = shareViews;
    }

    public int getClickViews() {
        return clickViews;
    }

    public void setClickViews(int clickViews) {
        this.clickViews = clickViews;
    }

    public Object getCpmImg() {
        return cpmImg;
    }

    public void setCpmImg(Object cpmImg) {
        this.cpmImg = cpmImg;
    }

    public Object getActiveImg() {
        return activeImg;
    }

    public void setActiveImg(Object activeImg) {
        this.activeImg = activeImg;
    }

    public String getOperatingStatus() {
        return operatingStatus;
    }

    public void setOperatingStatus(String operatingStatus) {
        this.operatingStatus = operatingStatus;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(String activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public Object getResearchTopImg() {
        return researchTopImg;
    }

    public void setResearchTopImg(Object researchTopImg) {
        this.researchTopImg = researchTopImg;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getHuifuDate() {
        return huifuDate;
    }

    public void setHuifuDate(Object huifuDate) {
        this.huifuDate = huifuDate;
    }

    public Object getNjkUserEntities() {
        return njkUserEntities;
    }

    public void setNjkUserEntities(Object njkUserEntities) {
        this.njkUserEntities = njkUserEntities;
    }

    public Object getNjkUserInfoEntities() {
        return njkUserInfoEntities;
    }

    public void setNjkUserInfoEntities(Object njkUserInfoEntities) {
        this.njkUserInfoEntities = njkUserInfoEntities;
    }

    public Object getProductEntity() {
        return productEntity;
    }

    public void setProductEntity(Object productEntity) {
        this.productEntity = productEntity;
    }

    public Object getCommentResearchEntities() {
        return commentResearchEntities;
    }

    public void setCommentResearchEntities(Object commentResearchEntities) {
        this.commentResearchEntities = commentResearchEntities;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public Object getShareImg() {
        return shareImg;
    }

    public void setShareImg(Object shareImg) {
        this.shareImg = shareImg;
    }

    public Object getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(Object coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * Returns the stored List reference itself with no copy, so adding or removing entries through
     * it changes this bean's list as well.
     */
    public List<ResearchImgEntitiesBean> getResearchImgEntities() {
        return researchImgEntities;
    }

    /**
     * Keeps the given list by reference; later changes the caller makes to that list show up here
     * too.
     */
    public void setResearchImgEntities(List<ResearchImgEntitiesBean> researchImgEntities) {
        this.researchImgEntities = researchImgEntities;
    }

    /**
     * Static nested, so instances exist without an outer Huodongbean; img is Object while coverImg
     * and shareImg are Strings, so only the latter two can be read without a cast.
     */
    public static class ResearchImgEntitiesBean {

        private Object img;
        private int researchId;
        /**
         * ordeBy is a String, so ordering images by it directly is lexicographic, with "10" before
         * "9"; parse it first for numeric order.
         */
        private String ordeBy;
        /**
         * createDate is text and is not parsed here, so sorting by it only gives time order if
         * every value uses the same fixed-width format.
         */
        private String createDate;
        private String coverImg;
        private String shareImg;

        public int getResearchId() {
            return researchId;
        }

        public void setResearchId(int researchId) {
            this.researchId = researchId;
        }

        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public String getOrdeBy() {
            return ordeBy;
        }

        public void setOrdeBy(String ordeBy) {
            this.ordeBy = ordeBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }
    }
}
