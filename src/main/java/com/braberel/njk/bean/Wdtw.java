/*
 * A plain getter and setter holder for one record and the images attached to it. It has no factory
 * or full constructor, so it is filled only through its setters. VIEWS and HUIFU are int while the
 * other scalars are strings, and T_IMG holds a list of TIMGBean rows, each with its own IMG,
 * ORDE_BY and TIWEN_ID.
 */
package com.braberel.njk.bean;

import java.util.List;

public class Wdtw {
    private String IMG;
    private String YUE;
    private String USER_ID;
    private String url;
    private String NAME;
    /**
     * VIEWS and HUIFU are primitives, so they read as 0, never null, before their setters run.
     */
    private int VIEWS;
    private String MESSAGE;
    private String DATE;
    private String STATUS;
    private int HUIFU;
    private String ADDRESS;
    private String TIWEN_ID;
    /**
     * Null until setT_IMG is called. getT_IMG hands back this same list, so any change made
     * through it changes this record.
     */
    private List<TIMGBean> T_IMG;

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getYUE() {
        return YUE;
    }

    public void setYUE(String YUE) {
        this.YUE = YUE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public int getVIEWS() {
        return VIEWS;
    }

    public void setVIEWS(int VIEWS) {
        this.VIEWS = VIEWS;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public int getHUIFU() {
        return HUIFU;
    }

    public void setHUIFU(int HUIFU) {
        this.HUIFU = HUIFU;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getTIWEN_ID() {
        return TIWEN_ID;
    }

    public void setTIWEN_ID(String TIWEN_ID) {
        this.TIWEN_ID = TIWEN_ID;
    }

    public List<TIMGBean> getT_IMG() {
        return T_IMG;
    }

    public void setT_IMG(List<TIMGBean> T_IMG) {
        this.T_IMG = T_IMG;
    }

    /**
     * ORDE_BY is a String, so ordering by it compares text: "10" sorts before "9" unless the value
     * is parsed to a number first.
     */
    public static class TIMGBean {
        private String IMG;
        private String ORDE_BY;
        private String TIWEN_ID;

        public String getIMG() {
            return IMG;
        }

        public void setIMG(String IMG) {
            this.IMG = IMG;
        }

        public String getORDE_BY() {
            return ORDE_BY;
        }

        public void setORDE_BY(String ORDE_BY) {
            this.ORDE_BY = ORDE_BY;
        }

        public String getTIWEN_ID() {
            return TIWEN_ID;
        }

        public void setTIWEN_ID(String TIWEN_ID) {
            this.TIWEN_ID = TIWEN_ID;
        }
    }
}
