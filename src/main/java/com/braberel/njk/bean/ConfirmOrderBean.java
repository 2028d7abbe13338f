/*
 * Carries the data for confirming an order: the delivery address, the goods lines, the usable
 * coupons and the money amounts, each held in a field with a plain getter and setter. The class
 * computes nothing, so amounts, counts and lists stay exactly as the caller or deserializer set
 * them. Every object field is null and every int field is 0 until it is set.
 */
package com.braberel.njk.bean;

import java.math.BigDecimal;
import java.util.List;

public class ConfirmOrderBean {

    private HarvestAddressBean appUserAddressVO;
    /**
     * Stored apart from availableCouponList and not derived from its size, so the two can differ,
     * for example a count of 3 alongside an empty or null list.
     */
    private int availableCouponNum;
    /**
     * The money fields use BigDecimal, so amounts keep their decimal scale: 10.50 and 10.5 are
     * unequal by equals but equal by compareTo.
     */
    private BigDecimal balanceUsable;
    private String chargePersionPhone;
    private BigDecimal discountMoney;
    private String orderInfoId;
    private BigDecimal orderMoney;
    private String orderNumber;
    /**
     * A primitive int, so a missing status reads as 0 rather than null.
     */
    private int orderStatus;
    private String payMethod;
    /**
     * Not computed here from orderMoney and discountMoney; it holds whatever value was set.
     */
    private BigDecimal realityMoney;
    private String userId;
    private String userName;
    private String userPhone;
    /**
     * Both lists are stored and returned by reference without copying, so changes a caller makes
     * to a list after setting it show through the getters.
     */
    private List<CouponBean> availableCouponList;
    private List<GoodsOrderBean> orderGoodsList;

    public HarvestAddressBean getAppUserAddressVO() {
        return appUserAddressVO;
    }

    public List<CouponBean> getAvailableCouponList() {
        return availableCouponList;
    }

    public int getAvailableCouponNum() {
        return availableCouponNum;
    }

    public BigDecimal getBalanceUsable() {
        return balanceUsable;
    }

    public String getChargePersionPhone() {
        return chargePersionPhone;
    }

    public BigDecimal getDiscountMoney() {
        return discountMoney;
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

    public String getPayMethod() {
        return payMethod;
    }

    public BigDecimal getRealityMoney() {
        return realityMoney;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setAppUserAddressVO(HarvestAddressBean appUserAddressVO) {
        this.appUserAddressVO = appUserAddressVO;
    }

    public void setAvailableCouponList(List<CouponBean> availableCouponList) {
        this.availableCouponList = availableCouponList;
    }

    public void setAvailableCouponNum(int availableCouponNum) {
        this.availableCouponNum = availableCouponNum;
    }

    public void setBalanceUsable(BigDecimal balanceUsable) {
        this.balanceUsable = balanceUsable;
    }

    public void setChargePersionPhone(String chargePersionPhone) {
        this.chargePersionPhone = chargePersionPhone;
    }

    public void setDiscountMoney(BigDecimal discountMoney) {
        this.discountMoney = discountMoney;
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

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setRealityMoney(BigDecimal realityMoney) {
        this.realityMoney = realityMoney;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

}
