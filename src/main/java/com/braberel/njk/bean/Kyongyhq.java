/*
 * Holds one record of fifteen fields behind plain getters and setters, mixing int ids, String
 * values such as subMoney and endTime, a List of String ids and several Object fields. No setter
 * checks or converts anything, so each getter hands back exactly what was last stored, or null or
 * 0 if nothing was.
 */
package com.braberel.njk.bean;

import java.util.List;

public class Kyongyhq {

    private int couponId;
    /**
     * subMoney is a String while subMaxMoney is an Object, so comparing them means parsing one and
     * checking and converting the other; nothing here relates the two.
     */
    private String subMoney;
    private String createTime;
    /**
     * userId, delFlag and useTime are typed Object and accept any value; a reader must check the
     * runtime type before casting, or a wrong cast throws ClassCastException.
     */
    private Object userId;
    private Object couponImg;
    private String couponExplain;
    private int couponTypeId;
    private Object delFlag;
    private Object useTime;
    /**
     * endTime and createTime are unparsed Strings, so any time comparison must convert them to a
     * date first.
     */
    private String endTime;
    private String couponScope;
    private Object couponTypeEntity;
    private List<String> productEntityId;
    private Object subMaxMoney;
    private Object njkUserEntity;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getSubMoney() {
        return subMoney;
    }

    public void setSubMoney(String subMoney) {
        this.subMoney = subMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getCouponImg() {
        return couponImg;
    }

    public void setCouponImg(Object couponImg) {
        this.couponImg = couponImg;
    }

    public String getCouponExplain() {
        return couponExplain;
    }

    public void setCouponExplain(String couponExplain) {
        this.couponExplain = couponExplain;
    }

    public int getCouponTypeId() {
        return couponTypeId;
    }

    public void setCouponTypeId(int couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    public Object getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Object delFlag) {
        this.delFlag = delFlag;
    }

    public Object getUseTime() {
        return useTime;
    }

    public void setUseTime(Object useTime) {
        this.useTime = useTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponScope() {
        return couponScope;
    }

    public void setCouponScope(String couponScope) {
        this.couponScope = couponScope;
    }

    public Object getCouponTypeEntity() {
        return couponTypeEntity;
    }

    public void setCouponTypeEntity(Object couponTypeEntity) {
        this.couponTypeEntity = couponTypeEntity;
    }

    /**
     * Returns the stored List itself with no copy, so callers that edit it change this record; it
     * is null until setProductEntityId is called.
     */
    public List<String> getProductEntityId() {
        return productEntityId;
    }

    public void setProductEntityId(List<String> productEntityId) {
        this.productEntityId = productEntityId;
    }

    public Object getSubMaxMoney() {
        return subMaxMoney;
    }

    public void setSubMaxMoney(Object subMaxMoney) {
        this.subMaxMoney = subMaxMoney;
    }

    public Object getNjkUserEntity() {
        return njkUserEntity;
    }

    public void setNjkUserEntity(Object njkUserEntity) {
        this.njkUserEntity = njkUserEntity;
    }
}
