/*
 * Holds one record of fifteen string fields taken from a JSON object. Instances come either from
 * the no-argument constructor followed by setters, or from getInstance, which reads every field by
 * its upper-case key and passes the values in order to the full constructor. The field names match
 * the JSON keys exactly, and the getters return the stored strings unchanged.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Tiwenpinglun {
    private String IMG;
    private String COMMENT_TIWEN_ID;
    private String ZAN;
    private String YUE;
    private String USER_ID;
    private String PID;
    private String COMMENT;
    private String NAME;
    private String VIEWS;
    private String MESSAGE;
    private String DATE;
    private String STATUS;
    private String TIWEN_ID;
    private String PUSER_ID;
    private String CIMG;

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getCOMMENT_TIWEN_ID() {
        return COMMENT_TIWEN_ID;
    }

    public void setCOMMENT_TIWEN_ID(String COMMENT_TIWEN_ID) {
        this.COMMENT_TIWEN_ID = COMMENT_TIWEN_ID;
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

    /**
     * Returns the value set either by the full constructor's thirteenth argument or by
     * setUSER_ID1, since no setter carries the TIWEN_ID name.
     */
    public String getTIWEN_ID() {
        return TIWEN_ID;
    }

    // Despite its name, this setter stores TIWEN_ID.
    public void setUSER_ID1(String USER_ID1) {
        this.TIWEN_ID = USER_ID1;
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
     * Leaves every field null until a setter runs, so getters called first return null.
     */
    public Tiwenpinglun() {
    }

    /**
     * The arguments are positional and all of type String, so swapping two of them still compiles.
     * Their order must match the getString calls in getInstance: for example, the fifth argument
     * becomes USER_ID and the thirteenth becomes TIWEN_ID.
     */
    public Tiwenpinglun(String IMG, String COMMENT_TIWEN_ID, String ZAN, String YUE, String USER_ID, String PID, String COMMENT, String NAME, String VIEWS, String MESSAGE, String DATE, String STATUS, String TIWEN_ID, String PUSER_ID, String CIMG) {
        this.IMG = IMG;
        this.COMMENT_TIWEN_ID = COMMENT_TIWEN_ID;
        this.ZAN = ZAN;
        this.YUE = YUE;
        this.USER_ID = USER_ID;
        this.PID = PID;
        this.COMMENT = COMMENT;
        this.NAME = NAME;
        this.VIEWS = VIEWS;
        this.MESSAGE = MESSAGE;
        this.DATE = DATE;
        this.STATUS = STATUS;
        this.TIWEN_ID = TIWEN_ID;
        this.PUSER_ID = PUSER_ID;
        this.CIMG = CIMG;
    }

    /**
     * Reads all fifteen keys with JSONObject.getString before the constructor runs. If any key is
     * absent, a JSONException is thrown and no object is returned. A null object fails with a
     * NullPointerException on the first call.
     */
    public static Tiwenpinglun getInstance(JSONObject object) throws JSONException {
        return new Tiwenpinglun(object.getString("IMG"), object.getString("COMMENT_TIWEN_ID"), object.getString("ZAN"), object.getString("YUE"), object.getString("USER_ID"), object.getString("PID"), object.getString("COMMENT"), object.getString("NAME"), object.getString("VIEWS"), object.getString("MESSAGE"), object.getString("DATE")
                , object.getString("STATUS"), object.getString("TIWEN_ID"), object.getString("PUSER_ID"), object.getString("CIMG"));
    }
}
