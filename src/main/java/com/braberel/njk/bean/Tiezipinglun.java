/*
 * Turns one JSON object into a flat record of 15 Strings. getInstance reads each key with
 * getString and passes the values by position to the all-arguments constructor, which copies them
 * into fields exposed by plain getters and setters. The no-argument constructor instead leaves
 * every field null, to be filled through setters. The class keeps no other state and does no
 * validation or conversion.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Tiezipinglun {
    private String IMG;
    private String COMMENT_POST_ID;
    private String ZAN;
    private String YUE;
    private String USER_ID;
    private String TID;
    private String COMMENT;
    private String NAME;
    private String VIEWS;
    private String MESSAGE;
    private String DATE;
    private String STATUS;
    private String USER_ID1;
    private String PUSER_ID;
    private String CIMG;


    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getCOMMENT_POST_ID() {
        return COMMENT_POST_ID;
    }

    public void setCOMMENT_POST_ID(String COMMENT_POST_ID) {
        this.COMMENT_POST_ID = COMMENT_POST_ID;
    }

    public String getZAN() {
        return ZAN;
    }

    public void setZAN(String ZAN) {
        this.ZAN = ZAN;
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

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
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

    public String getCIMG() {
        return CIMG;
    }

    public void setCIMG(String CIMG) {
        this.CIMG = CIMG;
    }

    /**
     * Leaves all 15 fields null, so each value must be assigned through its setter before use.
     */
    public Tiezipinglun() {
    }

    /**
     * Takes all 15 values by position. Every parameter is a String, so swapping two arguments
     * still compiles but silently stores the values in the wrong fields; callers must follow the
     * declared order exactly.
     */
    public Tiezipinglun(String IMG,
                        String COMMENT_POST_ID,
                        String ZAN,
                        String YUE,
                        String USER_ID,
                        String TID,
                        String COMMENT,
                        String NAME,
                        String VIEWS,
                        String MESSAGE,
                        String DATE,
                        String STATUS,
                        String USER_ID1,
                        String PUSER_ID,
                        String CIMG) {
        this.IMG = IMG;
        this.COMMENT_POST_ID = COMMENT_POST_ID;
        this.ZAN = ZAN;
        this.YUE = YUE;
        this.USER_ID = USER_ID;
        this.TID = TID;
        this.COMMENT = COMMENT;
        this.NAME = NAME;
        this.VIEWS = VIEWS;
        this.MESSAGE = MESSAGE;
        this.DATE = DATE;
        this.STATUS = STATUS;
        this.USER_ID1 = USER_ID1;
        this.PUSER_ID = PUSER_ID;
        this.CIMG = CIMG;
    }

    /**
     * Reads the 15 keys in the constructor's order. org.json's getString throws JSONException when
     * a key is missing, so one absent key such as "CIMG" aborts the whole call and no object is
     * returned. Key lookup is case-sensitive, so "USER_ID1" and "PUSER_ID" must appear exactly as
     * written.
     */
    public static Tiezipinglun getInstance(JSONObject jsonObject) throws JSONException{
        return new Tiezipinglun(
                jsonObject.getString("IMG"),
                jsonObject.getString("COMMENT_POST_ID"),
                jsonObject.getString("ZAN"),
                jsonObject.getString("YUE"),
                jsonObject.getString("USER_ID"),
                jsonObject.getString("TID"),
                jsonObject.getString("COMMENT"),
                jsonObject.getString("NAME"),
                jsonObject.getString("VIEWS"),
                jsonObject.getString("MESSAGE"),
                jsonObject.getString("DATE"),
                jsonObject.getString("STATUS"),
                jsonObject.getString("USER_ID1"),
                jsonObject.getString("PUSER_ID"),
                jsonObject.getString("CIMG")
        );
    }
}
