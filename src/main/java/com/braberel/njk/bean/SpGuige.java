/*
 * Holds the values of one record as private fields with plain getters and setters, plus three
 * static nested holders: ProductActiveThresholdEntityBean referenced by a single field,
 * ProductRemarkPriceEntities kept as a List, and TradActiveModel referenced by a single field. No
 * method computes, validates or copies anything; each setter just assigns and each getter returns
 * what was assigned. The nested objects are tied to the outer one only through the references a
 * caller sets, and fields whose names repeat across the holders, such as thresholdId, are stored
 * separately in each. One field, discountPrice, is public and bypasses accessors entirely.
 */
package com.braberel.njk.bean;

import java.util.List;

/**
 * Without a declared constructor every reference field, including the nested holders and the list,
 * starts null, so a chain such as getProductActiveThresholdEntity().getActiveName() throws
 * NullPointerException until the holder has been set.
 */
public class SpGuige {

    private String remarkId;
    private String remark;
    private String productId;
    private String sort;
    /**
     * Price-like values in this class are Strings; arithmetic on them needs parsing, for example
     * Double.parseDouble("12.50") gives 12.5, while a null or non-numeric string makes that call
     * throw.
     */
    private String price;
    /**
     * minNum and maxNum are independent Strings and nothing here keeps minNum at or below maxNum;
     * comparing them as text misorders numbers, since "10".compareTo("9") is negative, so a caller
     * has to parse both first.
     */
    private String minNum;
    private String img;
    private String productExplain;
    private String postage;
    private String plantPrice;
    private String cardImg;
    private String inventory;
    private String maxNum;
    /**
     * The same name appears as an int in ProductActiveThresholdEntityBean and TradActiveModel; the
     * three setters are independent, so changing one value leaves the others untouched.
     */
    private int thresholdId;
    private Object comboImg;
    /**
     * An int that reads 0 until set, so an explicit 0 and an unset value look the same; the
     * TradActiveModel field of the same name behaves alike.
     */
    private int shareBill;
    private Object productName;
    /**
     * Holds the nested object by reference: setProductActiveThresholdEntity keeps the caller's
     * instance, so later edits made through either reference are seen by both.
     */
    private ProductActiveThresholdEntityBean productActiveThresholdEntity;
    private String cartBuyNum;
    private Object shareBillBuyGiveEntities;
    private Object buyGiveEntities;
    private Object tradeEntity;
    /**
     * An Object, so a flag stored here may be of any type; no method of this class reads it.
     */
    private Object selectFlag;
    private Object couponEntity;
    private Object shareBillCouponEntity;
    private Object giveEntity;
    /**
     * Typed Object here but int in TradActiveModel, so moving the value between them needs a null
     * check and a cast, while the nested field reads 0 when unset.
     */
    private Object countGiveNum;
    private Object productShareBillEntity;

    /**
     * A plain String with accessors; no other member of the class reads it.
     */
    private String anzhuo;
    /**
     * Unlike every other field of this class it is public and has no getter or setter, so callers
     * read and write it directly, and it starts null.
     */
    public String discountPrice;
    /**
     * Stored exactly as set; nothing derives it from productName, which is an Object, so keeping
     * the two consistent is the caller's job.
     */
    private int nameLength;
    /**
     * The setter keeps the caller's List itself and the getter hands back that same List, so
     * adding or removing entries through either changes what this object holds; null and empty
     * lists are both stored as given.
     */
    private List<ProductRemarkPriceEntities> productRemarkPriceEntities;
    private TradActiveModel tradActiveModel;
    /**
     * Set only through its setter; nothing in the class fills it from tradActiveModel or
     * productActiveThresholdEntity.
     */
    private String activeExplain;


    public String getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMinNum() {
        return minNum;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getProductExplain() {
        return productExplain;
    }

    public void setProductExplain(String productExplain) {
        this.productExplain = productExplain;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getPlantPrice() {
        return plantPrice;
    }

    public void setPlantPrice(String plantPrice) {
        this.plantPrice = plantPrice;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public int getThresholdId() {
        return thresholdId;
    }

    public void setThresholdId(int thresholdId) {
        this.thresholdId = thresholdId;
    }

    public Object getComboImg() {
        return comboImg;
    }

    public void setComboImg(Object comboImg) {
        this.comboImg = comboImg;
    }

    public int getShareBill() {
        return shareBill;
    }

    public void setShareBill(int shareBill) {
        this.shareBill = shareBill;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public ProductActiveThresholdEntityBean getProductActiveThresholdEntity() {
        return productActiveThresholdEntity;
    }

    public void setProductActiveThresholdEntity(ProductActiveThresholdEntityBean productActiveThresholdEntity) {
        this.productActiveThresholdEntity = productActiveThresholdEntity;
    }

    public String getCartBuyNum() {
        return cartBuyNum;
    }

    public void setCartBuyNum(String cartBuyNum) {
        this.cartBuyNum = cartBuyNum;
    }

    public Object getShareBillBuyGiveEntities() {
        return shareBillBuyGiveEntities;
    }

    public void setShareBillBuyGiveEntities(Object shareBillBuyGiveEntities) {
        this.shareBillBuyGiveEntities = shareBillBuyGiveEntities;
    }

    public Object getBuyGiveEntities() {
        return buyGiveEntities;
    }

    public void setBuyGiveEntities(Object buyGiveEntities) {
        this.buyGiveEntities = buyGiveEntities;
    }

    public Object getTradeEntity() {
        return tradeEntity;
    }

    public void setTradeEntity(Object tradeEntity) {
        this.tradeEntity = tradeEntity;
    }

    public Object getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(Object selectFlag) {
        this.selectFlag = selectFlag;
    }

    public Object getCouponEntity() {
        return couponEntity;
    }

    public void setCouponEntity(Object couponEntity) {
        this.couponEntity = couponEntity;
    }

    public Object getShareBillCouponEntity() {
        return shareBillCouponEntity;
    }

    public void setShareBillCouponEntity(Object shareBillCouponEntity) {
        this.shareBillCouponEntity = shareBillCouponEntity;
    }

    public Object getGiveEntity() {
        return giveEntity;
    }

    public void setGiveEntity(Object giveEntity) {
        this.giveEntity = giveEntity;
    }

    public Object getCountGiveNum() {
        return countGiveNum;
    }

    public void setCountGiveNum(Object countGiveNum) {
        this.countGiveNum = countGiveNum;
    }

    public Object getProductShareBillEntity() {
        return productShareBillEntity;
    }

    public void setProductShareBillEntity(Object productShareBillEntity) {
        this.productShareBillEntity = productShareBillEntity;
    }

    public String getAnzhuo() {
        return anzhuo;
    }

    public void setAnzhuo(String anzhuo) {
        this.anzhuo = anzhuo;
    }

    /**
     * Static, so it can be created without an SpGuige instance; its thresholdId is separate
     * storage from the outer thresholdId.
     */
    public static class ProductActiveThresholdEntityBean {

        private int thresholdId;
        private int activeTypeId;
        private String activeName;
        /**
         * The three threshold values mix types: thresholdOne and thresholdThree are Strings that
         * may be null, while thresholdTwo is an int that reads 0 when unset.
         */
        private String thresholdOne;
        private int thresholdTwo;
        private String thresholdThree;
        /**
         * beginTime and endTime are unparsed Strings; nothing checks their format or that one
         * comes before the other.
         */
        private String beginTime;
        private String endTime;
        private Object smsText;
        private Object remindText;
        /**
         * smsFlag and remindFlag are Objects, so a caller testing them must check the runtime type
         * before casting either.
         */
        private Object smsFlag;
        private Object remindFlag;
        /**
         * A String id kept apart from the outer remarkId; nothing compares the two.
         */
        private String tradRemarkId;
        private Object thresholdExplain;

        public int getThresholdId() {
            return thresholdId;
        }

        public void setThresholdId(int thresholdId) {
            this.thresholdId = thresholdId;
        }

        public int getActiveTypeId() {
            return activeTypeId;
        }

        public void setActiveTypeId(int activeTypeId) {
            this.activeTypeId = activeTypeId;
        }

        public String getActiveName() {
            return activeName;
        }

        public void setActiveName(String activeName) {
            this.activeName = activeName;
        }

        public String getThresholdOne() {
            return thresholdOne;
        }

        public void setThresholdOne(String thresholdOne) {
            this.thresholdOne = thresholdOne;
        }

        public int getThresholdTwo() {
            return thresholdTwo;
        }

        public void setThresholdTwo(int thresholdTwo) {
            this.thresholdTwo = thresholdTwo;
        }

        public String getThresholdThree() {
            return thresholdThree;
        }

        public void setThresholdThree(String thresholdThree) {
            this.thresholdThree = thresholdThree;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Object getSmsText() {
            return smsText;
        }

        public void setSmsText(Object smsText) {
            this.smsText = smsText;
        }

        public Object getRemindText() {
            return remindText;
        }

        public void setRemindText(Object remindText) {
            this.remindText = remindText;
        }

        public Object getSmsFlag() {
            return smsFlag;
        }

        public void setSmsFlag(Object smsFlag) {
            this.smsFlag = smsFlag;
        }

        public Object getRemindFlag() {
            return remindFlag;
        }

        public void setRemindFlag(Object remindFlag) {
            this.remindFlag = remindFlag;
        }

        public String getTradRemarkId() {
            return tradRemarkId;
        }

        public void setTradRemarkId(String tradRemarkId) {
            this.tradRemarkId = tradRemarkId;
        }

        public Object getThresholdExplain() {
            return thresholdExplain;
        }

        public void setThresholdExplain(Object thresholdExplain) {
            this.thresholdExplain = thresholdExplain;
        }
    }

    public int getNameLength() {
        return nameLength;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }

    public List<ProductRemarkPriceEntities> getProductRemarkPriceEntities() {
        return productRemarkPriceEntities;
    }

    public void setProductRemarkPriceEntities(List<ProductRemarkPriceEntities> productRemarkPriceEntities) {
        this.productRemarkPriceEntities = productRemarkPriceEntities;
    }

    /**
     * Holds one entry of the list kept by the outer class; its remarkId is stored independently
     * and nothing checks that it matches the outer remarkId.
     */
    public static class ProductRemarkPriceEntities {

        private String priceId;
        /**
         * min and max are Strings with no ordering check between them, so range tests on them need
         * parsing first.
         */
        private String min;
        private String max;
        private String price;
        private String remarkId;
        /**
         * A boxed Double that stays null until set; assigning getYuanjia() to a primitive double
         * unboxes it and throws NullPointerException in that case.
         */
        private Double yuanjia;


        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRemarkId() {
            return remarkId;
        }

        public void setRemarkId(String remarkId) {
            this.remarkId = remarkId;
        }

        public Double getYuanjia() {
            return yuanjia;
        }

        /**
         * Accepts null, which leaves getYuanjia returning null afterwards.
         */
        public void setYuanjia(Double yuanjia) {
            this.yuanjia = yuanjia;
        }
    }

    /**
     * Returns the stored TradActiveModel or null; the getter does not create one on demand.
     */
    public TradActiveModel getTradActiveModel() {
        return tradActiveModel;
    }

    public void setTradActiveModel(TradActiveModel tradActiveModel) {
        this.tradActiveModel = tradActiveModel;
    }

    public String getActiveExplain() {
        return activeExplain;
    }

    public void setActiveExplain(String activeExplain) {
        this.activeExplain = activeExplain;
    }


     /**
      * Repeats many field names of the outer class with its own storage, so setting price on an
      * SpGuige does not change the price of its TradActiveModel, or the reverse; it adds
      * shareBillRemarkId and declares countGiveNum as int.
      */
     public static class TradActiveModel {

        private String remarkId;
        private String remark;
        private String productId;
        private String sort;
        private String price;
        private String minNum;
        private String img;
        private String productExplain;
        private String postage;
        private String plantPrice;
        private String cardImg;
        private String inventory;
        private String maxNum;
        private int thresholdId;
        private Object comboImg;
        private int shareBill;
        /**
         * Typed Object, so any value or null is accepted and callers must check its type before
         * casting.
         */
        private Object shareBillRemarkId;
        private Object productName;
        private int countGiveNum;

        public String getRemarkId() {
            return remarkId;
        }

        public void setRemarkId(String remarkId) {
            this.remarkId = remarkId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMinNum() {
            return minNum;
        }

        public void setMinNum(String minNum) {
            this.minNum = minNum;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getProductExplain() {
            return productExplain;
        }

        public void setProductExplain(String productExplain) {
            this.productExplain = productExplain;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getPlantPrice() {
            return plantPrice;
        }

        public void setPlantPrice(String plantPrice) {
            this.plantPrice = plantPrice;
        }

        public String getCardImg() {
            return cardImg;
        }

        public void setCardImg(String cardImg) {
            this.cardImg = cardImg;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(String maxNum) {
            this.maxNum = maxNum;
        }

        public int getThresholdId() {
            return thresholdId;
        }

        public void setThresholdId(int thresholdId) {
            this.thresholdId = thresholdId;
        }

        public Object getComboImg() {
            return comboImg;
        }

        public void setComboImg(Object comboImg) {
            this.comboImg = comboImg;
        }

        public int getShareBill() {
            return shareBill;
        }

        public void setShareBill(int shareBill) {
            this.shareBill = shareBill;
        }

        public Object getShareBillRemarkId() {
            return shareBillRemarkId;
        }

        public void setShareBillRemarkId(Object shareBillRemarkId) {
            this.shareBillRemarkId = shareBillRemarkId;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public int getCountGiveNum() {
            return countGiveNum;
        }

        /**
         * Takes a primitive int, so passing a null Integer taken from the outer class's
         * Object-typed countGiveNum unboxes it and throws NullPointerException; a default has to
         * be chosen first.
         */
        public void setCountGiveNum(int countGiveNum) {
            this.countGiveNum = countGiveNum;
        }
    }
}
