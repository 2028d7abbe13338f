/*
 * Turns one JSON object into a flat record of 21 Strings. getInstance reads each key with
 * getString and hands the values, in order, to the all-arguments constructor, which copies them
 * into fields exposed by getters and setters. The no-argument constructor leaves every field null,
 * to be filled through setters instead. Most keys are upper case, but "url" and "t_o_r" are lower
 * case and must arrive that way. Nothing is validated or converted.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Tiwen {
    private String ZAN;
    private String COLLECTION;
    private String T_IMG;
    private String STATUS;
    private String COMMENT;
    private String url;
    private String JIANJIE;
    private String FIMG;
    private String IMG;
    private String ID;
    private String SUBJECT;
    private String DATE;
    private String HUIFU;
    private String VIEWS;
    private String USER_ID;
    private String t_o_r;
    private String ADDRESS;
    private String USERNAME;
    private String USERIMG;
    private String PRO_NAME;
    private String MESSAGE;


    public String getZAN() {
        return ZAN;
    }

    public void setZAN(String ZAN) {
        this.ZAN = ZAN;
    }

    public String getCOLLECTION() {
        return COLLECTION;
    }

    public void setCOLLECTION(String COLLECTION) {
        this.COLLECTION = COLLECTION;
    }

    public String getT_IMG() {
        return T_IMG;
    }

    /**
     * The parameter t_IMG differs from the field T_IMG only in the case of its first letter, so
     * the assignment without this. still reaches the field.
     */
    public void setT_IMG(String t_IMG) {
        T_IMG = t_IMG;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJIANJIE() {
        return JIANJIE;
    }

    public void setJIANJIE(String JIANJIE) {
        this.JIANJIE = JIANJIE;
    }

    public String getFIMG() {
        return FIMG;
    }

    public void setFIMG(String FIMG) {
        this.FIMG = FIMG;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getHUIFU() {
        return HUIFU;
    }

    public void setHUIFU(String HUIFU) {
        this.HUIFU = HUIFU;
    }

    public String getVIEWS() {
        return VIEWS;
    }

    public void setVIEWS(String VIEWS) {
        this.VIEWS = VIEWS;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getT_o_r() {
        return t_o_r;
    }

    public void setT_o_r(String t_o_r) {
        this.t_o_r = t_o_r;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getUSERIMG() {
        return USERIMG;
    }

    public void setUSERIMG(String USERIMG) {
        this.USERIMG = USERIMG;
    }

    public String getPRO_NAME() {
        return PRO_NAME;
    }

    public void setPRO_NAME(String PRO_NAME) {
        this.PRO_NAME = PRO_NAME;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    /**
     * Leaves all 21 fields null, so each value must be assigned through its setter before use.
     */
    public Tiwen() {
    }

    /**
     * Takes 21 positional String parameters. Swapped arguments compile without error but store
     * values in the wrong fields, so callers must keep to this order.
     */
    public Tiwen(String ZAN,
                 String COLLECTION,
                 String T_IMG,
                 String STATUS,
                 String COMMENT,
                 String url,
                 String JIANJIE,
                 String FIMG,
                 String IMG,
                 String ID,
                 String SUBJECT,
                 String DATE,
                 String HUIFU,
                 String VIEWS,
                 String USER_ID,
                 String t_o_r,
                 String ADDRESS,
                 String USERNAME,
                 String USERIMG,
                 String PRO_NAME,
                 String MESSAGE) {
        this.ZAN = ZAN;
        this.COLLECTION = COLLECTION;
        // Here the parameter T_IMG shadows the field of the same name, so this. is needed. Without
        // it the parameter would be assigned to itself and the field would stay null.
        this.T_IMG =T_IMG;
        this.STATUS = STATUS;
        this.COMMENT = COMMENT;
        this.url = url;
        this.JIANJIE = JIANJIE;
        this.FIMG = FIMG;
        this.IMG = IMG;
        this.ID = ID;
        this.SUBJECT = SUBJECT;
        this.DATE = DATE;
        this.HUIFU = HUIFU;
        this.VIEWS = VIEWS;
        this.USER_ID = USER_ID;
        this.t_o_r = t_o_r;
        this.ADDRESS = ADDRESS;
        this.USERNAME = USERNAME;
        this.USERIMG = USERIMG;
        this.PRO_NAME = PRO_NAME;
        this.MESSAGE = MESSAGE;
    }

    /**
     * getString throws JSONException when any of the 21 keys is absent, so the whole object fails
     * rather than coming back partly filled. Keys are matched case-sensitively, so a key sent as
     * "URL" would not satisfy "url".
     */
    public static Tiwen getInstance(JSONObject jsonObject) throws JSONException{
        return new Tiwen(
                jsonObject.getString("ZAN"),
                jsonObject.getString("COLLECTION"),
                jsonObject.getString("T_IMG"),
                jsonObject.getString("STATUS"),
                jsonObject.getString("COMMENT"),
                jsonObject.getString("url"),
                jsonObject.getString("JIANJIE"),
                jsonObject.getString("FIMG"),
                jsonObject.getString("IMG"),
                jsonObject.getString("ID"),
                jsonObject.getString("SUBJECT"),
                jsonObject.getString("DATE"),
                jsonObject.getString("HUIFU"),
                jsonObject.getString("VIEWS"),
                jsonObject.getString("USER_ID"),
                jsonObject.getString("t_o_r"),
                jsonObject.getString("ADDRESS"),
                jsonObject.getString("USERNAME"),
                jsonObject.getString("USERIMG"),
                jsonObject.getString("PRO_NAME"),
                jsonObject.getString("MESSAGE")
        );
    }
}
