/*
 * Plain mutable holder for one product record, with every private field reached only through its
 * getter and setter pair. The accessors store and return values exactly as given, with no checks,
 * copies or defaults beyond Java's own. Fields declared as Object, such as sort, min_buy and
 * createTime, accept any value, so readers must test the type before casting. combo and bigImg are
 * primitive ints that read 0 rather than null when never set. Nothing here fixes an order of calls
 * or shares state beyond the single instance.
 */
package com.braberel.njk.bean;

public class Addds {
    private String component;
    private String postage;
    private String productId;
    private String productName;
    private String remarks;
    private String status;
    /**
     * Typed Object like min_buy and createTime, so the value keeps whatever runtime type was
     * assigned and readers must test it with instanceof before casting.
     */
    private Object sort;
    private String img;
    private String details;
    private Object min_buy;
    /**
     * Primitive, like bigImg, so it reads 0 when never set, and an explicitly set 0 cannot be told
     * apart from an unset value.
     */
    private int combo;
    /**
     * Held as text, so any arithmetic on it needs parsing first, and non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String repertoryNum;
    private String provider;
    private String providerName;
    private String providerPhone;
    private String typeId;
    private String sendShopDay;
    private String activeImg;
    /**
     * Untyped, so no format is enforced, and comparing two values requires knowing what type was
     * stored.
     */
    private Object createTime;
    private String detailTypeId;
    private String detailTypeName;
    private Object researchTopImg;
    private Object videoUrl;
    /**
     * Untyped, so equality depends on the stored type: Integer.valueOf(1).equals("1") is false
     * even though both print as 1.
     */
    private Object delFlag;
    /**
     * This and the three fields after it are plain Objects; assigning a List stores that same
     * list, so later changes to it show through the getter.
     */
    private Object productImgEntities;
    private Object productRemarkEntities;
    private Object researchEntities;
    private Object countResearch;


    private int bigImg;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    /**
     * Returns the stored Object unchanged; callers must cast it, and a cast to the wrong type
     * throws ClassCastException.
     */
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

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getDetailTypeId() {
        return detailTypeId;
    }

    public void setDetailTypeId(String detailTypeId) {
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

    public String getDetailTypeName() {
        return detailTypeName;
    }

    public void setDetailTypeName(String detailTypeName) {
        this.detailTypeName = detailTypeName;
    }
}
