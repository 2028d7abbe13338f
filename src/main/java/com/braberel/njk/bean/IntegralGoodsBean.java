/*
 * Holds one entry's data as a mutable record of ten fields with plain getters and setters. The
 * numeric fields are boxed Long or Integer rather than primitives, so each can be null as well as
 * zero, and readers must tell those two states apart. The list field keeps whatever list reference
 * its setter receives.
 */
package com.braberel.njk.bean;

import java.util.List;

public class IntegralGoodsBean {

    /**
     * Unboxing a null Long, as in long cost = getExchangeIntegralNum(), throws
     * NullPointerException, so check for null before arithmetic or a comparison with a primitive.
     */
    private Long exchangeIntegralNum;
    private List<String> integralBannerImgList;
    private String integralGoodsDetails;
    private Long integralGoodsId;
    private String integralGoodsName;
    private String integralMainImg;
    private Long integralTypeId;
    private String integralTypeName;
    /**
     * Integer rather than int: an unset value reads null, not 0, and == between two Integer
     * objects compares references outside the small cached range, so use equals or unbox after a
     * null check.
     */
    private Integer limitStatus;
    private Long stockNum;

    public Long getExchangeIntegralNum() {
        return exchangeIntegralNum;
    }

    public List<String> getIntegralBannerImgList() {
        return integralBannerImgList;
    }

    public String getIntegralGoodsDetails() {
        return integralGoodsDetails;
    }

    public Long getIntegralGoodsId() {
        return integralGoodsId;
    }

    public String getIntegralGoodsName() {
        return integralGoodsName;
    }

    public String getIntegralMainImg() {
        return integralMainImg;
    }

    public Long getIntegralTypeId() {
        return integralTypeId;
    }

    public String getIntegralTypeName() {
        return integralTypeName;
    }

    public Integer getLimitStatus() {
        return limitStatus;
    }

    public Long getStockNum() {
        return stockNum;
    }

    public void setExchangeIntegralNum(Long exchangeIntegralNum) {
        this.exchangeIntegralNum = exchangeIntegralNum;
    }

    public void setIntegralBannerImgList(List<String> integralBannerImgList) {
        this.integralBannerImgList = integralBannerImgList;
    }

    public void setIntegralGoodsDetails(String integralGoodsDetails) {
        this.integralGoodsDetails = integralGoodsDetails;
    }

    public void setIntegralGoodsId(Long integralGoodsId) {
        this.integralGoodsId = integralGoodsId;
    }

    public void setIntegralGoodsName(String integralGoodsName) {
        this.integralGoodsName = integralGoodsName;
    }

    public void setIntegralMainImg(String integralMainImg) {
        this.integralMainImg = integralMainImg;
    }

    public void setIntegralTypeId(Long integralTypeId) {
        this.integralTypeId = integralTypeId;
    }

    public void setIntegralTypeName(String integralTypeName) {
        this.integralTypeName = integralTypeName;
    }

    public void setLimitStatus(Integer limitStatus) {
        this.limitStatus = limitStatus;
    }

    public void setStockNum(Long stockNum) {
        this.stockNum = stockNum;
    }
}
