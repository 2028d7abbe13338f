/*
 * A tree of mutable data holders. An outer product record keeps a list of
 * ProductRemarkEntitiesBean entries. Each entry can point to coupon, threshold, buy-give,
 * trad-active and give objects, and one coupon type points to a ProductEntities record. No method
 * computes anything: each getter returns its field exactly as stored, and each setter overwrites
 * it. Objects start from the implicit no-argument constructor, so unset fields keep Java defaults
 * (null for String, Object and List, 0 for int). Many number-like values are Strings, and one
 * field name can have different types in different classes, so callers must parse and convert
 * before doing arithmetic or comparisons.
 */
package com.braberel.njk.bean;

import java.util.List;

/**
 * Outer record. It declares no constructor, so a new instance has every field at its default until
 * a setter runs. Nested types are static, so they can be created without an instance of this
 * class.
 */
public class Shopcarbean {

    /**
     * Each entry and each buy-give or trad-active model holds its own productId String as well.
     * Nothing here keeps those copies equal, so a caller that changes one must update the others
     * itself.
     */
    private String productId;
    private String productName;
    private String remarks;
    /**
     * Held as a String here, while GiveEntity keeps its soldFlag as Object. Code that reads both
     * must cast or call toString on the GiveEntity value; reading either while still unset gives
     * null.
     */
    private String soldFlag;
    /**
     * An int that reads 0 when never set. Every nested class stores sort as a String, so ordering
     * outer and nested values together needs parsing first. Integer.parseInt("2") gives 2, but
     * Integer.parseInt(null) throws NumberFormatException.
     */
    private int sort;
    /**
     * A String, not a number. To add postage from several records, parse each one first. new
     * BigDecimal("5.00") gives 5.00; a null String passed to that constructor throws
     * NullPointerException.
     */
    private String postage;
    private String img;
    private String details;
    /**
     * The underscore carries into the accessor names getMin_buy and setMin_buy. Bean introspection
     * therefore reports a property named min_buy, and renaming either the field or its accessors
     * changes that property name for any code that looks it up by name.
     */
    private String min_buy;
    /**
     * A String. GiveEntity has a similarly named int field, repositoryNum, spelled differently, so
     * code moving a value between them must convert as well as rename.
     */
    private String repertoryNum;
    /**
     * A primitive int, so an unset value and an explicit 0 look the same. If that difference
     * matters, the caller has to track it separately.
     */
    private int provider;
    private String providerPhone;
    private String typeId;
    private String providerName;
    private String component;
    private String sendShopDay;
    /**
     * Also a primitive int that defaults to 0, with the same limit: an unset value cannot be told
     * apart from a stored 0.
     */
    private int combo;
    private String activeImg;
    /**
     * Typed as Object, so it holds whatever was stored. Check it with instanceof before casting; a
     * wrong cast throws ClassCastException. CouponEntity stores its createTime as a String.
     */
    private Object createTime;
    private String detailTypeId;
    /**
     * An int, unlike the neighbouring image fields (img, activeImg, researchTopImg), which are
     * Strings.
     */
    private int bigImg;
    private String researchTopImg;
    private String videoUrl;
    /**
     * This field and the five below it are plain Object references with no type checks. A reader
     * decides the runtime type before use, and each reads null until set.
     */
    private Object comboImg;
    private Object productionName;
    private Object productImgEntities;
    private Object productResearchModels;
    private Object countResearch;
    private Object detailTypeName;
    /**
     * The only collection in the outer record. It stays null until setProductRemarkEntities runs,
     * so iterating it without a null check throws NullPointerException.
     */
    private List<ProductRemarkEntitiesBean> productRemarkEntities;


    /**
     * This getter and the others in the outer class return the field directly, with no defaulting,
     * copying or validation.
     */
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Object getComboImg() {
        return comboImg;
    }

    public void setComboImg(Object comboImg) {
        this.comboImg = comboImg;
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

    /**
     * Returns the stored list itself. Adding to or removing from the result changes this record's
     * entries, and the result is null if no list was ever set.
     */
    public List<ProductRemarkEntitiesBean> getProductRemarkEntities() {
        return productRemarkEntities;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here. Passing null clears the entries.
     */
    public void setProductRemarkEntities(List<ProductRemarkEntitiesBean> productRemarkEntities) {
        this.productRemarkEntities = productRemarkEntities;
    }

    /**
     * One element of the outer list. Its nested types sit inside it, while TradActiveModel,
     * GiveEntity and ProductEntities sit one level up in the outer class. Those three are still
     * reachable by simple name because this class is nested in the same outer class.
     */
    public static class ProductRemarkEntitiesBean {

        /**
         * A String here, but an int in ProductActiveThresholdEntityBean, both buy-give models,
         * TradActiveModel and ProductEntities. Matching an entry to its threshold object needs a
         * conversion. For example, String.valueOf(7) equals "7", while parsing a null thresholdId
         * throws NumberFormatException.
         */
        private String thresholdId;
        private String remarkId;
        private String productId;
        /**
         * A String in this class, while the outer record holds sort as an int. Sorting entries
         * numerically means parsing each value; otherwise "10" comes before "9" by character
         * order.
         */
        private String sort;
        private String shareBillRemarkId;
        /**
         * Price is stored as text, and so is plantPrice below. For example, quantity 3 and price
         * "12.50" give new BigDecimal("12.50").multiply(BigDecimal.valueOf(3)) = 37.50, and that
         * call fails on a null price.
         */
        private String price;
        private String message;
        /**
         * A String here, but an int in ProductEntities. Moving a value across needs
         * Integer.parseInt one way and String.valueOf the other.
         */
        private String productStatus;
        /**
         * A String in the entry, while ProductEntities keeps cartProductId as an int. Comparing
         * the two directly with equals is always false because the types differ.
         */
        private String cartProductId;
        /**
         * Together with maxNum below, a range stored as Strings. A bounds check parses both: with
         * minNum "1", maxNum "5" and cartBuyNum 3, the check 1 <= 3 <= 5 passes.
         */
        private String minNum;
        /**
         * An int here, defaulting to 0. ProductEntities stores shareBill as Object, so copying
         * from there needs a cast such as (Integer), which fails if something else was stored.
         */
        private int shareBill;
        private String img;
        private String productExplain;
        private String postage;
        private String plantPrice;
        /**
         * Typed as Object, while the outer record keeps productName as a String. Showing it as
         * text needs String.valueOf, which turns a null into the text "null".
         */
        private Object productName;
        /**
         * An int, not a String like minNum and maxNum, so it can take part in arithmetic without
         * parsing. It reads 0 until set.
         */
        private int cartBuyNum;
        /**
         * A primitive int with default 0. The class accepts any value and does not restrict it to
         * a set of codes.
         */
        private int selectFlag;
        /**
         * This reference and the five below it are independent and each is null until set. Nothing
         * here enforces which combination is present, so a reader checks each one for null before
         * following it.
         */
        private CouponEntity couponEntity;
        private ShareBillCouponEntity shareBillCouponEntity;
        private GiveEntity giveEntity;
        private ShareBillBuyGiveModelBean shareBillBuyGiveModel;
        private BuyGiveModelBean buyGiveModel;
        private TradActiveModel tradActiveModel;
        /**
         * Stock-like text kept as a String. Comparing it with cartBuyNum requires
         * Integer.parseInt, which throws on null or non-numeric text.
         */
        private String inventory;
        private String maxNum;
        private Object comboImg;
        private String cardImg;
        private String activeExplain;
        private String remark;

        /**
         * Holds the typed threshold object. Its thresholdId is an int, while this entry's own
         * thresholdId above is a String.
         */
        private ProductActiveThresholdEntityBean productActiveThresholdEntity;

        public String getRemarkId() {
            return remarkId;
        }

        public void setRemarkId(String remarkId) {
            this.remarkId = remarkId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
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

        public String getThresholdId() {
            return thresholdId;
        }

        public void setThresholdId(String thresholdId) {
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

        public String getShareBillRemarkId() {
            return shareBillRemarkId;
        }

        public void setShareBillRemarkId(String shareBillRemarkId) {
            this.shareBillRemarkId = shareBillRemarkId;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        /**
         * Returns the nested threshold object itself, so changes made through the result change
         * this entry's data.
         */
        public ProductActiveThresholdEntityBean getProductActiveThresholdEntity() {
            return productActiveThresholdEntity;
        }

        public void setProductActiveThresholdEntity(ProductActiveThresholdEntityBean productActiveThresholdEntity) {
            this.productActiveThresholdEntity = productActiveThresholdEntity;
        }

        /**
         * Returns the int as stored, with no clamping to minNum or maxNum. Callers must enforce
         * any range themselves after parsing those Strings.
         */
        public int getCartBuyNum() {
            return cartBuyNum;
        }

        public void setCartBuyNum(int cartBuyNum) {
            this.cartBuyNum = cartBuyNum;
        }

        public int getSelectFlag() {
            return selectFlag;
        }

        /**
         * Stores whatever int is passed. No other field changes as a result.
         */
        public void setSelectFlag(int selectFlag) {
            this.selectFlag = selectFlag;
        }

        /**
         * Returns the stored coupon object, not a copy. Setting one of its fields through this
         * reference changes what every holder of this entry sees.
         */
        public CouponEntity getCouponEntity() {
            return couponEntity;
        }

        public void setCouponEntity(CouponEntity couponEntity) {
            this.couponEntity = couponEntity;
        }

        public ShareBillCouponEntity getShareBillCouponEntity() {
            return shareBillCouponEntity;
        }

        public void setShareBillCouponEntity(ShareBillCouponEntity shareBillCouponEntity) {
            this.shareBillCouponEntity = shareBillCouponEntity;
        }

        public GiveEntity getGiveEntity() {
            return giveEntity;
        }

        public void setGiveEntity(GiveEntity giveEntity) {
            this.giveEntity = giveEntity;
        }

        public ShareBillBuyGiveModelBean getShareBillBuyGiveModel() {
            return shareBillBuyGiveModel;
        }

        public void setShareBillBuyGiveModel(ShareBillBuyGiveModelBean shareBillBuyGiveModel) {
            this.shareBillBuyGiveModel = shareBillBuyGiveModel;
        }

        public BuyGiveModelBean getBuyGiveModel() {
            return buyGiveModel;
        }

        public void setBuyGiveModel(BuyGiveModelBean buyGiveModel) {
            this.buyGiveModel = buyGiveModel;
        }

        /**
         * Returns a TradActiveModel, the class nested one level up in the outer class.
         */
        public TradActiveModel getTradActiveModel() {
            return tradActiveModel;
        }

        public void setTradActiveModel(TradActiveModel tradActiveModel) {
            this.tradActiveModel = tradActiveModel;
        }

        public String getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(String productStatus) {
            this.productStatus = productStatus;
        }

        public String getCartProductId() {
            return cartProductId;
        }

        public void setCartProductId(String cartProductId) {
            this.cartProductId = cartProductId;
        }

        public String getActiveExplain() {
            return activeExplain;
        }

        public void setActiveExplain(String activeExplain) {
            this.activeExplain = activeExplain;
        }

        /**
         * Holds subMaxMoney and subMoney as ints, while entry prices are Strings. Relating the two
         * needs a parse, for example comparing new BigDecimal("30") with
         * BigDecimal.valueOf(subMaxMoney).
         */
        public static class CouponEntity {

            private int couponTypeId;
            private int subMaxMoney;
            private int subMoney;
            private String createTime;
            /**
             * A String, like createTime above. Calling compareTo on the raw Strings orders them by
             * character, and that matches time order only if both use one fixed-width format.
             */
            private String endTime;
            private Object couponImg;
            private String couponExplain;
            /**
             * A primitive int that reads 0 until set.
             */
            private int delFlag;
            /**
             * Typed as ProductEntities here, whereas ShareBillCouponEntity declares the same-named
             * field as Object. Code handling both coupon types needs a cast on the share-bill
             * side.
             */
            private ProductEntities productEntities;
            /**
             * Kept untyped. Its runtime type has to be checked before use.
             */
            private Object oldProductIds;

            public int getCouponTypeId() {
                return couponTypeId;
            }

            public void setCouponTypeId(int couponTypeId) {
                this.couponTypeId = couponTypeId;
            }

            public int getSubMaxMoney() {
                return subMaxMoney;
            }

            public void setSubMaxMoney(int subMaxMoney) {
                this.subMaxMoney = subMaxMoney;
            }

            public int getSubMoney() {
                return subMoney;
            }

            public void setSubMoney(int subMoney) {
                this.subMoney = subMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public Object getCouponImg() {
                return couponImg;
            }

            public void setCouponImg(Object couponImg) {
                this.couponImg = couponImg;
            }

            public String getCouponExplain() {
                return couponExplain;
            }

            public void setCouponExplain(String couponExplain) {
                this.couponExplain = couponExplain;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            /**
             * Returns the ProductEntities record held by this coupon. That record's own coupon and
             * give fields are plain Objects, so following them further needs casts.
             */
            public ProductEntities getProductEntities() {
                return productEntities;
            }

            public void setProductEntities(ProductEntities productEntities) {
                this.productEntities = productEntities;
            }

            public Object getOldProductIds() {
                return oldProductIds;
            }

            public void setOldProductIds(Object oldProductIds) {
                this.oldProductIds = oldProductIds;
            }

        }

        /**
         * Threshold settings attached to an entry. thresholdOne and thresholdTwo are ints, while
         * thresholdThree is a String, so arithmetic across all three needs a parse on the third.
         */
        public static class ProductActiveThresholdEntityBean {
            private String activeName;
            private int activeTypeId;
            /**
             * A String, as is endTime below. Checking whether a moment falls between them means
             * parsing both into a date-time type, because comparing the raw text is only character
             * order.
             */
            private String beginTime;
            private String endTime;
            /**
             * This field and the three below it are declared as Object, so a reader tests each
             * with instanceof before casting; each is null until set.
             */
            private Object remindFlag;
            private Object remindText;
            private Object smsFlag;
            private Object smsText;
            private String thresholdExplain;
            /**
             * An int. The entry that holds this object stores its own thresholdId as a String, so
             * joining the two needs String.valueOf(thresholdId) or a parse on the entry side.
             */
            private int thresholdId;
            private int thresholdOne;
            private String thresholdThree;
            private int thresholdTwo;
            /**
             * Stored as a String, unlike the int thresholdId beside it.
             */
            private String tradRemarkId;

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

            public int getThresholdOne() {
                return thresholdOne;
            }

            public void setThresholdOne(int thresholdOne) {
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

            public String getThresholdExplain() {
                return thresholdExplain;
            }

            public void setThresholdExplain(String thresholdExplain) {
                this.thresholdExplain = thresholdExplain;
            }
        }

        /**
         * Has the same field names and types as BuyGiveModelBean. The two share no supertype, so
         * code that accepts either must be written twice or copy field by field.
         */
        public static class ShareBillBuyGiveModelBean {

            private String cardImg;
            private Object comboImg;
            /**
             * An int that reads 0 until set. This class only stores the count and does not derive
             * it from any other field.
             */
            private int countGiveNum;
            private String img;
            /**
             * Inventory, minNum and maxNum are Strings here as on the entry. Any arithmetic with
             * countGiveNum parses them first.
             */
            private String inventory;
            private String maxNum;
            private String minNum;
            private String plantPrice;
            private String postage;
            private String price;
            private String productExplain;
            private String productId;
            private Object productName;
            private String remark;
            private String remarkId;
            private int shareBill;
            /**
             * A String in this class. TradActiveModel declares shareBillRemarkId as Object, so
             * copying from there needs a cast or toString.
             */
            private String shareBillRemarkId;
            private String sort;
            /**
             * An int here, while the enclosing entry stores thresholdId as a String.
             */
            private int thresholdId;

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

            public String getShareBillRemarkId() {
                return shareBillRemarkId;
            }

            public void setShareBillRemarkId(String shareBillRemarkId) {
                this.shareBillRemarkId = shareBillRemarkId;
            }

            public Object getProductName() {
                return productName;
            }

            public void setProductName(Object productName) {
                this.productName = productName;
            }

            /**
             * Returns the stored count without checking it against inventory or maxNum.
             */
            public int getCountGiveNum() {
                return countGiveNum;
            }

            public void setCountGiveNum(int countGiveNum) {
                this.countGiveNum = countGiveNum;
            }

        }

        /**
         * Mirrors ShareBillBuyGiveModelBean field for field. The entry keeps one of each in
         * separate fields, and setting one does not affect the other.
         */
        public static class BuyGiveModelBean {

            private String cardImg;
            private Object comboImg;
            /**
             * Defaults to 0, so an unset count looks the same as an explicit 0.
             */
            private int countGiveNum;
            private String img;
            private String inventory;
            private String maxNum;
            private String minNum;
            private String plantPrice;
            private String postage;
            private String price;
            private String productExplain;
            private String productId;
            private Object productName;
            private String remark;
            private String remarkId;
            private int shareBill;
            private String shareBillRemarkId;
            private String sort;
            /**
             * An int, unlike the String thresholdId on the entry that holds this model.
             */
            private int thresholdId;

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

            public String getShareBillRemarkId() {
                return shareBillRemarkId;
            }

            public void setShareBillRemarkId(String shareBillRemarkId) {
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

            public void setCountGiveNum(int countGiveNum) {
                this.countGiveNum = countGiveNum;
            }
        }

        /**
         * Matches CouponEntity except for productEntities, which is typed as Object here rather
         * than ProductEntities.
         */
        public static class ShareBillCouponEntity {

            /**
             * The three ints here read 0 until set. Numbers the coupon never received therefore
             * read as zero, not as missing.
             */
            private int couponTypeId;
            private int subMaxMoney;
            private int subMoney;
            private String createTime;
            private String endTime;
            private Object couponImg;
            private String couponExplain;
            private int delFlag;
            /**
             * Left as Object. Treating it as a ProductEntities needs an instanceof check, since a
             * cast to the wrong type throws ClassCastException.
             */
            private Object productEntities;
            private Object oldProductIds;

            public int getCouponTypeId() {
                return couponTypeId;
            }

            public void setCouponTypeId(int couponTypeId) {
                this.couponTypeId = couponTypeId;
            }

            public int getSubMaxMoney() {
                return subMaxMoney;
            }

            public void setSubMaxMoney(int subMaxMoney) {
                this.subMaxMoney = subMaxMoney;
            }

            public int getSubMoney() {
                return subMoney;
            }

            public void setSubMoney(int subMoney) {
                this.subMoney = subMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public Object getCouponImg() {
                return couponImg;
            }

            public void setCouponImg(Object couponImg) {
                this.couponImg = couponImg;
            }

            public String getCouponExplain() {
                return couponExplain;
            }

            public void setCouponExplain(String couponExplain) {
                this.couponExplain = couponExplain;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            /**
             * Returns the raw Object. CouponEntity's getter of the same name returns a typed
             * ProductEntities instead.
             */
            public Object getProductEntities() {
                return productEntities;
            }

            public void setProductEntities(Object productEntities) {
                this.productEntities = productEntities;
            }

            public Object getOldProductIds() {
                return oldProductIds;
            }

            public void setOldProductIds(Object oldProductIds) {
                this.oldProductIds = oldProductIds;
            }

        }
    }

    /**
     * Declared directly in the outer class but referenced from the entry's tradActiveModel field.
     * Its fields match the buy-give models except shareBillRemarkId, which is an Object here.
     */
    public static class TradActiveModel {
        private String cardImg;
        private Object comboImg;
        /**
         * An int defaulting to 0, as in both buy-give models.
         */
        private int countGiveNum;
        private String img;
        private String inventory;
        private String maxNum;
        private String minNum;
        private String plantPrice;
        private String postage;
        private String price;
        private String productExplain;
        private String productId;
        private Object productName;
        private String remark;
        private String remarkId;
        private int shareBill;
        /**
         * Typed as Object here, while both buy-give models use a String. Reading it as text needs
         * String.valueOf, which gives "null" when unset.
         */
        private Object shareBillRemarkId;
        private String sort;
        /**
         * An int here, but a String on the entry that points to this model.
         */
        private int thresholdId;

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

        /**
         * Returns the untyped value. Callers check its runtime type before relying on it.
         */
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

        public void setCountGiveNum(int countGiveNum) {
            this.countGiveNum = countGiveNum;
        }

    }

    /**
     * Declared in the outer class and referenced from each entry's giveEntity field. It mixes
     * typed fields (giveId, names, image, repositoryNum) with untyped Object ones.
     */
    public static class GiveEntity {

        /**
         * A primitive int, so 0 is what an unset id reads as.
         */
        private int giveId;
        private String giveName;
        private String giveRemark;
        private String giveImg;
        /**
         * This field and soldFlag below are plain Objects, while the outer record keeps soldFlag
         * as a String. Treat them as the same kind of value only after converting.
         */
        private Object postageFlag;
        private Object soldFlag;
        /**
         * An int, unlike the outer record's String repertoryNum. Moving a value between them needs
         * a parse or String.valueOf.
         */
        private int repositoryNum;
        /**
         * Left as Object, whereas CouponEntity stores createTime as a String.
         */
        private Object createTime;
        private Object giveExplain;

        public int getGiveId() {
            return giveId;
        }

        public void setGiveId(int giveId) {
            this.giveId = giveId;
        }

        public String getGiveName() {
            return giveName;
        }

        public void setGiveName(String giveName) {
            this.giveName = giveName;
        }

        public String getGiveRemark() {
            return giveRemark;
        }

        public void setGiveRemark(String giveRemark) {
            this.giveRemark = giveRemark;
        }

        public String getGiveImg() {
            return giveImg;
        }

        public void setGiveImg(String giveImg) {
            this.giveImg = giveImg;
        }

        public Object getPostageFlag() {
            return postageFlag;
        }

        public void setPostageFlag(Object postageFlag) {
            this.postageFlag = postageFlag;
        }

        public Object getSoldFlag() {
            return soldFlag;
        }

        public void setSoldFlag(Object soldFlag) {
            this.soldFlag = soldFlag;
        }

        public int getRepositoryNum() {
            return repositoryNum;
        }

        public void setRepositoryNum(int repositoryNum) {
            this.repositoryNum = repositoryNum;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getGiveExplain() {
            return giveExplain;
        }

        public void setGiveExplain(Object giveExplain) {
            this.giveExplain = giveExplain;
        }
    }

    /**
     * Within these classes, only CouponEntity.productEntities has this type. Its nested-object
     * fields are all Object, so unlike the entry it gives no typed access. For example,
     * (GiveEntity) getGiveEntity() throws ClassCastException if another type was stored.
     */
    public static class ProductEntities {

        private Object activeExplain;
        private Object activeId;
        private Object buyGiveModel;
        /**
         * Declared as Object here, while the other classes in this tree use a String cardImg.
         */
        private Object cardImg;
        /**
         * Both this field and cartProductId below are ints; the entry keeps cartProductId as a
         * String. Comparing the two needs String.valueOf or a parse.
         */
        private int cartBuyNum;
        private int cartProductId;
        private Object comboImg;
        private Object couponEntity;
        private Object giveEntity;
        private String img;
        private String inventory;
        private String maxNum;
        private String message;
        private String minNum;
        private String plantPrice;
        private String postage;
        private String price;
        /**
         * Untyped, unlike the entry's typed ProductActiveThresholdEntityBean field of the same
         * name. Cast only after an instanceof check.
         */
        private Object productActiveThresholdEntity;
        private String productExplain;
        private String productId;
        private Object productName;
        /**
         * Exists only in this class. It holds an arbitrary Object, and its runtime type must be
         * checked before use.
         */
        private Object productRemarkPriceEntities;
        /**
         * An int here, while the entry stores productStatus as a String.
         */
        private int productStatus;
        private String remark;
        private String remarkId;
        private int selectFlag;
        /**
         * Declared as Object, while the entry and the models use an int shareBill. Unboxing needs
         * a cast such as (Integer), which fails if a different type was stored.
         */
        private Object shareBill;
        private Object shareBillBuyGiveModel;
        private Object shareBillCouponEntity;
        private Object shareBillRemarkId;
        private String sort;
        private int thresholdId;
        private Object tradActiveModel;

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

        public Object getCardImg() {
            return cardImg;
        }

        public void setCardImg(Object cardImg) {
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

        public Object getShareBill() {
            return shareBill;
        }

        public void setShareBill(Object shareBill) {
            this.shareBill = shareBill;
        }

        public Object getShareBillRemarkId() {
            return shareBillRemarkId;
        }

        public void setShareBillRemarkId(Object shareBillRemarkId) {
            this.shareBillRemarkId = shareBillRemarkId;
        }

        public Object getActiveExplain() {
            return activeExplain;
        }

        public void setActiveExplain(Object activeExplain) {
            this.activeExplain = activeExplain;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        /**
         * Returns the int status, 0 if it was never set.
         */
        public int getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(int productStatus) {
            this.productStatus = productStatus;
        }

        /**
         * Returns an int, while the entry's getter of the same name returns a String.
         */
        public int getCartProductId() {
            return cartProductId;
        }

        public void setCartProductId(int cartProductId) {
            this.cartProductId = cartProductId;
        }

        public Object getProductActiveThresholdEntity() {
            return productActiveThresholdEntity;
        }

        public void setProductActiveThresholdEntity(Object productActiveThresholdEntity) {
            this.productActiveThresholdEntity = productActiveThresholdEntity;
        }

        public int getCartBuyNum() {
            return cartBuyNum;
        }

        public void setCartBuyNum(int cartBuyNum) {
            this.cartBuyNum = cartBuyNum;
        }

        public Object getActiveId() {
            return activeId;
        }

        public void setActiveId(Object activeId) {
            this.activeId = activeId;
        }

        public int getSelectFlag() {
            return selectFlag;
        }

        public void setSelectFlag(int selectFlag) {
            this.selectFlag = selectFlag;
        }

        /**
         * Returns the raw Object. Casting it to CouponEntity succeeds only if a CouponEntity was
         * stored.
         */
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

        /**
         * Returns an untyped reference. Cast it to GiveEntity only after an instanceof check.
         */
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

        /**
         * Returns an Object. Converting it to TradActiveModel needs a runtime type check before
         * the cast.
         */
        public Object getTradActiveModel() {
            return tradActiveModel;
        }

        public void setTradActiveModel(Object tradActiveModel) {
            this.tradActiveModel = tradActiveModel;
        }

        public Object getProductRemarkPriceEntities() {
            return productRemarkPriceEntities;
        }

        public void setProductRemarkPriceEntities(Object productRemarkPriceEntities) {
            this.productRemarkPriceEntities = productRemarkPriceEntities;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
