/*
 * Describes one coupon held by a user: its name, explanation, status, validity times and the
 * amount it takes off, kept as serializable fields with plain getters and setters.
 */
package com.braberel.njk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CouponBean implements Serializable {

    /**
     * Times are kept as raw strings and never parsed here, so their format is whatever the source
     * supplied.
     */
    private String accessTime;
    private String couponExplain;
    private int couponStatus;
    private String couponTempName;
    private String expireTime;
    /**
     * A plain int flag that reads as 0 when unset; nothing here computes it from expireTime.
     */
    private int expiringSoonFlag;
    /**
     * The deduction amount is a BigDecimal that stays null until set, so a caller adding it to a
     * total must check for null first.
     */
    private BigDecimal subMoney;
    private int userCouponId;

    public String getAccessTime() {
        return accessTime;
    }

    public String getCouponExplain() {
        return couponExplain;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public String getCouponTempName() {
        return couponTempName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getExpiringSoonFlag() {
        return expiringSoonFlag;
    }

    public BigDecimal getSubMoney() {
        return subMoney;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    public void setCouponExplain(String couponExplain) {
        this.couponExplain = couponExplain;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCouponTempName(String couponTempName) {
        this.couponTempName = couponTempName;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpiringSoonFlag(int expiringSoonFlag) {
        this.expiringSoonFlag = expiringSoonFlag;
    }

    public void setSubMoney(BigDecimal subMoney) {
        this.subMoney = subMoney;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

}
