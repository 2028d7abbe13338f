/*
 * Holds one record of sixteen string fields read from a JSON object. getInstance fetches each
 * value by the key of the same name and passes all of them in order to the full constructor.
 * Otherwise, the no-argument constructor and setters fill the fields one at a time. USER_ID and
 * USER_ID1 are separate fields with separate keys, as are COMMENT_RESEARCH_ID and RESEARCH_ID.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Yanjiusedetail {
    private String IMG;
    private String ZAN;
    private String COMMENT_RESEARCH_ID;
    private String YUE;
    private String USER_ID;
    private String PID;
    private String COMMENT;
    private String NAME;
    private String VIEWS;
    private String MESSAGE;
    private String DATE;
    private String STATUS;
    /**
     * Kept apart from USER_ID and read from its own "USER_ID1" key, so the two can hold different
     * values.
     */
    private String USER_ID1;
    private String PUSER_ID;
    private String RESEARCH_ID;
    private String CIMG;

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getZAN() {
        return ZAN;
    }

    public void setZAN(String ZAN) {
        this.ZAN = ZAN;
    }

    public String getCOMMENT_RESEARCH_ID() {
        return COMMENT_RESEARCH_ID;
    }

    public void setCOMMENT_RESEARCH_ID(String COMMENT_RESEARCH_ID) {
        this.COMMENT_RESEARCH_ID = COMMENT_RESEARCH_ID;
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

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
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

    public String getUSER_ID1() {
        return USER_ID1;
    }

    public void setUSER_ID1(String USER_ID1) {
        this.USER_ID1 = USER_ID1;
    }

    public String getPUSER_ID() {
        return PUSER_ID;
    }

    public void setPUSER_ID(String PUSER_ID) {
        this.PUSER_ID = PUSER_ID;
    }

    public String getRESEARCH_ID() {
        return RESEARCH_ID;
    }

    public void setRESEARCH_ID(String RESEARCH_ID) {
        this.RESEARCH_ID = RESEARCH_ID;
    }

    public String getCIMG() {
        return CIMG;
    }

    public void setCIMG(String CIMG) {
        this.CIMG = CIMG;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public Yanjiusedetail() {
    }

    /**
     * The parameters are all String and positional, so a swapped pair compiles without error. The
     * order must match getInstance: the third argument becomes COMMENT_RESEARCH_ID, the thirteenth
     * USER_ID1 and the fifteenth RESEARCH_ID.
     */
    public Yanjiusedetail(String IMG, String ZAN, String COMMENT_RESEARCH_ID, String YUE, String USER_ID, String PID, String COMMENT, String NAME, String VIEWS, String MESSAGE, String DATE, String STATUS, String USER_ID1, String PUSER_ID, String RESEARCH_ID, String CIMG) {
        this.IMG = IMG;
        this.ZAN = ZAN;
        this.COMMENT_RESEARCH_ID = COMMENT_RESEARCH_ID;
        this.YUE = YUE;
        this.USER_ID = USER_ID;
        this.PID = PID;
        this.COMMENT = COMMENT;
        this.NAME = NAME;
        this.VIEWS = VIEWS;
        this.MESSAGE = MESSAGE;
        this.DATE = DATE;
        this.STATUS = STATUS;
        this.USER_ID1 = USER_ID1;
        this.PUSER_ID = PUSER_ID;
        this.RESEARCH_ID = RESEARCH_ID;
        this.CIMG = CIMG;
    }

    /**
     * Evaluates all sixteen getString calls before construction, so a single absent key throws
     * JSONException and no partly filled object is ever returned. A null object throws
     * NullPointerException instead.
     */
    public static Yanjiusedetail getInstance(JSONObject object) throws JSONException {
        return new Yanjiusedetail(object.getString("IMG"),object.getString("ZAN"),object.getString("COMMENT_RESEARCH_ID"),object.getString("YUE"),object.getString("USER_ID")
        ,object.getString("PID"),object.getString("COMMENT"),object.getString("NAME"),object.getString("VIEWS"),object.getString("MESSAGE"),object.getString("DATE")
                ,object.getString("STATUS"),object.getString("USER_ID1"),object.getString("PUSER_ID"),object.getString("RESEARCH_ID"),object.getString("CIMG"));
    }
}
