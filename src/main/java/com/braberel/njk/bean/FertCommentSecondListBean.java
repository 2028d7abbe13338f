/*
 * Holds one page of comment rows as FertCommentBean items, plus a total count that is set
 * separately and not derived from rows.size().
 */
package com.braberel.njk.bean;

import java.util.List;

public class FertCommentSecondListBean {

    private int total;
    private List<FertCommentBean> rows;

    public List<FertCommentBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<FertCommentBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
