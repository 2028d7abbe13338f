/*
 * Holds one price entry with goods, price and SKU ids, a minNum and maxNum pair and a BigDecimal
 * price, each behind a plain getter and setter.
 */
package com.braberel.njk.bean;

import java.math.BigDecimal;

public class GoodsPriceBean {

    /**
     * goodsId : string
     * maxNum : 0
     * minNum : 0
     * price : 0
     * priceId : string
     * skuId : string
     */

    private String goodsId;
    /**
     * Both bounds are primitive ints that read 0 when unset. The setters store each one on its
     * own, so minNum <= maxNum holds only if callers set it that way.
     */
    private int maxNum;
    private int minNum;
    private BigDecimal price;
    private String priceId;
    private String skuId;

    public String getGoodsId() {
        return goodsId;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
