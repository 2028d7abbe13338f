/*
 * Holds one record of five values behind plain getters and setters, with no logic connecting them.
 */
package com.braberel.njk.bean;

public class IntegralExchangeRecordBean {

    /**
     * Kept as a String and never parsed here; sorting records by it compares text, which matches
     * time order only if every value uses the same fixed-width layout.
     */
    private String createTime;
    private String integralGoodsMainImg;

    private String integralGoodsName;
    private int integralGoodsNum;
    /**
     * Stored independently of integralGoodsNum; nothing here derives this total from the count or
     * checks that the two agree.
     */
    private int integralTotal;

    public String getCreateTime() {
        return createTime;
    }

    public String getIntegralGoodsMainImg() {
        return integralGoodsMainImg;
    }

    public String getIntegralGoodsName() {
        return integralGoodsName;
    }

    public int getIntegralGoodsNum() {
        return integralGoodsNum;
    }

    public int getIntegralTotal() {
        return integralTotal;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIntegralGoodsMainImg(String integralGoodsMainImg) {
        this.integralGoodsMainImg = integralGoodsMainImg;
    }

    public void setIntegralGoodsName(String integralGoodsName) {
        this.integralGoodsName = integralGoodsName;
    }

    public void setIntegralGoodsNum(int integralGoodsNum) {
        this.integralGoodsNum = integralGoodsNum;
    }

    public void setIntegralTotal(int integralTotal) {
        this.integralTotal = integralTotal;
    }
}
