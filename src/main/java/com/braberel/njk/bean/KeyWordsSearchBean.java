package com.braberel.njk.bean;

/**
 * One suggestion shown while a search is typed: a goods name (goods search) or a content title
 * (community search).
 */
public class KeyWordsSearchBean {
    private String goodsName;
    private String searchContent;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
