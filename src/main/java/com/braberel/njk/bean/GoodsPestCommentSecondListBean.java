/*
 * Holds one page of GoodsPestCommentBean rows with a total count; the row type is the same one
 * used as children in GoodsPestCommentFirstListBean. total and rows are set independently, and
 * rows is null until set.
 */
package com.braberel.njk.bean;

import java.util.List;

public class GoodsPestCommentSecondListBean {

    /**
     * rows : [{"commentContent":"string","commentResearchId":0,"creamStatus":"string","delFlag":"string","examineStatus":0,"likeNum":0,"parentId":"string","recoverNum":0,"replyId":"string","replyName":"string","researchId":0,"topStatus":0,"userId":"string","userNickName":"string"}]
     * total : 0
     */

    private int total;
    private List<GoodsPestCommentBean> rows;

    public List<GoodsPestCommentBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<GoodsPestCommentBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
