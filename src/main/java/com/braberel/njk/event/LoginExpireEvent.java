/*
 * Carries one boolean telling receivers whether the login has expired; the constructor sets it and
 * setExpire may change it.
 */
package com.braberel.njk.event;

/**
 * 登录过期事件
 */
public class LoginExpireEvent {
    private boolean isExpire;

    public LoginExpireEvent(boolean isExpire) {
        this.isExpire = isExpire;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }
}
