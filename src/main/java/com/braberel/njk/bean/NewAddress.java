/*
 * Holds one address record as eight String fields with uppercase names, each reached through a
 * get/set pair that stores and returns the value unchanged.
 */
package com.braberel.njk.bean;

/**
 * Does not implement Serializable, unlike Medingdan, so writing it with Java serialization throws
 * NotSerializableException.
 */
public class NewAddress {

    /**
     * Every field starts as null, including ADDRESS_ID and USER_ID, and no setter rejects null or
     * empty values.
     */
    private String STATUS;
    private String CITY;
    private String PHONE;
    private String ADDRESS;
    private String USER_ID;
    private String PROVINCE;
    private String ADDRESS_ID;
    private String NAME;


    public String getSTATUS() {
        return STATUS;

    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getCITY() {
        return CITY;

    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getPHONE() {
        return PHONE;

    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getADDRESS() {
        return ADDRESS;

    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getUSER_ID() {
        return USER_ID;

    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPROVINCE() {
        return PROVINCE;

    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public String getADDRESS_ID() {
        return ADDRESS_ID;

    }

    public void setADDRESS_ID(String ADDRESS_ID) {
        this.ADDRESS_ID = ADDRESS_ID;
    }

    public String getNAME() {
        return NAME;

    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
