/*
 * Carries the summary fields of one goods entry, each with a plain getter and setter, and a
 * toString that prints every field.
 */
package com.braberel.njk.bean;

public class GoodsListBean {

    /**
     * Primitive int, so an unset value is 0. GoodsDetailBean declares the same-named field as
     * Integer, where unset is null.
     */
    private int bigImg;
    private String briefIntroduction;
    private String goodsId;
    private String goodsName;
    private String mainBigImg;
    private String mainImg;

    public int getBigImg() {
        return bigImg;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMainBigImg() {
        return mainBigImg;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setBigImg(int bigImg) {
        this.bigImg = bigImg;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMainBigImg(String mainBigImg) {
        this.mainBigImg = mainBigImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation and wraps each string field in single quotes. A null
        // field prints as the word null inside the quotes, so a fresh instance gives
        // GoodsListBean{bigImg=0, briefIntroduction='null', goodsId='null', ...}.
        return "GoodsListBean{" +
                "bigImg=" + bigImg +
                ", briefIntroduction='" + briefIntroduction + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", mainBigImg='" + mainBigImg + '\'' +
                ", mainImg='" + mainImg + '\'' +
                '}';
    }
}
