/*
 * One page of posts: rows of PostListBean plus a total that is set separately and not computed
 * from the rows.
 */
package com.braberel.njk.bean;

import java.util.List;

public class PostListPageBean {
    private List<PostListBean> rows;
    private int                total;

    public List<PostListBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<PostListBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
