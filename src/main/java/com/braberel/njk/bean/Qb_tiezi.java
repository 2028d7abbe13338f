/*
 * Holds one post's display data as sixteen String fields, each with a getter and a setter. There
 * is no constructor or parser, so an instance starts with every field null and is filled by
 * setters or by whatever populates it from outside. Counts, views and dates are all text, so
 * callers must parse them before doing arithmetic or sorting.
 */
package com.braberel.njk.bean;

public class Qb_tiezi {
    private String VIEWS;//浏览量
    /**
     * DATE, RI and YUE are stored separately and nothing keeps them consistent, so setting one
     * does not update the others.
     */
    private String DATE;//月日
    private String  MESSAGE;//内容
    private String IMG;//点赞量显示图片
    /**
     * Because this count is a String, sorting it as text puts "12" before "9".
     */
    private String HUIFU;//回复量
    private String RI;//日
    private String YUE;//月
    private String SUBJECT;//昵称
    private String TIME;//时间
    private String POST_IMG;//类型图片
    private String TID;//TID
    private String NAME;//来源
    /**
     * The two tags are fixed slots rather than a list, so a third tag has nowhere to go unless a
     * field is added.
     */
    private String KEYWORD1;//标签一
    private String KEYWORD2;//标签二
    private String MSTATUS;//贴子标志 N为非精华贴 Y为精华贴
    private String HUODONG1;//贴子类型（活动）1为链接地址有数据显示有跳转更新时必填

    public String getVIEWS() {
        return VIEWS;
    }

    public void setVIEWS(String VIEWS) {
        this.VIEWS = VIEWS;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getHUIFU() {
        return HUIFU;
    }

    public void setHUIFU(String HUIFU) {
        this.HUIFU = HUIFU;
    }

    public String getRI() {
        return RI;
    }

    public void setRI(String RI) {
        this.RI = RI;
    }

    public String getYUE() {
        return YUE;
    }

    public void setYUE(String YUE) {
        this.YUE = YUE;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getPOST_IMG() {
        return POST_IMG;
    }

    public void setPOST_IMG(String POST_IMG) {
        this.POST_IMG = POST_IMG;
    }

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getKEYWORD1() {
        return KEYWORD1;
    }

    public void setKEYWORD1(String KEYWORD1) {
        this.KEYWORD1 = KEYWORD1;
    }

    public String getKEYWORD2() {
        return KEYWORD2;
    }

    public void setKEYWORD2(String KEYWORD2) {
        this.KEYWORD2 = KEYWORD2;
    }

    public String getMSTATUS() {
        return MSTATUS;
    }

    public void setMSTATUS(String MSTATUS) {
        this.MSTATUS = MSTATUS;
    }

    public String getHUODONG1() {
        return HUODONG1;
    }

    public void setHUODONG1(String HUODONG1) {
        this.HUODONG1 = HUODONG1;
    }
}
