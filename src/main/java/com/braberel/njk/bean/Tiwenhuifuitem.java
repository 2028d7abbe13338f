/*
 * Turns one JSON object into a flat record of 12 Strings. getInstance reads each key with
 * getString and passes the values by position to the all-arguments constructor, which copies them
 * into fields read and written through plain accessors. The no-argument constructor leaves every
 * field null, to be filled through setters. No validation or conversion is done.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Tiwenhuifuitem {
    private String VIEWS;
    private String MESSAGE;
    private String DATE;
    private String STATUS;
    private String IMG;
    private String YUE;
    private String USER_ID;
    private String PID;
    private String PUSER_ID;
    private String COMMENT_TIWEN_ID;
    private String TIWEN_ID;
    private String NAME;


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

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getPUSER_ID() {
        return PUSER_ID;
    }

    public void setPUSER_ID(String PUSER_ID) {
        this.PUSER_ID = PUSER_ID;
    }

    public String getCOMMENT_TIWEN_ID() {
        return COMMENT_TIWEN_ID;
    }

    public void setCOMMENT_TIWEN_ID(String COMMENT_TIWEN_ID) {
        this.COMMENT_TIWEN_ID = COMMENT_TIWEN_ID;
    }

    public String getTIWEN_ID() {
        return TIWEN_ID;
    }

    public void setTIWEN_ID(String TIWEN_ID) {
        this.TIWEN_ID = TIWEN_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * Leaves all 12 fields null until their setters are called.
     */
    public Tiwenhuifuitem() {
    }

    /**
     * All 12 parameters are Strings taken by position, so an argument placed in the wrong slot
     * compiles yet ends up in the wrong field.
     */
    public Tiwenhuifuitem(String VIEWS,
                          String MESSAGE,
                          String DATE,
                          String STATUS,
                          String IMG,
                          String YUE,
                          String USER_ID,
                          String PID,
                          String PUSER_ID,
                          String COMMENT_TIWEN_ID,
                          String TIWEN_ID,
                          String NAME) {
        this.VIEWS = VIEWS;
        this.MESSAGE = MESSAGE;
        this.DATE = DATE;
        this.STATUS = STATUS;
        this.IMG = IMG;
        this.YUE = YUE;
        this.USER_ID = USER_ID;
        this.PID = PID;
        this.PUSER_ID = PUSER_ID;
        this.COMMENT_TIWEN_ID = COMMENT_TIWEN_ID;
        this.TIWEN_ID = TIWEN_ID;
        this.NAME = NAME;
    }

    /**
     * Reads the 12 keys in the constructor's order. A single missing key, for example
     * "COMMENT_TIWEN_ID", makes getString throw JSONException, so no object is returned. Lookup is
     * case-sensitive, so the keys must match exactly.
     */
    public static Tiwenhuifuitem getInstance(JSONObject jsonObject) throws JSONException{
        return new Tiwenhuifuitem(
                jsonObject.getString("VIEWS"),
                jsonObject.getString("MESSAGE"),
                jsonObject.getString("DATE"),
                jsonObject.getString("STATUS"),
                jsonObject.getString("IMG"),
                jsonObject.getString("YUE"),
                jsonObject.getString("USER_ID"),
                jsonObject.getString("PID"),
                jsonObject.getString("PUSER_ID"),
                jsonObject.getString("COMMENT_TIWEN_ID"),
                jsonObject.getString("TIWEN_ID"),
                jsonObject.getString("NAME")
        );
    }
}
