/*
 * Mutable record of five zone fields, each behind a plain getter and setter with no checks between
 * them.
 */
package com.braberel.njk.bean;

public class HomeZoneBean {

    private int goodsZoneId;
    private String goodsZoneImg;
    private String goodsZoneName;
    private String noOpenPrompt;
    /**
     * Plain int, 0 when unset; this class does not link its value to noOpenPrompt, so deciding
     * when that prompt applies is left to callers.
     */
    private int openFlag;

    public int getGoodsZoneId() {
        return goodsZoneId;
    }

    public String getGoodsZoneImg() {
        return goodsZoneImg;
    }

    public String getGoodsZoneName() {
        return goodsZoneName;
    }

    public String getNoOpenPrompt() {
        return noOpenPrompt;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setGoodsZoneId(int goodsZoneId) {
        this.goodsZoneId = goodsZoneId;
    }

    public void setGoodsZoneImg(String goodsZoneImg) {
        this.goodsZoneImg = goodsZoneImg;
    }

    public void setGoodsZoneName(String goodsZoneName) {
        this.goodsZoneName = goodsZoneName;
    }

    public void setNoOpenPrompt(String noOpenPrompt) {
        this.noOpenPrompt = noOpenPrompt;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }
}
