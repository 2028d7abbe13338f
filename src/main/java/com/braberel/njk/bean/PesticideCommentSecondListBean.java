/*
 * One page of flat pesticide comment replies: rows of PesticideCommentBean plus a separately set
 * total that is not derived from the rows.
 */
package com.braberel.njk.bean;

import java.util.List;

public class PesticideCommentSecondListBean {
    private List<PesticideCommentBean> rows;
    private int total;

    public List<PesticideCommentBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<PesticideCommentBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
