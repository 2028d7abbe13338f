/*
 * Groups one row of usage guidance as four strings: crop or place, what it prevents, the dosage
 * and the application method.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

public class DosageBean implements Serializable {
    private String cropPlace;
    private String prevention;
    private String dosage;
    private String applicationMethod;

    /**
     * This is the only constructor, so every instance starts with all four values given at once;
     * the setters can still replace each value later.
     */
    public DosageBean(String cropPlace, String prevention, String dosage, String applicationMethod) {
        this.cropPlace = cropPlace;
        this.prevention = prevention;
        this.dosage = dosage;
        this.applicationMethod = applicationMethod;
    }

    public String getApplicationMethod() {
        return applicationMethod;
    }

    public String getCropPlace() {
        return cropPlace;
    }

    public String getDosage() {
        return dosage;
    }

    public String getPrevention() {
        return prevention;
    }

    public void setApplicationMethod(String applicationMethod) {
        this.applicationMethod = applicationMethod;
    }

    public void setCropPlace(String cropPlace) {
        this.cropPlace = cropPlace;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setPrevention(String prevention) {
        this.prevention = prevention;
    }

}
