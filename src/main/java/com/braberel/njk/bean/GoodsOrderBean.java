/*
 * Holds one order entry's goods, SKU, price and quantity fields, each behind a plain getter and
 * setter that only read or assign it.
 */
package com.braberel.njk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Uses default Java serialization. Every field is an int, String or BigDecimal, each of which is
 * itself serializable, so writing an instance needs no custom code.
 */
public class GoodsOrderBean implements Serializable {
    /**
     * Primitive int, 0 when unset. The setter accepts any int, including 0 or negative values.
     */
    private int buyNum;
    private String goodsId;
    private String goodsName;
    private String goodsRemarks;
    private String imgUrl;
    private String orderInfoId;
    private String skuId;
    /**
     * BigDecimal keeps exact decimal amounts. For example, a skuPrice of 2.50 multiplied by
     * BigDecimal.valueOf(3) gives exactly 7.50 with no binary rounding.
     */
    private BigDecimal skuPrice;
    private String skuName;

    public int getBuyNum() {
        return buyNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsRemarks() {
        return goodsRemarks;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public BigDecimal getSkuPrice() {
        return skuPrice;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsRemarks(String goodsRemarks) {
        this.goodsRemarks = goodsRemarks;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuPrice(BigDecimal skuPrice) {
        this.skuPrice = skuPrice;
    }


}
