/*
 * Holds one row of thirteen String fields with uppercase names, filled through setters, through
 * the all-arguments constructor, or from an org.json JSONObject via getInstance. getInstance reads
 * each key by name and passes the values to the constructor in a fixed positional order, so the
 * key list, the parameter list and the field assignments must stay aligned.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Newdingdan {

    /**
     * Numeric-looking values such as PRICE, NUM and RNUM are kept as Strings and must be parsed
     * before arithmetic.
     */
    private String STATUS;
    private String RNUM;
    private String IMG;
    private String REMARK_ID;
    private String PRICE;
    private String NUM;
    private String USER_ID;
    private String PRODUCT_ID;
    private String PRODUCT_NAME;
    private String CART_ID;
    private String REMARK;
    private String SHUOMING;
    private String ACTIVITYSTATUS_PRO;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getRNUM() {
        return RNUM;
    }

    public void setRNUM(String RNUM) {
        this.RNUM = RNUM;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getREMARK_ID() {
        return REMARK_ID;
    }

    public void setREMARK_ID(String REMARK_ID) {
        this.REMARK_ID = REMARK_ID;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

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

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getCART_ID() {
        return CART_ID;
    }

    public void setCART_ID(String CART_ID) {
        this.CART_ID = CART_ID;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getSHUOMING() {
        return SHUOMING;
    }

    public void setSHUOMING(String SHUOMING) {
        this.SHUOMING = SHUOMING;
    }

    public String getACTIVITYSTATUS_PRO() {
        return ACTIVITYSTATUS_PRO;
    }

    public void setACTIVITYSTATUS_PRO(String ACTIVITYSTATUS_PRO) {
        this.ACTIVITYSTATUS_PRO = ACTIVITYSTATUS_PRO;
    }

    /**
     * Leaves every field null; use it when filling the object through setters.
     */
    public Newdingdan() {
    }

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments passed in swapped
     * positions; each value reaches the field of the same name only if callers keep this exact
     * order.
     */
    public Newdingdan(String STATUS, String RNUM, String IMG, String REMARK_ID, String PRICE, String NUM, String USER_ID, String PRODUCT_ID, String PRODUCT_NAME, String CART_ID, String REMARK, String SHUOMING, String ACTIVITYSTATUS_PRO) {
        this.STATUS = STATUS;
        this.RNUM = RNUM;
        this.IMG = IMG;
        this.REMARK_ID = REMARK_ID;
        this.PRICE = PRICE;
        this.NUM = NUM;
        this.USER_ID = USER_ID;
        this.PRODUCT_ID = PRODUCT_ID;
        this.PRODUCT_NAME = PRODUCT_NAME;
        this.CART_ID = CART_ID;
        this.REMARK = REMARK;
        this.SHUOMING = SHUOMING;
        this.ACTIVITYSTATUS_PRO = ACTIVITYSTATUS_PRO;
    }

    /**
     * Reads all thirteen keys with getString, which throws JSONException when a key is absent, so
     * a JSON object missing even one of them yields no instance rather than a partly filled one; a
     * null jsonObject raises NullPointerException on the first read.
     */
    public static Newdingdan getInstance(JSONObject jsonObject) throws JSONException {
        return new Newdingdan(
                jsonObject.getString("STATUS"),
                jsonObject.getString("RNUM"),
                jsonObject.getString("IMG"),
                jsonObject.getString("REMARK_ID"),
                jsonObject.getString("PRICE"),
                jsonObject.getString("NUM"),
                jsonObject.getString("USER_ID"),
                jsonObject.getString("PRODUCT_ID"),
                jsonObject.getString("PRODUCT_NAME"),
                jsonObject.getString("CART_ID"),
                jsonObject.getString("REMARK"),
                jsonObject.getString("SHUOMING"),
                jsonObject.getString("ACTIVITYSTATUS_PRO")
        );
    }
}
