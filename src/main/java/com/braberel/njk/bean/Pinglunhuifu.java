/*
 * Stores one reply record as thirteen String fields. An instance is either built empty and filled
 * through setters, or built in one step from a JSONObject by getInstance, which reads each key by
 * its exact upper-case name. getInstance passes the values to the full constructor in that
 * constructor's parameter order. Every field is text, so any numeric or date-like value arrives as
 * a string and callers must do their own parsing.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Pinglunhuifu {
    private String IMG;
    private String YUE;
    private String USER_ID;
    private String PID;
    private String COMMENT_TIWEN_ID;
    private String NAME;
    private String VIEWS;
    private String PNAME;
    private String MESSAGE;
    private String DATE;
    private String STATUS;
    private String PUSER_ID;
    private String TIWEN_ID;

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

    public String getCOMMENT_TIWEN_ID() {
        return COMMENT_TIWEN_ID;
    }

    public void setCOMMENT_TIWEN_ID(String COMMENT_TIWEN_ID) {
        this.COMMENT_TIWEN_ID = COMMENT_TIWEN_ID;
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

    public String getTIWEN_ID() {
        return TIWEN_ID;
    }

    public void setTIWEN_ID(String TIWEN_ID) {
        this.TIWEN_ID = TIWEN_ID;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public Pinglunhuifu() {
    }

    /**
     * The argument order must match the call in getInstance. Every parameter is a String, so two
     * swapped arguments still compile and silently store values under the wrong fields.
     */
    public Pinglunhuifu(String IMG, String YUE, String USER_ID, String PID, String COMMENT_TIWEN_ID, String NAME, String VIEWS, String PNAME, String MESSAGE, String DATE, String STATUS, String PUSER_ID, String TIWEN_ID) {
        this.IMG = IMG;
        this.YUE = YUE;
        this.USER_ID = USER_ID;
        this.PID = PID;
        this.COMMENT_TIWEN_ID = COMMENT_TIWEN_ID;
        this.NAME = NAME;
        this.VIEWS = VIEWS;
        this.PNAME = PNAME;
        this.MESSAGE = MESSAGE;
        this.DATE = DATE;
        this.STATUS = STATUS;
        this.PUSER_ID = PUSER_ID;
        this.TIWEN_ID = TIWEN_ID;
    }

    /**
     * Reads all thirteen keys with getString, which throws JSONException when a key is absent. A
     * record missing even one field therefore yields no object rather than a partial one, so a
     * caller parsing a list must catch the exception for each item if it wants to skip bad
     * entries.
     */
    public static Pinglunhuifu getInstance(JSONObject jsonObject)throws JSONException{
        // Keys are matched case-sensitively, so a payload using lower-case names such as user_id
        // fails here.
        Pinglunhuifu use = new Pinglunhuifu(jsonObject.getString("IMG"),jsonObject.getString("YUE"),jsonObject.getString("USER_ID"),
                jsonObject.getString("PID"),jsonObject.getString("COMMENT_TIWEN_ID"),
                jsonObject.getString("NAME"),jsonObject.getString("VIEWS"),jsonObject.getString("PNAME"),
                jsonObject.getString("MESSAGE"),jsonObject.getString("DATE"),
                jsonObject.getString("STATUS"),jsonObject.getString("PUSER_ID"),
                jsonObject.getString("TIWEN_ID"));
        return use;
    }
}
