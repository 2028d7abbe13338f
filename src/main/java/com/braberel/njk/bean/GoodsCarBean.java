/*
 * Holds a cart view as a list of GoodsActiveBean activities and a list of GoodsSkuBean cart
 * entries, each stored and returned by reference; nothing here matches cart entries to activities.
 */
package com.braberel.njk.bean;

import java.util.List;

public class GoodsCarBean {

    private List<GoodsActiveBean> activityVOList;
    private List<GoodsSkuBean> userCartVOList;

    public List<GoodsActiveBean> getActivityVOList() {
        return activityVOList;
    }

    public List<GoodsSkuBean> getUserCartVOList() {
        return userCartVOList;
    }

    public void setActivityVOList(List<GoodsActiveBean> activityVOList) {
        this.activityVOList = activityVOList;
    }

    public void setUserCartVOList(List<GoodsSkuBean> userCartVOList) {
        this.userCartVOList = userCartVOList;
    }

}
