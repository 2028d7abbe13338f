/*
 * Holds one order as flat fields with plain getters and setters and no validation: money values,
 * counts, a status code and a display name, the order time, the buyer's contact details and the
 * goods list. It implements Serializable, so it can be written whole, for example into an Intent
 * extra. That write only succeeds if the goods list and each GoodsOrderBean in it are serializable
 * too.
 */
package com.braberel.njk.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AllOrderBean implements Serializable{

    private String cancelReason;
    /**
     * Every money field in this class is a BigDecimal, so an amount such as 0.10 keeps its exact
     * decimal digits. Each one is null, not zero, until set.
     */
    private BigDecimal couponSubMoney;
    private BigDecimal discountMoney;
    /**
     * Primitive counters and codes default to 0 when never set, which cannot be told apart from a
     * real 0.
     */
    private int goodsCount;
    private String orderInfoId;
    private BigDecimal orderMoney;
    private String orderNumber;
    /**
     * orderStatus keeps the numeric code and orderStatusName a separate text, and nothing here
     * keeps the two consistent.
     */
    private int orderStatus;
    private String orderStatusName;
    private String orderTime;
    private BigDecimal payBalance;
    private String payMethod;
    private BigDecimal realityMoney;
    /**
     * Kept as a long, while orderTime is kept as a string that is never parsed here.
     */
    private long timeoutStamp;
    private String userAddressDetails;
    private String userName;
    private String userPhone;
    /**
     * The getter hands back this same list object, so changes made through it alter the bean. The
     * list is null until set.
     */
    private List<GoodsOrderBean> orderGoodsList;

    public String getCancelReason() {
        return cancelReason;
    }

    public BigDecimal getCouponSubMoney() {
        return couponSubMoney;
    }

    public BigDecimal getDiscountMoney() {
        return discountMoney;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public List<GoodsOrderBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public BigDecimal getOrderMoney() {
        return orderMoney;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public BigDecimal getPayBalance() {
        return payBalance;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public BigDecimal getRealityMoney() {
        return realityMoney;
    }

    public long getTimeoutStamp() {
        return timeoutStamp;
    }

    public String getUserAddressDetails() {
        return userAddressDetails;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCouponSubMoney(BigDecimal couponSubMoney) {
        this.couponSubMoney = couponSubMoney;
    }

    public void setDiscountMoney(BigDecimal discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setOrderGoodsList(List<GoodsOrderBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public void setOrderMoney(BigDecimal orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayBalance(BigDecimal payBalance) {
        this.payBalance = payBalance;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setRealityMoney(BigDecimal realityMoney) {
        this.realityMoney = realityMoney;
    }

    public void setTimeoutStamp(long timeoutStamp) {
        this.timeoutStamp = timeoutStamp;
    }

    public void setUserAddressDetails(String userAddressDetails) {
        this.userAddressDetails = userAddressDetails;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

}
