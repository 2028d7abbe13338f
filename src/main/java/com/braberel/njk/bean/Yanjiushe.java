/*
 * Holds one record with identifiers, text, counters, status values, author and product details,
 * and a list of image entries. The fields have mixed types: researchId, views, recover, cream and
 * expertStatus are int; dateStatus, shareViews, shareImg and the four entity fields are Object;
 * the rest are String. Most fields are private behind getters and setters, but labelName and
 * expertStatus are public and have no accessors, so code reaches them directly.
 */
package com.braberel.njk.bean;

import java.util.List;

public class Yanjiushe {
    /**
     * As an int, researchId reads as 0 when it was never set, so 0 cannot be told apart from an
     * absent value.
     */
    private int researchId;
    private String subject;
    private String content;
    private String recoverDate;
    private String productId;
    private String userId;
    private int views;
    private int recover;
    /**
     * praiseStatus, topStatus and activeStatus are Strings, so they must be compared with equals,
     * not ==.
     */
    private String praiseStatus;
    private String name;
    private String publish;
    private String createTime;
    private String topStatus;
    private String activeStatus;
    /**
     * Public and without a getter or setter, so reads and writes go straight to the field.
     */
    public String labelName;
    private String appraisal;
    private String address;
    private int cream;
    /**
     * dateStatus and shareViews are typed Object and accept any value, so callers need an
     * instanceof check or a cast before use.
     */
    private Object dateStatus;
    private Object shareViews;
    private String researchTopImg;
    private String productName;
    private String huifuDate;
    /**
     * These four entity fields are Object with no declared element type, so nothing here fixes
     * whether they hold a list, a map or a single value.
     */
    private Object njkUserEntities;
    private Object njkUserInfoEntities;
    private Object productEntity;
    private Object commentResearchEntities;
    private String userImg;
    /**
     * Typed Object here, while ResearchImgEntitiesBean declares its shareImg as String, so the two
     * cannot be assigned to each other without a cast.
     */
    private Object shareImg;
    private String coverImg;
    /**
     * Null until setResearchImgEntities runs. The getter returns this same list, so edits made
     * through it change the record.
     */
    private List<ResearchImgEntitiesBean> researchImgEntities;
    /**
     * Public int read and written directly; it is 0 until something assigns it.
     */
    public int expertStatus;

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

    public Object getDateStatus() {
        return dateStatus;
    }

    public void setDateStatus(Object dateStatus) {
        this.dateStatus = dateStatus;
    }

    public Object getShareViews() {
        return shareViews;
    }

    public void setShareViews(Object shareViews) {
        this.shareViews = shareViews;
    }

    public String getResearchTopImg() {
        return researchTopImg;
    }

    public void setResearchTopImg(String researchTopImg) {
        this.researchTopImg = researchTopImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getHuifuDate() {
        return huifuDate;
    }

    public void setHuifuDate(String huifuDate) {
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

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public List<ResearchImgEntitiesBean> getResearchImgEntities() {
        return researchImgEntities;
    }

    public void setResearchImgEntities(List<ResearchImgEntitiesBean> researchImgEntities) {
        this.researchImgEntities = researchImgEntities;
    }

    /**
     * One image entry, with its own int researchId plus strings for img, shareImg, createDate,
     * ordeBy and coverImg. ordeBy is text, so numeric ordering needs parsing: "10" compares below
     * "2" as a string.
     */
    public static class ResearchImgEntitiesBean {
        private String img;
        private String shareImg;
        private String createDate;
        private String ordeBy;
        private int researchId;
        private String coverImg;

        /**
         * Reads 0 when never set, because the field is a primitive int.
         */
        public int getResearchId() {
            return researchId;
        }

        public void setResearchId(int researchId) {
            this.researchId = researchId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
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
