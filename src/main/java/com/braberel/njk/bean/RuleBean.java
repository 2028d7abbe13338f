/*
 * Holds one agreement's name and content as two plain Strings, each null until its setter is
 * called, with no checks or derived values.
 */
package com.braberel.njk.bean;

public class RuleBean {

    private String agreementName;
    private String agreementContent;

    public String getAgreementContent() {
        return agreementContent;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }
}
