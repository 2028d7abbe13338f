/*
 * Holds one balance change record: direction and status codes, the changed amount and resulting
 * balance, type, order and payment-method details, and a creation time kept as text. It is
 * Serializable and overrides toString for readable output.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

public class BalanceRecordBean implements Serializable{

    private int balanceDirection;
    private int balanceRecordId;
    /**
     * changeMoney and userBalance are doubles, so arithmetic on them follows binary floating
     * point; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double changeMoney;
    private String changeTypeId;
    private String changeTypeName;
    private String createTime;
    private String orderNumber;
    private String payMethod;
    private String payMethodName;
    private int payStatus;
    private double userBalance;
    private String userId;

    public int getBalanceDirection() {
        return balanceDirection;
    }

    public int getBalanceRecordId() {
        return balanceRecordId;
    }

    public double getChangeMoney() {
        return changeMoney;
    }

    public String getChangeTypeId() {
        return changeTypeId;
    }

    public String getChangeTypeName() {
        return changeTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public String getUserId() {
        return userId;
    }

    public void setBalanceDirection(int balanceDirection) {
        this.balanceDirection = balanceDirection;
    }

    public void setBalanceRecordId(int balanceRecordId) {
        this.balanceRecordId = balanceRecordId;
    }

    public void setChangeMoney(double changeMoney) {
        this.changeMoney = changeMoney;
    }

    public void setChangeTypeId(String changeTypeId) {
        this.changeTypeId = changeTypeId;
    }

    public void setChangeTypeName(String changeTypeName) {
        this.changeTypeName = changeTypeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null changeTypeId
        // prints as changeTypeId='null' while a payStatus of 2 prints as payStatus=2.
        return "BalanceRecordBean{" +
                "balanceDirection=" + balanceDirection +
                ", balanceRecordId=" + balanceRecordId +
                ", changeMoney=" + changeMoney +
                ", changeTypeId='" + changeTypeId + '\'' +
                ", changeTypeName='" + changeTypeName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", payMethodName='" + payMethodName + '\'' +
                ", payStatus=" + payStatus +
                ", userBalance=" + userBalance +
                ", userId='" + userId + '\'' +
                '}';
    }
}
