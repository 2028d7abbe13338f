package com.braberel.njk.bean;

/**
 * One picture of the goods detail's banner.
 */
public class Lunboshangpin {
    private String productImg;

    public String getProductImg() {
        return productImg;
    }
}
