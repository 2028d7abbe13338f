/*
 * Pairs two int values, dayNum and integralNum, with plain getters and setters; both read 0 until
 * set.
 */
package com.braberel.njk.bean;

public class IntegralSignDayNumBean {

    private int dayNum;
    private int integralNum;

    public int getDayNum() {
        return dayNum;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }
}
