/*
 * Identifies one item to buy by goods id, SKU id and quantity, and is serializable.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

public class GoodsBuyGoodsBean implements Serializable {

    private int cartBuyNum;
    private String goodsId;
    private String goodsSkuId;

    public int getCartBuyNum() {
        return cartBuyNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setCartBuyNum(int cartBuyNum) {
        this.cartBuyNum = cartBuyNum;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    /**
     * Built by string concatenation, so null ids print as null: quantity 2, goods g1 and no SKU
     * give GoodsBuyGoodsBean{cartBuyNum=2, goodsId='g1', goodsSkuId='null'}.
     */
    @Override
    public String toString() {
        return "GoodsBuyGoodsBean{" +
                "cartBuyNum=" + cartBuyNum +
                ", goodsId='" + goodsId + '\'' +
                ", goodsSkuId='" + goodsSkuId + '\'' +
                '}';
    }
}
