/*
 * Stores one reply record carrying RESEARCH_ID and COMMENT_RESEARCH_ID as thirteen String fields.
 * An instance is either built empty and filled by setters, or built whole from a JSONObject by
 * getInstance, which hands each key's value to the full constructor. All values, including counts
 * and dates, stay as text, so any conversion is left to callers.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShequHuifu {
    private String IMG;
    private String COMMENT_RESEARCH_ID;
    private String YUE;
    private String USER_ID;
    private String PID;
    private String NAME;
    private String VIEWS;
    private String PNAME;
    private String MESSAGE;
    private String DATE;
    /**
     * STATUS is a free String: this class defines no allowed values, so callers decide how to
     * interpret it.
     */
    private String STATUS;
    private String PUSER_ID;
    private String RESEARCH_ID;

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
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

    public String getPNAME() {
        return PNAME;
    }

    public void setPNAME(String PNAME) {
        this.PNAME = PNAME;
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

    /**
     * Leaves every field null until its setter runs.
     */
    public ShequHuifu() {
    }

    /**
     * The parameter order differs from Pinglunhuifu, where the comment id comes fifth rather than
     * second. Every parameter is a String, so passing values in the other class's order still
     * compiles and silently misplaces them.
     */
    public ShequHuifu(String IMG, String COMMENT_RESEARCH_ID, String YUE, String USER_ID, String PID, String NAME, String VIEWS, String PNAME, String MESSAGE, String DATE, String STATUS, String PUSER_ID, String RESEARCH_ID) {
        this.IMG = IMG;
        this.COMMENT_RESEARCH_ID = COMMENT_RESEARCH_ID;
        this.YUE = YUE;
        this.USER_ID = USER_ID;
        this.PID = PID;
        this.NAME = NAME;
        this.VIEWS = VIEWS;
        this.PNAME = PNAME;
        this.MESSAGE = MESSAGE;
        this.DATE = DATE;
        this.STATUS = STATUS;
        this.PUSER_ID = PUSER_ID;
        this.RESEARCH_ID = RESEARCH_ID;
    }

    /**
     * If any of the thirteen keys is missing, getString throws JSONException, which propagates to
     * the caller, so no partially filled object is returned.
     */
    public static ShequHuifu getInstance(JSONObject jsonObject)throws JSONException {
        // Key names are exact and case-sensitive: a payload that uses "comment_research_id"
        // instead of "COMMENT_RESEARCH_ID" throws here.
        ShequHuifu use = new ShequHuifu(jsonObject.getString("IMG"),jsonObject.getString("COMMENT_RESEARCH_ID"),jsonObject.getString("YUE"),jsonObject.getString("USER_ID"),
                jsonObject.getString("PID"),jsonObject.getString("NAME"),
                jsonObject.getString("VIEWS"),jsonObject.getString("PNAME"),
                jsonObject.getString("MESSAGE"),jsonObject.getString("DATE"),
                jsonObject.getString("STATUS"),jsonObject.getString("PUSER_ID"),
                jsonObject.getString("RESEARCH_ID"));
        return use;
    }
}
