/*
 * Holds one record of product-related values as private fields, each paired with a getter that
 * returns the stored value unchanged and a setter that replaces it. No method reads or adjusts any
 * other field, and nothing validates, parses or copies what it is given, so an instance can sit in
 * any partial state. With no declared constructor the class gets Java's implicit no-argument one,
 * which leaves every reference field null and the two int fields, combo and bigImg, at 0 until a
 * setter runs.
 */
package com.braberel.njk.bean;

/**
 * Declares no equals, hashCode or toString, so two instances holding identical values are equal
 * only when they are the same object.
 */
public class Shopjiansuo {

    private String productId;
    private String productName;
    private String remarks;
    /**
     * Typed as Object, like several fields below, so it accepts a value of any type or null; a
     * caller that casts the result of getSoldFlag to a specific type gets a ClassCastException if
     * a different type was stored.
     */
    private Object soldFlag;
    private Object sort;
    private String postage;
    private String img;
    private String details;
    private Object min_buy;
    /**
     * Kept as a String, so numeric use needs parsing by the caller; Integer.parseInt throws
     * NumberFormatException for null, an empty string or text such as "12a".
     */
    private String repertoryNum;
    private String provider;
    private String providerPhone;
    private String typeId;
    private String providerName;
    private String component;
    private String sendShopDay;
    /**
     * A primitive int, so it reads 0 until set and a stored 0 cannot be told apart from a value
     * that was never assigned; bigImg below behaves the same way.
     */
    private int combo;
    private String activeImg;
    private String createTime;
    private Object detailTypeId;
    private int bigImg;
    private Object researchTopImg;
    private Object videoUrl;
    private Object delFlag;
    /**
     * The setter stores whatever reference it receives, so if a collection is passed in, later
     * changes the caller makes to it show up through getProductImgEntities as well.
     */
    private Object productImgEntities;
    private Object productRemarkEntities;
    private Object researchEntities;
    private Object countResearch;
    private Object detailTypeName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Object getSoldFlag() {
        return soldFlag;
    }

    public void setSoldFlag(Object soldFlag) {
        this.soldFlag = soldFlag;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Object getMin_buy() {
        return min_buy;
    }

    public void setMin_buy(Object min_buy) {
        this.min_buy = min_buy;
    }

    public String getRepertoryNum() {
        return repertoryNum;
    }

    public void setRepertoryNum(String repertoryNum) {
        this.repertoryNum = repertoryNum;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderPhone() {
        return providerPhone;
    }

    public void setProviderPhone(String providerPhone) {
        this.providerPhone = providerPhone;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getSendShopDay() {
        return sendShopDay;
    }

    public void setSendShopDay(String sendShopDay) {
        this.sendShopDay = sendShopDay;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public String getActiveImg() {
        return activeImg;
    }

    public void setActiveImg(String activeImg) {
        this.activeImg = activeImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getDetailTypeId() {
        return detailTypeId;
    }

    public void setDetailTypeId(Object detailTypeId) {
        this.detailTypeId = detailTypeId;
    }

    public int getBigImg() {
        return bigImg;
    }

    public void setBigImg(int bigImg) {
        this.bigImg = bigImg;
    }

    public Object getResearchTopImg() {
        return researchTopImg;
    }

    public void setResearchTopImg(Object researchTopImg) {
        this.researchTopImg = researchTopImg;
    }

    public Object getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(Object videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Object getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Object delFlag) {
        this.delFlag = delFlag;
    }

    public Object getProductImgEntities() {
        return productImgEntities;
    }

    /**
     * Replaces the reference only; the previous value is dropped without any check, and null is
     * accepted.
     */
    public void setProductImgEntities(Object productImgEntities) {
        this.productImgEntities = productImgEntities;
    }

    public Object getProductRemarkEntities() {
        return productRemarkEntities;
    }

    public void setProductRemarkEntities(Object productRemarkEntities) {
        this.productRemarkEntities = productRemarkEntities;
    }

    public Object getResearchEntities() {
        return researchEntities;
    }

    public void setResearchEntities(Object researchEntities) {
        this.researchEntities = researchEntities;
    }

    public Object getCountResearch() {
        return countResearch;
    }

    public void setCountResearch(Object countResearch) {
        this.countResearch = countResearch;
    }

    public Object getDetailTypeName() {
        return detailTypeName;
    }

    public void setDetailTypeName(Object detailTypeName) {
        this.detailTypeName = detailTypeName;
    }

}
