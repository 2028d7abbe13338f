/*
 * Holds a three-level tree: a status name with a list of OrderInfoEntitiesBean records, each
 * record with its own list of ProductEntitiesBean items, and each item optionally pointing to one
 * ActiveThresholdEntity and one TradActiveModel. All four classes are plain mutable holders with a
 * default constructor and get/set pairs, and none of them computes, validates or copies anything.
 * Every class in the tree implements Serializable, so a whole Medingdan can be written with Java
 * serialization as long as the runtime list and Object values it holds are serializable too. The
 * nested classes are static, so inner objects can be built without an enclosing instance.
 */
package com.braberel.njk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the JVM derives one from each
 * class's fields; adding, removing or retyping a field makes instances serialized before the
 * change fail to read back with InvalidClassException.
 */
public class Medingdan implements Serializable {

    private String orderStatusName;
    /**
     * Null until setOrderInfoEntities is called, with no empty-list default, so code that iterates
     * it must check for null first.
     */
    private List<OrderInfoEntitiesBean> orderInfoEntities;

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean.
     */
    public List<OrderInfoEntitiesBean> getOrderInfoEntities() {
        return orderInfoEntities;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setOrderInfoEntities(List<OrderInfoEntitiesBean> orderInfoEntities) {
        this.orderInfoEntities = orderInfoEntities;
    }

    /**
     * One record in the outer list; its fields are independent of each other and of the enclosing
     * status name.
     */
    public static class OrderInfoEntitiesBean implements Serializable{

        /**
         * orderInfoId and orderNumber are separate strings, and nothing here derives one from the
         * other.
         */
        private String orderInfoId;
        private String orderNumber;
        private String orderDate;
        /**
         * The three money fields are primitive doubles, so an unset amount reads as 0.0 and cannot
         * be told apart from a real zero; being binary floating point, 0.1 + 0.2 evaluates to
         * 0.30000000000000004 when amounts are added.
         */
        private double realityMoney;
        private double payBalance;
        /**
         * Dates and times are plain strings; no format is checked when they are set.
         */
        private String payDate;
        /**
         * Contact and location strings are stored as given, with no trimming or validation.
         */
        private String userAddress;
        private String userPhone;
        private String userId;
        private String userName;
        private String orderEndDateTime;
        /**
         * orderStatus and dealStatus are separate strings, and no code here keeps them in step.
         */
        private String orderStatus;
        private double payMoney;
        private String payMethod;
        private String province;
        private String city;
        /**
         * year, month and day are set independently of orderDate, and nothing in this class keeps
         * them consistent with it or with each other.
         */
        private String month;
        private String year;
        private String day;
        private String dealStatus;
        /**
         * Typed Object, so the runtime value may be of any class; readers must check with
         * instanceof before casting, and the value must itself be serializable or writing the tree
         * throws NotSerializableException.
         */
        private Object orderExplain;
        private String couponId;
        /**
         * Also typed Object, unlike the String id fields beside it, so comparing it with one of
         * them needs a conversion first.
         */
        private Object addressId;
        private String activeExplain;
        /**
         * Null until set, like orderInfoEntities.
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

        public String getOrderEndDateTime() {
            return orderEndDateTime;
        }

        public void setOrderEndDateTime(String orderEndDateTime) {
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
         * Returns the stored list reference, so changes through it affect this record.
         */
        public List<ProductEntitiesBean> getProductEntities() {
            return productEntities;
        }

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
         * One item within a record; its orderInfoId is its own String, and nothing here checks
         * that it matches the record the item is attached to.
         */
        public static class ProductEntitiesBean implements Serializable{

            private String orderProductId;
            private String orderInfoId;
            private String productName;
            private String productRemark;
            /**
             * price and postage are Strings, unlike the double amounts of the record, so
             * arithmetic needs parsing first: Double.parseDouble("12.50") gives 12.5, while a
             * blank or non-numeric value throws NumberFormatException.
             */
            private String price;
            /**
             * number is a String while countNum below is an int; they are set independently, so
             * nothing keeps them equal.
             */
            private String number;
            private String imgUrl;
            private String productId;
            /**
             * activeId and countNum are primitive ints, so an unset value reads as 0.
             */
            private int activeId;
            private int countNum;
            private String remarkId;
            /**
             * thresholdId is a String here but an int in ActiveThresholdEntity and
             * TradActiveModel, so matching needs a conversion: Integer.parseInt("7") equals 7,
             * while "7".equals(Integer.valueOf(7)) is false.
             */
            private String thresholdId;
            private String productStatus;
            private String postage;
            /**
             * activeTypeName is a String here but an Object in ActiveThresholdEntity.
             */
            private String activeTypeName;
            /**
             * Both nested objects are null until set, and the getters return them without creating
             * defaults.
             */
            private ActiveThresholdEntity activeThresholdEntity;
            private TradActiveModel tradActiveModel;

            public String getOrderProductId() {
                return orderProductId;
            }

            public void setOrderProductId(String orderProductId) {
                this.orderProductId = orderProductId;
            }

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

            public String getActiveTypeName() {
                return activeTypeName;
            }

            public void setActiveTypeName(String activeTypeName) {
                this.activeTypeName = activeTypeName;
            }

            public String getPostage() {
                return postage;
            }

            public void setPostage(String postage) {
                this.postage = postage;
            }

            public String getThresholdId() {
                return thresholdId;
            }

            public void setThresholdId(String thresholdId) {
                this.thresholdId = thresholdId;
            }

            public String getProductStatus() {
                return productStatus;
            }

            public void setProductStatus(String productStatus) {
                this.productStatus = productStatus;
            }

            public ActiveThresholdEntity getActiveThresholdEntity() {
                return activeThresholdEntity;
            }

            public void setActiveThresholdEntity(ActiveThresholdEntity activeThresholdEntity) {
                this.activeThresholdEntity = activeThresholdEntity;
            }

            public TradActiveModel getTradActiveModel() {
                return tradActiveModel;
            }

            public void setTradActiveModel(TradActiveModel tradActiveModel) {
                this.tradActiveModel = tradActiveModel;
            }

            /**
             * Optional object hung off a product item, reached through getActiveThresholdEntity;
             * it holds an int thresholdId and three int threshold values.
             */
            public static class ActiveThresholdEntity implements Serializable{

                private int thresholdId;
                private int activeTypeId;
                private String activeName;
                /**
                 * The three thresholds are independent ints defaulting to 0; no ordering among
                 * them is enforced, so thresholdTwo may be set lower than thresholdOne.
                 */
                private int thresholdOne;
                private int thresholdTwo;
                private int thresholdThree;
                private String thresholdExplain;
                /**
                 * beginTime and endTime are plain strings, and nothing checks that the begin value
                 * precedes the end value.
                 */
                private String beginTime;
                private String endTime;
                /**
                 * Four Object fields; each value must be type-checked before use and must be
                 * serializable for the enclosing tree to serialize.
                 */
                private Object smsText;
                private Object remindText;
                private Object smsFlag;
                private Object remindFlag;
                private String tradRemarkId;
                /**
                 * Object here, not String as in ProductEntitiesBean, so code moving the value
                 * between the two needs a cast or conversion.
                 */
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

            /**
             * Second optional object of a product item; several numeric-looking values are Strings
             * while thresholdId, shareBill and countGiveNum are ints.
             */
            public static class TradActiveModel implements Serializable{

                private String productId;
                /**
                 * sort, minNum, maxNum, inventory and the price fields are Strings, so comparing
                 * them directly is lexical: "10".compareTo("9") is negative, so "10" orders before
                 * "9" unless both are parsed to numbers first.
                 */
                private String sort;
                private String price;
                /**
                 * No check here that minNum does not exceed maxNum or that either holds a number.
                 */
                private String minNum;
                private String img;
                private String productExplain;
                private String postage;
                /**
                 * plantPrice and price are separate strings with no relation enforced between
                 * them.
                 */
                private String plantPrice;
                private String cardImg;
                private String inventory;
                private String maxNum;
                /**
                 * An int here, matching ActiveThresholdEntity but not the String thresholdId of
                 * ProductEntitiesBean.
                 */
                private int thresholdId;
                /**
                 * comboImg and shareBillRemarkId are Objects and follow the same casting and
                 * serialization rules as the other Object fields.
                 */
                private Object comboImg;
                /**
                 * shareBill and countGiveNum are primitive ints, so unset values read as 0.
                 */
                private int shareBill;
                private Object shareBillRemarkId;
                private String productName;
                private int countGiveNum;
                private String remarkId;
                private String remark;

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
        }
    }
}
