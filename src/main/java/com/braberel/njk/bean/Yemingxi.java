package com.braberel.njk.bean;

import java.io.Serializable;

/**
 * One line of the balance statement: a top-up or a payment, handed from the list to its detail screen.
 */
public class Yemingxi implements Serializable {

    /**
     * 1 money in (a top-up), 0 money out.
     */
    private int balanceStatus;
    /**
     * wx, alipay, unionPay or ht (the balance itself).
     */
    private String payMethod;
    private String orderMoney;
    private String userBalance;
    private String orderName;
    private String orderNumber;
    private String createTime;

    public int getBalanceStatus() {
        return balanceStatus;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }
}
