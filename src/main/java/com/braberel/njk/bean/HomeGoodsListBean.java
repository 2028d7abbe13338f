/*
 * Pairs an int type with a list of GoodsListBean items.
 */
package com.braberel.njk.bean;

import java.util.List;

public class HomeGoodsListBean {

    private int type;

    private List<GoodsListBean> goodsListBeans;

    /**
     * As the only constructor it removes Java's default no-argument one, so every instance starts
     * from an explicit type and list; the list is kept by reference and null is accepted.
     */
    public HomeGoodsListBean(int type, List<GoodsListBean> goodsListBeans) {
        this.type   = type;
        this.goodsListBeans = goodsListBeans;
    }

    public List<GoodsListBean> getGoodsListBeans() {
        return goodsListBeans;
    }

    public int getType() {
        return type;
    }

    public void setGoodsListBeans(List<GoodsListBean> goodsListBeans) {
        this.goodsListBeans = goodsListBeans;
    }

    public void setType(int type) {
        this.type = type;
    }
}
