/*
 * Pairs a String name with a list of IntegralGoodsBean entries; both setters store exactly what
 * they receive, so the list is shared with the caller and is null until set.
 */
package com.braberel.njk.bean;

import java.util.List;

public class IntegralGoodsListBean {

    private List<IntegralGoodsBean> integralGoodsVOList;
    private String integralTypeName;

    public List<IntegralGoodsBean> getIntegralGoodsVOList() {
        return integralGoodsVOList;
    }

    public String getIntegralTypeName() {
        return integralTypeName;
    }

    public void setIntegralGoodsVOList(List<IntegralGoodsBean> integralGoodsVOList) {
        this.integralGoodsVOList = integralGoodsVOList;
    }

    public void setIntegralTypeName(String integralTypeName) {
        this.integralTypeName = integralTypeName;
    }
}
