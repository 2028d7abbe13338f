/*
 * Holds nine string fields through getters and setters only, with no constructor arguments or JSON
 * factory. Every value is text, so MAX and JIAN must be parsed before arithmetic:
 * Integer.parseInt("50") gives 50, while empty or non-numeric text throws NumberFormatException.
 */
package com.braberel.njk.bean;

public class YhjBean {

    /**
     * Each field stays null until its setter is called, so a getter used first returns null.
     */
    private String DATE;
    private String STATUS;
    private String IMG;
    private String MAX;
    private String USER_ID;
    private String END;
    private String COUPON_ID;
    private String JIAN;
    private String BEIZHU;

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

    public String getMAX() {
        return MAX;
    }

    public void setMAX(String MAX) {
        this.MAX = MAX;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getEND() {
        return END;
    }

    public void setEND(String END) {
        this.END = END;
    }

    public String getCOUPON_ID() {
        return COUPON_ID;
    }

    public void setCOUPON_ID(String COUPON_ID) {
        this.COUPON_ID = COUPON_ID;
    }

    public String getJIAN() {
        return JIAN;
    }

    public void setJIAN(String JIAN) {
        this.JIAN = JIAN;
    }

    public String getBEIZHU() {
        return BEIZHU;
    }

    public void setBEIZHU(String BEIZHU) {
        this.BEIZHU = BEIZHU;
    }
}
