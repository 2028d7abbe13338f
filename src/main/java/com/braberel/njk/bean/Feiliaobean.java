/*
 * Holds one fertilizer's registration data, read through getters. The class has no constructor or
 * setters, so every field stays null (0 for recordType) unless filled from outside the class.
 * Because it is Serializable, it can be passed in an Intent extra.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

/**
 * A registered fertilizer as the certificate lookup lists it; recordType 0 is a registration number, 1 a record number.
 */
public class Feiliaobean implements Serializable {

    private String manureId;
    private String registeredNumber;
    private String registerInfo;
    /**
     * Defaults to 0 when never set, which reads the same as a registration number.
     */
    private int recordType;
    private String name;
    private String manureName;
    private String type;
    private String effective;
    private String crop;
    private String companyName;

    public String getManureId() {
        return manureId;
    }

    public String getRegisteredNumber() {
        return registeredNumber;
    }

    public String getRegisterInfo() {
        return registerInfo;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getName() {
        return name;
    }

    public String getManureName() {
        return manureName;
    }

    public String getType() {
        return type;
    }

    public String getEffective() {
        return effective;
    }

    public String getCrop() {
        return crop;
    }

    public String getCompanyName() {
        return companyName;
    }
}
