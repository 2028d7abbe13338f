/*
 * Bundles three int values with a list of IntegralSignDayNumBean entries in one mutable holder.
 */
package com.braberel.njk.bean;

import java.util.List;

public class IntegralSignBean {

    private int continuousDaysNum;
    private int integralUsable;
    /**
     * Kept by reference from the setter; nothing here sorts it or matches its dayNum values
     * against continuousDaysNum, so any lookup by day is the caller's work.
     */
    private List<IntegralSignDayNumBean> signConfigVOList;
    private int todaySignFlag;

    public int getContinuousDaysNum() {
        return continuousDaysNum;
    }

    public int getIntegralUsable() {
        return integralUsable;
    }

    public List<IntegralSignDayNumBean> getSignConfigVOList() {
        return signConfigVOList;
    }

    public int getTodaySignFlag() {
        return todaySignFlag;
    }

    public void setContinuousDaysNum(int continuousDaysNum) {
        this.continuousDaysNum = continuousDaysNum;
    }

    public void setIntegralUsable(int integralUsable) {
        this.integralUsable = integralUsable;
    }

    public void setSignConfigVOList(List<IntegralSignDayNumBean> signConfigVOList) {
        this.signConfigVOList = signConfigVOList;
    }

    public void setTodaySignFlag(int todaySignFlag) {
        this.todaySignFlag = todaySignFlag;
    }
}
