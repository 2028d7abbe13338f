/*
 * Holds one pesticide registration record as read-only values: each field has only a getter, so
 * data arrives through deserialization. Being Serializable lets a record be handed on whole.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

/**
 * A registered pesticide as the certificate lookup lists it; its registration and use are HTML.
 */
public class Nongyaobean implements Serializable {

    private String pesticideId;
    private String registeredNumber;
    private String name;
    private String type;
    private String effective;
    private String companyName;
    private String registerInfo;
    private String employ;

    public String getPesticideId() {
        return pesticideId;
    }

    public String getRegisteredNumber() {
        return registeredNumber;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getEffective() {
        return effective;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRegisterInfo() {
        return registerInfo;
    }

    public String getEmploy() {
        return employ;
    }
}
