package com.braberel.njk.utils;

import java.io.Serializable;

/**
 * The WeChat user a WeChat login hands back (nickname, head image, unionid, openid), passed on to
 * the account-linking screens.
 */
public class Wxuser implements Serializable {

    private String name;
    private String headImageUrl;
    private String unionid;
    private String openid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
