/*
 * Holds one order and its line items as private fields behind getter and setter pairs that store
 * and return values unchanged, with no validation or copying. The order carries its amounts as
 * doubles and a list of ProductEntitiesBean items. Each item may point to one TradActiveModel and
 * one ActiveThresholdEntity. Inside those nested types, price, number and the thresholds'
 * counterparts are mostly Strings, so any figure combined with the order's doubles needs the
 * caller to parse text first. All nested classes are static, so items and their attached objects
 * can be created without an enclosing order.
 */
package com.braberel.njk.bean;

import java.util.List;

public class Diangdanbean {

    /**
     * Each ProductEntitiesBean also carries its own orderInfoId, and nothing here keeps the two in
     * step.
     */
    private String orderInfoId;
    private String orderNumber;
    private String orderDate;
    /**
     * Amounts are doubles that read 0.0 when unset; binary floating point cannot hold most decimal
     * fractions exactly, so 0.1 + 0.2 yields 0.30000000000000004, and sums should be rounded
     * before display or comparison.
     */
    private double payMoney;
    private double realityMoney;
    private String payMethod;
    private double payBalance;
    /**
     * Stored as text with no parsing or format check, so ordering values as strings only matches
     * real order if every value uses the same fixed-width digit layout.
     */
    private String payDate;
    private String userAddress;
    private String userId;
    private String userPhone;
    private String userName;
    /**
     * Typed Object, as are orderExplain and addressId, so whatever is assigned is kept as-is and
     * readers must check its type before casting.
     */
    private Object orderEndDateTime;
    /**
     * Held as text, like dealStatus, so compare with equals, because == tests object identity and
     * can be false for equal text.
     */
    private String orderStatus;
    private String province;
    private String city;
    /**
     * year, month and day are separate Strings next to orderDate, and nothing here keeps them
     * consistent with it.
     */
    private String month;
    private String year;
    private String day;
    private String dealStatus;
    private Object orderExplain;
    private String couponId;
    /**
     * Object here while userAddress is a String, so reading it as an identifier needs a type check
     * first.
     */
    private Object addressId;
    private String activeExplain;
    /**
     * Null until set and never defaulted to an empty list, so iterating it requires a null check.
     */
    private List<ProductEntitiesBean> productEntities;

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Returns 0.0 both for an unset amount and for a real zero, so the two cannot be told apart.
     */
    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getRealityMoney() {
        return realityMoney;
    }

    public void setRealityMoney(double realityMoney) {
        this.realityMoney = realityMoney;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public double getPayBalance() {
        return payBalance;
    }

    public void setPayBalance(double payBalance) {
        this.payBalance = payBalance;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getOrderEndDateTime() {
        return orderEndDateTime;
    }

    public void setOrderEndDateTime(Object orderEndDateTime) {
        this.orderEndDateTime = orderEndDateTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public Object getOrderExplain() {
        return orderExplain;
    }

    public void setOrderExplain(Object orderExplain) {
        this.orderExplain = orderExplain;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public Object getAddressId() {
        return addressId;
    }

    public void setAddressId(Object addressId) {
        this.addressId = addressId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this order.
     */
    public List<ProductEntitiesBean> getProductEntities() {
        return productEntities;
    }

    /**
     * Keeps the caller's list object, so edits the caller makes to that list afterwards show
     * through this bean too.
     */
    public void setProductEntities(List<ProductEntitiesBean> productEntities) {
        this.productEntities = productEntities;
    }

    public String getActiveExplain() {
        return activeExplain;
    }

    public void setActiveExplain(String activeExplain) {
        this.activeExplain = activeExplain;
    }

    /**
     * One order line, mixing String fields such as price and number with int fields such as
     * activeId and countNum; callers must convert between them before combining values.
     */
    public static class ProductEntitiesBean {

        private String orderProductId;
        private String orderInfoId;
        private String productName;
        private String productRemark;
        /**
         * Held as text, as is number below; numeric use needs parsing, and Double.parseDouble on
         * non-numeric text throws NumberFormatException.
         */
        private String price;
        private String number;
        private String imgUrl;
        private String productId;
        /**
         * Primitive ints, so an unset value reads 0, which cannot be told apart from an explicit
         * 0.
         */
        private int activeId;
        private int countNum;
        private String remarkId;
        /**
         * Untyped Object and separate from the like-named field in ActiveThresholdEntity, so
         * setting one does not change the other.
         */
        private Object activeTypeName;
        private String postage;
        private String productStatus;
        /**
         * A String here but an int in TradActiveModel and ActiveThresholdEntity, so matching an
         * item to its threshold needs a conversion such as Integer.parseInt, which throws on
         * non-numeric text.
         */
        private String thresholdId;
        /**
         * Null until set; the getter returns this same object, so changes made to it show in this
         * item.
         */
        private TradActiveModel tradActiveModel;

        public String getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(String orderProductId) {
            this.orderProductId = orderProductId;
        }

        /**
         * Declared among the methods but still an ordinary instance field of ProductEntitiesBean,
         * null until setActiveThresholdEntity is called.
         */
        private ActiveThresholdEntity activeThresholdEntity;

        public String getOrderInfoId() {
            return orderInfoId;
        }

        public void setOrderInfoId(String orderInfoId) {
            this.orderInfoId = orderInfoId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductRemark() {
            return productRemark;
        }

        public void setProductRemark(String productRemark) {
            this.productRemark = productRemark;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getActiveId() {
            return activeId;
        }

        public void setActiveId(int activeId) {
            this.activeId = activeId;
        }

        public int getCountNum() {
            return countNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }

        public String getRemarkId() {
            return remarkId;
        }

        public void setRemarkId(String remarkId) {
            this.remarkId = remarkId;
        }

        public Object getActiveTypeName() {
            return activeTypeName;
        }

        public void setActiveTypeName(Object activeTypeName) {
            this.activeTypeName = activeTypeName;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(String productStatus) {
            this.productStatus = productStatus;
        }

        public String getThresholdId() {
            return thresholdId;
        }

        public void setThresholdId(String thresholdId) {
            this.thresholdId = thresholdId;
        }

        public TradActiveModel getTradActiveModel() {
            return tradActiveModel;
        }

        public void setTradActiveModel(TradActiveModel tradActiveModel) {
            this.tradActiveModel = tradActiveModel;
        }

        /**
         * Returns the stored object itself, so changes made through it appear in this item; may be
         * null.
         */
        public ActiveThresholdEntity getActiveThresholdEntity() {
            return activeThresholdEntity;
        }

        public void setActiveThresholdEntity(ActiveThresholdEntity activeThresholdEntity) {
            this.activeThresholdEntity = activeThresholdEntity;
        }

        /**
         * Record attached to a line item whose getters and setters pass every value through
         * unchanged. Its prices and limits are Strings, while countGiveNum, thresholdId and
         * shareBill are ints.
         */
        public static class TradActiveModel {

            private String productId;
            private String productName;
            /**
             * Nothing ties minNum to maxNum; both are text, and comparing them as text ranks "9"
             * above "10", so parse before comparing.
             */
            private String minNum;
            private String maxNum;
            private String remark;
            private String remarkId;
            private String price;
            private String sort;
            /**
             * These ints, with thresholdId and shareBill below, read 0 when never set.
             */
            private int countGiveNum;
            private int thresholdId;
            private String img;
            private String productExplain;
            private String postage;
            private String inventory;
            private String cardImg;
            private Object comboImg;
            private String plantPrice;
            /**
             * Untyped, unlike the String remarkId above, so it must be cast before use as text.
             */
            private Object shareBillRemarkId;
            private int shareBill;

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

            /**
             * Returns text exactly as set; a value with a comma, such as "1,200", makes
             * Double.parseDouble throw NumberFormatException.
             */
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

            /**
             * Returns an int while ProductEntitiesBean.getThresholdId returns a String, so
             * String.valueOf or Integer.parseInt is needed to compare them.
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

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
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
         * Threshold record held by a line item; its setters accept any values, so thresholdOne,
         * thresholdTwo and thresholdThree may be stored in any order or left at 0.
         */
        public static class ActiveThresholdEntity {

            private int thresholdId;
            private int activeTypeId;
            private String activeName;
            /**
             * Three separate ints rather than an array, so code that walks all thresholds must
             * name each getter in turn.
             */
            private int thresholdOne;
            private int thresholdTwo;
            private int thresholdThree;
            /**
             * Times are plain Strings; nothing parses them or checks that beginTime comes before
             * endTime.
             */
            private String beginTime;
            private String endTime;
            /**
             * smsText, remindText, smsFlag and remindFlag are untyped Objects; each must be tested
             * with instanceof before use as a Boolean, number or String.
             */
            private Object smsText;
            private Object remindText;
            private Object smsFlag;
            private Object remindFlag;
            private String tradRemarkId;
            private String thresholdExplain;
            private Object activeTypeName;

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

            public int getThresholdThree() {
                return thresholdThree;
            }

            public void setThresholdThree(int thresholdThree) {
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

            public Object getActiveTypeName() {
                return activeTypeName;
            }

            public void setActiveTypeName(Object activeTypeName) {
                this.activeTypeName = activeTypeName;
            }
        }
    }
}
