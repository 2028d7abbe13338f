package com.braberel.njk.utils;

/**
 * One spec added to the cart, as the add-to-cart request sends it: the user, the goods, the spec,
 * its count, and whether the spec's trade-in item (tradRemarkId) comes with it (productStatus "1").
 */
public class Jrgwc {
    private String userId;
    private String productId;
    private String remarkId;
    private String cartBuyNum;
    private String productStatus;
    private String tradRemarkId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public void setCartBuyNum(String cartBuyNum) {
        this.cartBuyNum = cartBuyNum;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public void setTradRemarkId(String tradRemarkId) {
        this.tradRemarkId = tradRemarkId;
    }
}
