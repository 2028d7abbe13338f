/*
 * Carries four payment values: two String order values, a BigDecimal amount and a WxPayBean held
 * in result, each through a plain getter and setter.
 */
package com.braberel.njk.bean;

import java.math.BigDecimal;

public class PayBean {

    private String orderId;
    private String orderNo;
    /**
     * BigDecimal keeps the amount exact; converting with doubleValue can lose digits, so pass it
     * on as BigDecimal or as its toPlainString text.
     */
    private BigDecimal payMoney;
    private WxPayBean result;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public WxPayBean getResult() {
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

    public void setResult(WxPayBean result) {
        this.result = result;
    }
}
