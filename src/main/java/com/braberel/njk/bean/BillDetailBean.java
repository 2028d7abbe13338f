/*
 * Holds one bill entry: title, creation time, order number, an integer pay direction, payment
 * method, a BigDecimal amount, an id and the goods tied to the order.
 */
package com.braberel.njk.bean;

import java.math.BigDecimal;
import java.util.List;

public class BillDetailBean {

    private String billTitle;
    private String createTime;
    private String orderNumber;
    /**
     * An int, so it reads as 0 when never set, the same as a real 0 code.
     */
    private int payDirection;
    private String payMethod;
    private BigDecimal payMoney;
    private int userBillId;
    /**
     * Null until set, and the getter returns this same list object rather than a copy.
     */
    private List<GoodsOrderBean> orderGoodsList;

    public String getBillTitle() {
        return billTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<GoodsOrderBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getPayDirection() {
        return payDirection;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public int getUserBillId() {
        return userBillId;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderGoodsList(List<GoodsOrderBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayDirection(int payDirection) {
        this.payDirection = payDirection;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public void setUserBillId(int userBillId) {
        this.userBillId = userBillId;
    }
}
