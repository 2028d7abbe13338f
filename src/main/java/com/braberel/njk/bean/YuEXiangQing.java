package com.braberel.njk.bean;

/**
 * One kind of the user's balance (top-up, gift …) with what is left of it.
 */
public class YuEXiangQing {

    private String specialName;
    private String balance;

    public String getSpecialName() {
        return specialName;
    }

    public String getBalance() {
        return balance;
    }
}
