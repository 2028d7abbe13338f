/*
 * Builds an order for submission. Callers fill the header through setters and append goods lines
 * to the list that getProductEntities returns, since there is no setter or add method for lines.
 * Money and counts are Strings, stored as given with no parsing or checks. Only realityMoney,
 * payBalance and the line list can be read back, so the other fields are write-only through this
 * class.
 */
package com.braberel.njk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order as it is submitted to be saved and paid: the order it pays (orderInfoId, orderNumber;
 * empty for a new one), the sums, the address, the coupon, the pay method with the part the
 * balance pays, and its goods.
 */
public class Tijiaodingdan implements Serializable {
    private String orderInfoId;
    private String orderNumber;
    private String userId;
    private String realityMoney;
    private String payMoney;
    private String payMethod;
    private String payBalance;
    private String couponId;
    private String addressId;
    private String userName;
    private String userPhone;
    private String userAddress;
    private String orderExplain;
    /**
     * Starts as an empty ArrayList, so on a newly constructed order getProductEntities never
     * returns null and lines can be added at once.
     */
    private List<productEntities> productEntities = new ArrayList<>();

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealityMoney() {
        return realityMoney;
    }

    public void setRealityMoney(String realityMoney) {
        this.realityMoney = realityMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayBalance() {
        return payBalance;
    }

    public void setPayBalance(String payBalance) {
        this.payBalance = payBalance;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setOrderExplain(String orderExplain) {
        this.orderExplain = orderExplain;
    }

    /**
     * Returns the field itself, not a copy, so adding or removing through it changes the order
     * that is submitted.
     */
    public List<productEntities> getProductEntities() {
        return productEntities;
    }

    /**
     * One goods line of the order: the spec (remarkId) and its count, with the names, price and
     * activity it is shown with.
     */
    public static class productEntities implements Serializable {
        /**
         * The line class must be Serializable too: Java serialization of the order writes each
         * list element, and a line that was not Serializable would make it throw
         * NotSerializableException.
         */
        private String productId;
        private String remarkId;
        private String productName;
        private String productRemark;
        /**
         * price, number and countNum are stored separately as given; nothing here derives one from
         * the others, so the caller sets each.
         */
        private String price;
        private String number;
        private String countNum;
        private String imgUrl;
        /**
         * thresholdId and the three activity fields default to null, so a line with no activity
         * leaves them unset.
         */
        private String thresholdId;
        private String activeId;
        private String activeTypeName;
        private String activeExplain;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setRemarkId(String remarkId) {
            this.remarkId = remarkId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductRemark(String productRemark) {
            this.productRemark = productRemark;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setCountNum(String countNum) {
            this.countNum = countNum;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setThresholdId(String thresholdId) {
            this.thresholdId = thresholdId;
        }

        public void setActiveId(String activeId) {
            this.activeId = activeId;
        }

        public void setActiveTypeName(String activeTypeName) {
            this.activeTypeName = activeTypeName;
        }

        public void setActiveExplain(String activeExplain) {
            this.activeExplain = activeExplain;
        }
    }
}
