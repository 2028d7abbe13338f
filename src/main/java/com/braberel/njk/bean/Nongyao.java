/*
 * Holds one record of seven String fields with uppercase names, each read and written through a
 * get/set pair that stores and returns the value unchanged, with only the default constructor and
 * no other logic.
 */
package com.braberel.njk.bean;

/**
 * Does not implement Serializable, so Java serialization of it, alone or inside a Serializable
 * object, throws NotSerializableException.
 */
public class Nongyao {

    private String NONGYAO_ID;
    private String ENAME;
    private String EFFECTIVE;
    private String LEVEL;
    private String TYPE;
    private String REGISTER_NUMBER;
    private String NAME;

    public String getNONGYAO_ID() {
        return NONGYAO_ID;
    }

    public void setNONGYAO_ID(String NONGYAO_ID) {
        this.NONGYAO_ID = NONGYAO_ID;
    }

    public String getENAME() {
        return ENAME;

    }

    public void setENAME(String ENAME) {
        this.ENAME = ENAME;
    }

    public String getEFFECTIVE() {
        return EFFECTIVE;

    }

    public void setEFFECTIVE(String EFFECTIVE) {
        this.EFFECTIVE = EFFECTIVE;
    }

    public String getLEVEL() {
        return LEVEL;

    }

    public void setLEVEL(String LEVEL) {
        this.LEVEL = LEVEL;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getREGISTER_NUMBER() {
        return REGISTER_NUMBER;

    }

    public void setREGISTER_NUMBER(String REGISTER_NUMBER) {
        this.REGISTER_NUMBER = REGISTER_NUMBER;
    }

    public String getNAME() {
        return NAME;

    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
