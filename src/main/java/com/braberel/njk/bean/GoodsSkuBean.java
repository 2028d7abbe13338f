/*
 * Holds one purchasable variant's data as a mutable record: every field is private and reached
 * only through a plain getter and setter pair, with no logic, validation or derived value between
 * them. Setters store exactly the reference they receive, so list fields share the caller's list
 * object and later changes to that list show through the getter. Fields left unset keep Java
 * defaults: 0 for the int fields and null for the String, BigDecimal, List and Long ones.
 */
package com.braberel.njk.bean;

import java.math.BigDecimal;
import java.util.List;

public class GoodsSkuBean {

    /**
     * Stored by reference; a null list and an empty list are different states that readers must
     * both handle.
     */
    private List<String> activeList;
    private String activeRemarks;
    private String cardImg;
    private int cartBuyNum;
    /**
     * Typed int while goodsId, goodsSkuId and skuId are Strings, so matching a cart row to a SKU
     * needs a conversion such as String.valueOf(cartGoodsId).
     */
    private int cartGoodsId;
    private int currectNum;
    private String goodsId;
    private String goodsName;
    private String goodsRemarks;
    private String goodsSkuId;
    private String goodsSkuName;
    /**
     * No method in this class relates maxNum, minNum, cartBuyNum or currectNum; any bounds check,
     * such as keeping a count between minNum and maxNum, is done by the caller.
     */
    private int maxNum;
    private int minNum;
    private String postage;
    /**
     * BigDecimal keeps decimal prices exact; compare prices with compareTo, because equals also
     * compares scale: new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false while
     * compareTo returns 0.
     */
    private BigDecimal price;
    private String priceExplain;
    private List<GoodsPriceBean> priceList;
    /**
     * Stored as a plain int; this class fixes no meaning for its values, and an unset bean reads
     * 0.
     */
    private int selectFlag;
    private String skuId;
    private String skuImg;
    private String skuName;
    private BigDecimal skuPrice;
    /**
     * Boxed Long, unlike the int counters, so it can be null; unboxing it into a primitive, as in
     * long n = getSkuStockNum(), throws NullPointerException when it was never set.
     */
    private Long skuStockNum;
    private String skuUnitId;

    public List<String> getActiveList() {
        return activeList;
    }

    public String getActiveRemarks() {
        return activeRemarks;
    }

    public String getCardImg() {
        return cardImg;
    }

    public int getCartBuyNum() {
        return cartBuyNum;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public int getCurrectNum() {
        return currectNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsRemarks() {
        return goodsRemarks;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public String getPostage() {
        return postage;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPriceExplain() {
        return priceExplain;
    }

    public List<GoodsPriceBean> getPriceList() {
        return priceList;
    }

    public int getSelectFlag() {
        return selectFlag;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public String getSkuName() {
        return skuName;
    }

    public BigDecimal getSkuPrice() {
        return skuPrice;
    }

    public Long getSkuStockNum() {
        return skuStockNum;
    }

    public String getSkuUnitId() {
        return skuUnitId;
    }

    public void setActiveList(List<String> activeList) {
        this.activeList = activeList;
    }

    public void setActiveRemarks(String activeRemarks) {
        this.activeRemarks = activeRemarks;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public void setCartBuyNum(int cartBuyNum) {
        this.cartBuyNum = cartBuyNum;
    }

    public void setCartGoodsId(int cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    public void setCurrectNum(int currectNum) {
        this.currectNum = currectNum;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsRemarks(String goodsRemarks) {
        this.goodsRemarks = goodsRemarks;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPriceExplain(String priceExplain) {
        this.priceExplain = priceExplain;
    }

    public void setPriceList(List<GoodsPriceBean> priceList) {
        this.priceList = priceList;
    }

    public void setSelectFlag(int selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuPrice(BigDecimal skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setSkuStockNum(Long skuStockNum) {
        this.skuStockNum = skuStockNum;
    }

    public void setSkuUnitId(String skuUnitId) {
        this.skuUnitId = skuUnitId;
    }
}
