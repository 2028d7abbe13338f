package com.braberel.njk.utils;

/**
 * A top-up of the balance as it is sent (as JSON) to be paid: who, how much and by what.
 */
public class Chongzhi {

    private String userId;
    private Double realityMoney;
    /**
     * wx, alipay or unionPay.
     */
    private String payMethod;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRealityMoney(Double realityMoney) {
        this.realityMoney = realityMoney;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
