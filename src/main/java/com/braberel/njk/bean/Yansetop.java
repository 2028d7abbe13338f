/*
 * Holds six string fields of one record. getInstance reads them from a JSON object under the keys
 * SUBJECT, MESSAGE, PRODUCT_ID, RESEARCH_ID, TSTATUS and LSTATUS and passes them in that order to
 * the full constructor. Otherwise, the empty constructor and setters build it field by field. The
 * status fields TSTATUS and LSTATUS stay strings, so they are compared with equals.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Yansetop {
    private String SUBJECT;
    private String MESSAGE;
    private String PRODUCT_ID;
    private String RESEARCH_ID;
    private String TSTATUS;
    private String LSTATUS;

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getRESEARCH_ID() {
        return RESEARCH_ID;
    }

    public void setRESEARCH_ID(String RESEARCH_ID) {
        this.RESEARCH_ID = RESEARCH_ID;
    }

    public String getTSTATUS() {
        return TSTATUS;
    }

    public void setTSTATUS(String TSTATUS) {
        this.TSTATUS = TSTATUS;
    }

    public String getLSTATUS() {
        return LSTATUS;
    }

    public void setLSTATUS(String LSTATUS) {
        this.LSTATUS = LSTATUS;
    }

    /**
     * Leaves all six fields null until their setters run.
     */
    public Yansetop() {
    }

    /**
     * The parameter order must match getInstance exactly. Since all six are String, passing
     * RESEARCH_ID where PRODUCT_ID belongs would compile and silently swap them.
     */
    public Yansetop(String SUBJECT, String MESSAGE, String PRODUCT_ID, String RESEARCH_ID, String TSTATUS, String LSTATUS) {
        this.SUBJECT = SUBJECT;
        this.MESSAGE = MESSAGE;
        this.PRODUCT_ID = PRODUCT_ID;
        this.RESEARCH_ID = RESEARCH_ID;
        this.TSTATUS = TSTATUS;
        this.LSTATUS = LSTATUS;
    }

    /**
     * All six getString calls run before construction, so one missing key throws JSONException and
     * nothing is returned. A null object throws NullPointerException.
     */
    public static Yansetop getInstance(JSONObject object) throws JSONException {
        return new Yansetop(object.getString("SUBJECT"),object.getString("MESSAGE"),object.getString("PRODUCT_ID")
        ,object.getString("RESEARCH_ID"),object.getString("TSTATUS"),object.getString("LSTATUS"));
    }
}
