/*
 * Describes one activity tied to a goods item or SKU: its ids, type and method, its end time, two
 * BigDecimal thresholds, and a splicingFlag with splicing goods and SKU ids. Fields are only
 * stored and returned, so any rule for applying the thresholds lies outside this class.
 */
package com.braberel.njk.bean;

import java.math.BigDecimal;

public class GoodsActiveBean {

    /**
     * The Integer ids and codes stay null until set, so unboxing them into int, as a switch on
     * activityMethod does, throws NullPointerException.
     */
    private Integer activityGoodsId;
    private Integer activityId;
    private Integer activityMethod;
    private String activityName;
    private Integer activityTypeId;
    /**
     * endTime is a string and endTimeStamp a long, and they are set independently; nothing here
     * converts one into the other, so both must be set for them to agree.
     */
    private String endTime;
    /**
     * A primitive long that reads as 0 when never set.
     */
    private long endTimeStamp;
    private String goodsId;
    private String remarks;
    private String skuId;
    /**
     * splicingFlag and the two splicing ids are stored separately; nothing here requires the ids
     * to be present when the flag is set.
     */
    private Integer splicingFlag;
    private String splicingGoodsId;
    private String splicingSkuId;
    /**
     * When checking an amount against these thresholds, use compareTo so scale is ignored: new
     * BigDecimal("100.0").compareTo(new BigDecimal("100")) gives 0, while equals gives false.
     */
    private BigDecimal thresholdOne;
    private BigDecimal thresholdTwo;

    public Integer getActivityGoodsId() {
        return activityGoodsId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public Integer getActivityMethod() {
        return activityMethod;
    }

    public String getActivityName() {
        return activityName;
    }

    public Integer getActivityTypeId() {
        return activityTypeId;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSkuId() {
        return skuId;
    }

    public Integer getSplicingFlag() {
        return splicingFlag;
    }

    public String getSplicingGoodsId() {
        return splicingGoodsId;
    }

    public String getSplicingSkuId() {
        return splicingSkuId;
    }

    public BigDecimal getThresholdOne() {
        return thresholdOne;
    }

    public BigDecimal getThresholdTwo() {
        return thresholdTwo;
    }

    public void setActivityGoodsId(Integer activityGoodsId) {
        this.activityGoodsId = activityGoodsId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public void setActivityMethod(Integer activityMethod) {
        this.activityMethod = activityMethod;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityTypeId(Integer activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSplicingFlag(Integer splicingFlag) {
        this.splicingFlag = splicingFlag;
    }

    public void setSplicingGoodsId(String splicingGoodsId) {
        this.splicingGoodsId = splicingGoodsId;
    }

    public void setSplicingSkuId(String splicingSkuId) {
        this.splicingSkuId = splicingSkuId;
    }

    public void setThresholdOne(BigDecimal thresholdOne) {
        this.thresholdOne = thresholdOne;
    }

    public void setThresholdTwo(BigDecimal thresholdTwo) {
        this.thresholdTwo = thresholdTwo;
    }

}
