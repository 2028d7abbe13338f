/*
 * Holds one page of GoodsListBean rows with a total count; the two are set independently, so total
 * need not equal rows.size().
 */
package com.braberel.njk.bean;

import java.util.List;

public class GoodsListPageBean {

    private int total;
    private List<GoodsListBean> rows;

    public List<GoodsListBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<GoodsListBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
