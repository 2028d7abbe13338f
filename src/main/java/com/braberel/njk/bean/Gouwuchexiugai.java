/*
 * Holds eight fields with plain getters and setters; the numeric ones are boxed Integers, so each
 * can be null and an unset value differs from 0. productId and productRemarkId are Strings while
 * cartId and cartProductId are Integers, so matching ids across them needs a conversion.
 */
package com.braberel.njk.bean;

public class Gouwuchexiugai {
    private Integer cartProductId;
    private Integer cartId;
    private String productId;
    private String productRemarkId;
    /**
     * Unboxing a null getter result throws NullPointerException: int n = getCartBuyNum() fails
     * when cartBuyNum was never set.
     */
    private Integer cartBuyNum;
    /**
     * The three flag fields accept any Integer, including null; no range is enforced here.
     */
    private Integer selectFlag;
    private Integer delFlag;
    private Integer allSelect;
    public Integer getCartProductId() {
        return cartProductId;
    }

    public void setCartProductId(Integer cartProductId) {
        this.cartProductId = cartProductId;
    }

    public Integer getCartId() {
        return cartId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductRemarkId() {
        return productRemarkId;
    }

    public void setProductRemarkId(String productRemarkId) {
        this.productRemarkId = productRemarkId;
    }

    public Integer getCartBuyNum() {
        return cartBuyNum;
    }

    public void setCartBuyNum(Integer cartBuyNum) {
        this.cartBuyNum = cartBuyNum;
    }

    public Integer getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(Integer selectFlag) {
        this.selectFlag = selectFlag;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public Integer getAllSelect() {
        return allSelect;
    }

    public void setAllSelect(Integer allSelect) {
        this.allSelect = allSelect;
    }
}
