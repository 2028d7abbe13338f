/*
 * Pairs a type name with a double amount through getters and setters. The amount defaults to 0.0,
 * and as binary floating point it holds decimal amounts such as 0.1 only approximately.
 */
package com.braberel.njk.bean;

public class UserBalanceBean {

    private String balanceTypeName;
    private double balanceUsable;

    public String getBalanceTypeName() {
        return balanceTypeName;
    }

    public double getBalanceUsable() {
        return balanceUsable;
    }

    public void setBalanceTypeName(String balanceTypeName) {
        this.balanceTypeName = balanceTypeName;
    }

    public void setBalanceUsable(double balanceUsable) {
        this.balanceUsable = balanceUsable;
    }
}
