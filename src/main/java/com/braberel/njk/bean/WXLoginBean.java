package com.braberel.njk.bean;

/**
 * The WeChat user the login screen gets from WXEntryActivity (WeChat's user info JSON).
 */
public class WXLoginBean {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
