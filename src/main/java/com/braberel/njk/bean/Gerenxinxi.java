/*
 * Carries a user's profile in both directions: getters read what the service filled in, and
 * setters build a partial profile for sending back. Some fields go only one way through this
 * class: userId, province, city and district can only be written, balance and vip only read. No
 * call order is needed.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

/**
 * The user's profile as the service sends it, and, with only the changed fields set, the change that is
 * sent back as JSON (fields left null are left out).
 */
public class Gerenxinxi implements Serializable {

    /**
     * 1 when the user is an expert.
     */
    public Integer expertStatus;
    /**
     * Public and without accessors, so callers read and write labelName and expertStatus directly.
     */
    public String labelName;
    private String userId;
    private String nickName;
    private String img;
    /**
     * 0 male, 1 female, none or negative not chosen.
     */
    private Integer sex;
    private String phone;
    private String wxNumber;
    private String sign;
    private String job;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Has no setter, so only data from the service fills balance, and the same holds for vip.
     */
    private String balance;
    private String vip;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Turns a null sex into -1 so callers always get an int, and -1 falls in the "not chosen"
     * range; a profile whose sex was never set returns -1.
     */
    public int getSex() {
        return sex == null ? -1 : sex;
    }

    /**
     * Boxes the int into the Integer field, so after any call sex is no longer null, even when the
     * value passed is -1.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBalance() {
        return balance;
    }

    public String getVip() {
        return vip;
    }
}
