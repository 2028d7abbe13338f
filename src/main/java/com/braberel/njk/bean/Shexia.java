/*
 * Holds one entry as fifteen String fields, including RESEARCH_ID, PRODUCT_ID and USER_ID. An
 * instance is filled either by setters after the empty constructor, or all at once from a
 * JSONObject by getInstance. getInstance reads every key by its exact name and passes the values
 * by position to the fifteen-argument constructor. The key list, the parameter list and the field
 * assignments must therefore stay in the same order whenever a field is added.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Shexia {
    private String USER_ID;
    private String PRODUCT_ID;
    /**
     * JIANJIE and MESSAGE are distinct fields read from distinct keys, so a payload that supplies
     * only one of them still fails in getInstance.
     */
    private String JIANJIE;
    private String FABU;
    private String NAME;
    private String VIEWS;
    private String MESSAGE;
    private String DATE;
    private String STATUS;
    /**
     * HUIFU is text, so a count such as "7" needs parsing; comparing the values as strings orders
     * "10" before "7".
     */
    private String HUIFU;
    private String SUBJECT;
    private String RESEARCH_ID;
    private String FIMG;
    /**
     * TSTATUS, STATUS and SHENCHA are three separate text fields that nothing here relates, so
     * updating one leaves the others as they were.
     */
    private String TSTATUS;
    private String SHENCHA;

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getJIANJIE() {
        return JIANJIE;
    }

    public void setJIANJIE(String JIANJIE) {
        this.JIANJIE = JIANJIE;
    }

    public String getFABU() {
        return FABU;
    }

    public void setFABU(String FABU) {
        this.FABU = FABU;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getVIEWS() {
        return VIEWS;
    }

    public void setVIEWS(String VIEWS) {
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

    public String getHUIFU() {
        return HUIFU;
    }

    public void setHUIFU(String HUIFU) {
        this.HUIFU = HUIFU;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getRESEARCH_ID() {
        return RESEARCH_ID;
    }

    public void setRESEARCH_ID(String RESEARCH_ID) {
        this.RESEARCH_ID = RESEARCH_ID;
    }

    public String getFIMG() {
        return FIMG;
    }

    public void setFIMG(String FIMG) {
        this.FIMG = FIMG;
    }

    public String getTSTATUS() {
        return TSTATUS;
    }

    public void setTSTATUS(String TSTATUS) {
        this.TSTATUS = TSTATUS;
    }

    public String getSHENCHA() {
        return SHENCHA;
    }

    public void setSHENCHA(String SHENCHA) {
        this.SHENCHA = SHENCHA;
    }

    /**
     * Every field starts null, so each getter returns null until the matching setter runs.
     */
    public Shexia() {
    }

    /**
     * These are fifteen String parameters in a row, so the compiler cannot catch two swapped
     * arguments; match each position against the field it assigns.
     */
    public Shexia(String USER_ID, String PRODUCT_ID, String JIANJIE, String FABU, String NAME, String VIEWS, String MESSAGE, String DATE, String STATUS, String HUIFU, String SUBJECT, String RESEARCH_ID, String FIMG, String TSTATUS, String SHENCHA) {
        this.USER_ID = USER_ID;
        this.PRODUCT_ID = PRODUCT_ID;
        this.JIANJIE = JIANJIE;
        this.FABU = FABU;
        this.NAME = NAME;
        this.VIEWS = VIEWS;
        this.MESSAGE = MESSAGE;
        this.DATE = DATE;
        this.STATUS = STATUS;
        this.HUIFU = HUIFU;
        this.SUBJECT = SUBJECT;
        this.RESEARCH_ID = RESEARCH_ID;
        this.FIMG = FIMG;
        this.TSTATUS = TSTATUS;
        this.SHENCHA = SHENCHA;
    }

    /**
     * Throws JSONException as soon as any of the fifteen keys is absent. Java evaluates all
     * arguments before the constructor runs, so the object is built only after every read succeeds
     * and no partial Shexia is ever returned.
     */
    public static Shexia getInstance(JSONObject jsonObject) throws JSONException {
        Shexia use = new Shexia(jsonObject.getString("USER_ID"), jsonObject.getString("PRODUCT_ID"), jsonObject.getString("JIANJIE"),
                jsonObject.getString("FABU"), jsonObject.getString("NAME"),
                jsonObject.getString("VIEWS"), jsonObject.getString("MESSAGE"),
                jsonObject.getString("DATE"), jsonObject.getString("STATUS"),
                jsonObject.getString("HUIFU"), jsonObject.getString("SUBJECT"),
                jsonObject.getString("RESEARCH_ID"), jsonObject.getString("FIMG"),
                jsonObject.getString("TSTATUS"), jsonObject.getString("SHENCHA"));
        return use;
    }
}
