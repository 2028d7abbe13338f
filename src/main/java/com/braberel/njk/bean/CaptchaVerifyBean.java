/*
 * Holds a captcha response: an image string, a uuid and a flag saying whether the captcha is
 * enabled, which is false until set.
 */
package com.braberel.njk.bean;

public class CaptchaVerifyBean {

    private String img;
    private String uuid;
    private boolean captchaEnabled;

    public String getImg() {
        return img;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isCaptchaEnabled() {
        return captchaEnabled;
    }

    public void setCaptchaEnabled(boolean captchaEnabled) {
        this.captchaEnabled = captchaEnabled;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
