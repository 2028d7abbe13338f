package com.braberel.njk.bean;

/**
 * A price inquiry for a goods ("咨询申请"): who asks, where, for which crop, with the shop-front
 * pictures (applyImgs, comma-separated). The same shape comes back as the user's last inquiry.
 */
public class SqVip {
    private String userId;
    private String productId;
    private String userName;
    private String phone;
    private String province;
    private String address;
    private String crop;
    private String applyImgs;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCrop() {
        return crop;
    }

    public String getApplyImgs() {
        return applyImgs;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public void setApplyImgs(String applyImgs) {
        this.applyImgs = applyImgs;
    }
}
