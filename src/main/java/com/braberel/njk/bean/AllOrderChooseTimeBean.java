/*
 * Pairs a text label with a checked flag. The constructor sets only tip, so isCheck starts false
 * until setCheck is called.
 */
package com.braberel.njk.bean;

public class AllOrderChooseTimeBean {

    private String tip;
    private boolean isCheck;

    public AllOrderChooseTimeBean(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
