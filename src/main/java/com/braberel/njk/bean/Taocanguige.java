/*
 * Holds one record as plain mutable state in three nested levels. A Taocanguige carries its own
 * fields plus a list of ProductRemarkEntitiesBean, and each of those carries a list of
 * ProductRemarkPriceEntities. No method computes anything: every getter returns the stored field
 * and every setter overwrites it, so data goes in only through setters or the one public field and
 * comes out only through getters. No field is initialized here, so a fresh object has null in
 * every reference field and 0 in every int field until something sets them. Nothing checks or
 * converts values, so any validation or parsing of the String contents falls to the callers.
 */
package com.braberel.njk.bean;

import java.util.List;

/**
 * There is no declared constructor, so Java supplies a public no-argument one. Instances therefore
 * start empty and are filled field by field.
 */
public class Taocanguige {

    /**
     * Most scalar values, including repertoryNum, min_buy and postage, are kept as String. Any
     * arithmetic on them needs parsing by the caller, and Integer.parseInt or Double.parseDouble
     * throws NumberFormatException on text that is not a number.
     */
    private String productId;
    private String productName;
    private String remarks;
    private String repertoryNum;
    private String img;
    private String min_buy;
    private String postage;
    private String typeId;
    private String soldFlag;
    private String details;
    private String component;
    private String providerName;
    private String detailTypeId;
    private String activeImg;
    private String researchTopImg;
    /**
     * These fields are declared as Object, so they accept any value and keep no static type. A
     * reader must test with instanceof or cast, and a cast to the wrong type throws
     * ClassCastException.
     */
    private Object productionName;
    private Object productImgEntities;
    private Object detailTypeName;
    private Object comboEntity;
    private Object createTime;
    private Object videoUrl;
    private Object comboImg;
    private Object shareTime;
    private Object countResearch;
    private Object productResearchModels;
    /**
     * The int fields cannot hold null. A field that was never set reads as 0, so a getter
     * returning 0 does not tell a stored zero apart from a value that was never assigned.
     */
    private int sort;
    private String sendShopDay;
    private int provider;
    private String providerPhone;
    private int combo;
    private int bigImg;
    private int shareViews;
    /**
     * This is the first nesting level. It stays null until setProductRemarkEntities is called, so
     * code that iterates it needs a null check.
     */
    private List<ProductRemarkEntitiesBean> productRemarkEntities;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSoldFlag() {
        return soldFlag;
    }

    public void setSoldFlag(String soldFlag) {
        this.soldFlag = soldFlag;
    }

    /**
     * This returns an int, while the nested ProductRemarkEntitiesBean keeps its sort as a String,
     * so comparing the two levels needs a conversion.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getMin_buy() {
        return min_buy;
    }

    public void setMin_buy(String min_buy) {
        this.min_buy = min_buy;
    }

    public String getRepertoryNum() {
        return repertoryNum;
    }

    public void setRepertoryNum(String repertoryNum) {
        this.repertoryNum = repertoryNum;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public String getProviderPhone() {
        return providerPhone;
    }

    public void setProviderPhone(String providerPhone) {
        this.providerPhone = providerPhone;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getSendShopDay() {
        return sendShopDay;
    }

    public void setSendShopDay(String sendShopDay) {
        this.sendShopDay = sendShopDay;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public String getActiveImg() {
        return activeImg;
    }

    public void setActiveImg(String activeImg) {
        this.activeImg = activeImg;
    }

    /**
     * Returns the raw Object as stored; no date type or format is enforced here.
     */
    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getDetailTypeId() {
        return detailTypeId;
    }

    public void setDetailTypeId(String detailTypeId) {
        this.detailTypeId = detailTypeId;
    }

    public int getBigImg() {
        return bigImg;
    }

    public void setBigImg(int bigImg) {
        this.bigImg = bigImg;
    }

    public String getResearchTopImg() {
        return researchTopImg;
    }

    public void setResearchTopImg(String researchTopImg) {
        this.researchTopImg = researchTopImg;
    }

    public Object getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(Object videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Object getComboImg() {
        return comboImg;
    }

    public void setComboImg(Object comboImg) {
        this.comboImg = comboImg;
    }

    public Object getShareTime() {
        return shareTime;
    }

    public void setShareTime(Object shareTime) {
        this.shareTime = shareTime;
    }

    public int getShareViews() {
        return shareViews;
    }

    public void setShareViews(int shareViews) {
        this.shareViews = shareViews;
    }

    public Object getProductionName() {
        return productionName;
    }

    public void setProductionName(Object productionName) {
        this.productionName = productionName;
    }

    public Object getProductImgEntities() {
        return productImgEntities;
    }

    public void setProductImgEntities(Object productImgEntities) {
        this.productImgEntities = productImgEntities;
    }

    public Object getProductResearchModels() {
        return productResearchModels;
    }

    public void setProductResearchModels(Object productResearchModels) {
        this.productResearchModels = productResearchModels;
    }

    public Object getCountResearch() {
        return countResearch;
    }

    public void setCountResearch(Object countResearch) {
        this.countResearch = countResearch;
    }

    public Object getDetailTypeName() {
        return detailTypeName;
    }

    public void setDetailTypeName(Object detailTypeName) {
        this.detailTypeName = detailTypeName;
    }

    public Object getComboEntity() {
        return comboEntity;
    }

    public void setComboEntity(Object comboEntity) {
        this.comboEntity = comboEntity;
    }

    /**
     * Returns the same List reference that was stored, not a copy. Adding or removing entries
     * through the result changes this object's contents as well.
     */
    public List<ProductRemarkEntitiesBean> getProductRemarkEntities() {
        return productRemarkEntities;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here. Passing null empties the nested level back to its unset state.
     */
    public void setProductRemarkEntities(List<ProductRemarkEntitiesBean> productRemarkEntities) {
        this.productRemarkEntities = productRemarkEntities;
    }

    /**
     * As a static nested class it holds no link to an enclosing Taocanguige and is created on its
     * own with new Taocanguige.ProductRemarkEntitiesBean(). Its only tie to a parent is being in
     * that parent's list, plus a productId String that nothing here checks against the parent's.
     */
    public static class ProductRemarkEntitiesBean {

        private String remark;
        private String img;
        private String price;
        private String productExplain;
        private String inventory;
        private String postage;
        private String remarkId;
        private String minNum;
        private String maxNum;
        private String productId;
        private String cardImg;
        private String plantPrice;
        /**
         * At this level sort is a String, whereas Taocanguige.sort is an int.
         */
        private String sort;
        private String cartBuyNum;
        /**
         * discountPrice is the only public field and has no getter or setter, so it is read and
         * written directly. Code that copies or maps this class only through its accessors will
         * skip it.
         */
        public String discountPrice;
        private Object comboImg;
        private int thresholdId;
        private int shareBill;
        private Object shareBillRemarkId;
        private Object productName;
        private Object productActiveThresholdEntity;
        private Object selectFlag;
        private Object couponEntity;
        private Object shareBillCouponEntity;
        private Object giveEntity;
        private Object shareBillBuyGiveModel;
        private Object buyGiveModel;
        private Object tradActiveModel;
        private int nameLength;
        private String android;
        /**
         * This is the second nesting level, null until setProductRemarkPriceEntities is called.
         * Like the outer list, its getter and setter share it by reference.
         */
        private List<ProductRemarkPriceEntities> productRemarkPriceEntities;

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

        /**
         * Compared as Strings, "10" comes before "9" because comparison goes character by
         * character, so numeric ordering needs the value parsed first.
         */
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

        /**
         * minNum and maxNum are separate Strings; nothing here checks that either one is a number
         * or that minNum does not exceed maxNum.
         */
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

        /**
         * thresholdId is an int, so it reads as 0 when it was never set.
         */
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

        public Object getProductActiveThresholdEntity() {
            return productActiveThresholdEntity;
        }

        public void setProductActiveThresholdEntity(Object productActiveThresholdEntity) {
            this.productActiveThresholdEntity = productActiveThresholdEntity;
        }

        /**
         * cartBuyNum is kept as text like the other counts at this level. A caller that increments
         * it must parse it and write the new String back through setCartBuyNum.
         */
        public String getCartBuyNum() {
            return cartBuyNum;
        }

        public void setCartBuyNum(String cartBuyNum) {
            this.cartBuyNum = cartBuyNum;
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

        public Object getShareBillBuyGiveModel() {
            return shareBillBuyGiveModel;
        }

        public void setShareBillBuyGiveModel(Object shareBillBuyGiveModel) {
            this.shareBillBuyGiveModel = shareBillBuyGiveModel;
        }

        public Object getBuyGiveModel() {
            return buyGiveModel;
        }

        public void setBuyGiveModel(Object buyGiveModel) {
            this.buyGiveModel = buyGiveModel;
        }

        public Object getTradActiveModel() {
            return tradActiveModel;
        }

        public void setTradActiveModel(Object tradActiveModel) {
            this.tradActiveModel = tradActiveModel;
        }

        public int getNameLength() {
            return nameLength;
        }

        public void setNameLength(int nameLength) {
            this.nameLength = nameLength;
        }

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        /**
         * Returns the stored list itself, so callers that edit the result also edit this entry.
         */
        public List<ProductRemarkPriceEntities> getProductRemarkPriceEntities() {
            return productRemarkPriceEntities;
        }

        public void setProductRemarkPriceEntities(List<ProductRemarkPriceEntities> productRemarkPriceEntities) {
            this.productRemarkPriceEntities = productRemarkPriceEntities;
        }

        /**
         * The third nesting level is also static, so it is built independently and attached by
         * adding it to a ProductRemarkEntitiesBean list. Its remarkId is a plain String that
         * nothing here matches against the parent's remarkId.
         */
        public static class ProductRemarkPriceEntities {
            private String priceId;
            /**
             * min, max and price are Strings, so any range check between min and max needs parsing
             * first. For "5" and "10", a String comparison puts "10" before "5".
             */
            private String min;
            private String max;
            private String price;
            private String remarkId;
            /**
             * yuanjia is a boxed Double, the only floating-point field anywhere in the class, so
             * it can be null. Assigning getYuanjia() to a double auto-unboxes it and throws
             * NullPointerException when nothing was set.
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

            /**
             * Returns the boxed value as stored, which is null until setYuanjia is called.
             */
            public Double getYuanjia() {
                return yuanjia;
            }

            /**
             * Accepts null as well as a number, and a primitive double argument is auto-boxed.
             */
            public void setYuanjia(Double yuanjia) {
                this.yuanjia = yuanjia;
            }
        }
    }
}
