/*
 * Carries an order's number, id and result text together with the amount paid. payMoney is a
 * BigDecimal so amounts keep exact decimal digits, and every field stays null until its setter is
 * called.
 */
package com.braberel.njk.bean;

import java.math.BigDecimal;

public class AliPayBean {

    private String orderNo;
    private BigDecimal payMoney;
    private String orderId;
    private String result;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public String getResult() {
        return result;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
