/*
 * Carries a login result as the string wxInfo, which can be replaced after construction; null
 * passes through unchecked.
 */
package com.braberel.njk.event;

public class LoginEvent {
    private String wxInfo;

    public LoginEvent(String wxInfo) {
        this.wxInfo = wxInfo;
    }

    public String getWxInfo() {
        return wxInfo;
    }

    public void setWxInfo(String wxInfo) {
        this.wxInfo = wxInfo;
    }
}
