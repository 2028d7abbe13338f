/*
 * Bundles a purchase request: an int type that reads as 0 until set, and a list of
 * GoodsBuyGoodsBean items stored and returned by reference without copying.
 */
package com.braberel.njk.bean;

import java.util.List;

public class GoodsBuyBean {

    private int type;
    private List<GoodsBuyGoodsBean> goodsBeans;

    public List<GoodsBuyGoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public int getType() {
        return type;
    }

    public void setGoodsBeans(List<GoodsBuyGoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    public void setType(int type) {
        this.type = type;
    }

}
