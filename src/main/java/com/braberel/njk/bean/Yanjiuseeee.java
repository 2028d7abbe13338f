/*
 * Holds five strings through getters and setters only, with no constructor arguments or JSON
 * factory, so each field stays null until its setter runs.
 */
package com.braberel.njk.bean;

public class Yanjiuseeee {
    private String IMG;
    private String NAME;
    private String MESSAGE;
    private String SUBJECT;
    private String DATE;

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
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
}
