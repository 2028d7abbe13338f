/*
 * Groups five separate lists of GoodsListBean items into one mutable holder with getters, setters
 * and a toString. Each setter keeps the caller's list reference, and any list never set stays
 * null.
 */
package com.braberel.njk.bean;

import java.util.List;

public class HomeGoodsBean {

    private List<GoodsListBean> disinfectGoodsList;
    private List<GoodsListBean> hotGoodsList;
    private List<GoodsListBean> leafGoodsList;
    private List<GoodsListBean> newGoodsList;
    private List<GoodsListBean> rootGoodsList;

    public List<GoodsListBean> getDisinfectGoodsList() {
        return disinfectGoodsList;
    }

    public List<GoodsListBean> getHotGoodsList() {
        return hotGoodsList;
    }

    public List<GoodsListBean> getLeafGoodsList() {
        return leafGoodsList;
    }

    public List<GoodsListBean> getNewGoodsList() {
        return newGoodsList;
    }

    public List<GoodsListBean> getRootGoodsList() {
        return rootGoodsList;
    }

    public void setDisinfectGoodsList(List<GoodsListBean> disinfectGoodsList) {
        this.disinfectGoodsList = disinfectGoodsList;
    }

    public void setHotGoodsList(List<GoodsListBean> hotGoodsList) {
        this.hotGoodsList = hotGoodsList;
    }

    public void setLeafGoodsList(List<GoodsListBean> leafGoodsList) {
        this.leafGoodsList = leafGoodsList;
    }

    public void setNewGoodsList(List<GoodsListBean> newGoodsList) {
        this.newGoodsList = newGoodsList;
    }

    public void setRootGoodsList(List<GoodsListBean> rootGoodsList) {
        this.rootGoodsList = rootGoodsList;
    }

    /**
     * Builds the text by string concatenation, which prints each list through List.toString and
     * shows an unset list as null; with only hotGoodsList set to an empty list the result reads
     * HomeGoodsBean{disinfectGoodsList=null, hotGoodsList=[], leafGoodsList=null,
     * newGoodsList=null, rootGoodsList=null}.
     */
    @Override
    public String toString() {
        return "HomeGoodsBean{" +
                "disinfectGoodsList=" + disinfectGoodsList +
                ", hotGoodsList=" + hotGoodsList +
                ", leafGoodsList=" + leafGoodsList +
                ", newGoodsList=" + newGoodsList +
                ", rootGoodsList=" + rootGoodsList +
                '}';
    }
}
