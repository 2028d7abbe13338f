/*
 * One page of question comment replies. The rows reuse
 * QuestionCommentFirstListBean.QuestionCommentFirstBean, so replies share the top-level shape, and
 * total is set apart from the rows.
 */
package com.braberel.njk.bean;

import java.util.List;

public class QuestionCommentSecondListBean {
    private List<QuestionCommentFirstListBean.QuestionCommentFirstBean> rows;
    private int total;

    public List<QuestionCommentFirstListBean.QuestionCommentFirstBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<QuestionCommentFirstListBean.QuestionCommentFirstBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
