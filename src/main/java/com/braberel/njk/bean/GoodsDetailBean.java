/*
 * Holds one goods record as private fields, each with a public getter and setter, plus four lists
 * of other beans. No method does more than read or assign its own field, so nothing is validated,
 * copied or derived, and each getter returns exactly what the last setter stored. Reference-typed
 * fields start as null and stay null until set. The one primitive field, researchNum, starts at 0.
 * The inner GoodsDetailPestBean type can only exist attached to an enclosing instance of this
 * class.
 */
package com.braberel.njk.bean;

import java.math.BigDecimal;
import java.util.List;

public class GoodsDetailBean {

    /**
     * Boxed Integer, like hotFlag, newFlag and vipFlag, so an unset value reads back as null
     * rather than 0. Unboxing it in that case, as in int b = getBigImg(), throws
     * NullPointerException. GoodsListBean declares the same-named field as a primitive int.
     */
    private Integer bigImg;
    private String briefIntroduction;
    private String chargeName;
    private String chargePhone;
    /**
     * clickNum, shareNum and stockNum are boxed Long, so null means never set. No setter checks
     * the sign, so negative counts are stored as given.
     */
    private Long clickNum;
    private String component;
    private String customerChargePhone;
    private String delFlag;
    private String fullReductionDescribe;
    private String goodsDetails;
    private String goodsId;
    private String goodsName;
    private Integer hotFlag;
    /**
     * mainBigImg and mainImg are separate strings, and neither is derived from the other or from
     * bigImg.
     */
    private String mainBigImg;
    private String mainImg;
    /**
     * maxPrice and minPrice are set independently, and nothing here keeps minPrice <= maxPrice.
     * Compare them with compareTo, not equals: new BigDecimal("5.0").equals(new
     * BigDecimal("5.00")) is false because equals also checks scale, while compareTo returns 0.
     */
    private BigDecimal maxPrice;
    private BigDecimal minPrice;
    private Integer newFlag;
    private String postageExplain;
    private String remarks;
    /**
     * The only primitive field, so it reads 0 when never set, and 0 cannot be told apart from an
     * absent value, unlike the boxed Long counters.
     */
    private int researchNum;
    private String shareImg;
    private Long shareNum;
    private String status;
    private Long stockNum;
    private String studyImg;
    private Long supplierId;
    private String supplierName;
    private String typeId;
    private String useToId;
    private String videoUrl;
    private Integer vipFlag;
    private String zoneId;
    /**
     * The four lists start null and are stored by reference. The setters keep the caller's list
     * and the getters hand back that same list, so adding to a returned list changes this bean.
     */
    private List<NoClickBannerBean> imgVOList;
    private List<GoodsDetailPestBean> researchVOList;
    private List<GoodsSkuBean> skuVOList;
    private List<GoodsActiveBean> activityGoodsVOList;

    public List<GoodsActiveBean> getActivityGoodsVOList() {
        return activityGoodsVOList;
    }

    public Integer getBigImg() {
        return bigImg;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getChargePhone() {
        return chargePhone;
    }

    public Long getClickNum() {
        return clickNum;
    }

    public String getComponent() {
        return component;
    }

    public String getCustomerChargePhone() {
        return customerChargePhone;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getFullReductionDescribe() {
        return fullReductionDescribe;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getHotFlag() {
        return hotFlag;
    }

    public List<NoClickBannerBean> getImgVOList() {
        return imgVOList;
    }

    public String getMainBigImg() {
        return mainBigImg;
    }

    public String getMainImg() {
        return mainImg;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public Integer getNewFlag() {
        return newFlag;
    }

    public String getPostageExplain() {
        return postageExplain;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getResearchNum() {
        return researchNum;
    }

    /**
     * Elements are the inner GoodsDetailPestBean declared below, so each one is bound to some
     * outer GoodsDetailBean.
     */
    public List<GoodsDetailPestBean> getResearchVOList() {
        return researchVOList;
    }

    public String getShareImg() {
        return shareImg;
    }

    public Long getShareNum() {
        return shareNum;
    }

    public List<GoodsSkuBean> getSkuVOList() {
        return skuVOList;
    }

    public String getStatus() {
        return status;
    }

    public Long getStockNum() {
        return stockNum;
    }

    public String getStudyImg() {
        return studyImg;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUseToId() {
        return useToId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getVipFlag() {
        return vipFlag;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setActivityGoodsVOList(List<GoodsActiveBean> activityGoodsVOList) {
        this.activityGoodsVOList = activityGoodsVOList;
    }

    public void setBigImg(Integer bigImg) {
        this.bigImg = bigImg;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setChargePhone(String chargePhone) {
        this.chargePhone = chargePhone;
    }

    public void setClickNum(Long clickNum) {
        this.clickNum = clickNum;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setCustomerChargePhone(String customerChargePhone) {
        this.customerChargePhone = customerChargePhone;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setFullReductionDescribe(String fullReductionDescribe) {
        this.fullReductionDescribe = fullReductionDescribe;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setHotFlag(Integer hotFlag) {
        this.hotFlag = hotFlag;
    }

    public void setImgVOList(List<NoClickBannerBean> imgVOList) {
        this.imgVOList = imgVOList;
    }

    public void setMainBigImg(String mainBigImg) {
        this.mainBigImg = mainBigImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public void setNewFlag(Integer newFlag) {
        this.newFlag = newFlag;
    }

    public void setPostageExplain(String postageExplain) {
        this.postageExplain = postageExplain;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Takes a primitive int, so a caller holding a null Integer must resolve it first, or the
     * unboxing at the call throws NullPointerException.
     */
    public void setResearchNum(int researchNum) {
        this.researchNum = researchNum;
    }

    public void setResearchVOList(List<GoodsDetailPestBean> researchVOList) {
        this.researchVOList = researchVOList;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareNum(Long shareNum) {
        this.shareNum = shareNum;
    }

    public void setSkuVOList(List<GoodsSkuBean> skuVOList) {
        this.skuVOList = skuVOList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockNum(Long stockNum) {
        this.stockNum = stockNum;
    }

    public void setStudyImg(String studyImg) {
        this.studyImg = studyImg;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUseToId(String useToId) {
        this.useToId = useToId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVipFlag(Integer vipFlag) {
        this.vipFlag = vipFlag;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Non-static inner class: each instance carries a hidden reference to an enclosing
     * GoodsDetailBean. The language lets it be constructed only through such an instance, e.g.
     * outer.new GoodsDetailPestBean(). Its fields are all strings except one list of strings, and
     * its accessors only read or assign them.
     */
    public class GoodsDetailPestBean {
        /**
         * commentUserAvatarList : ["string"]
         * createTime : string
         * researchContentStr : string
         * researchTitle : string
         * userAvatar : string
         * userNickName : string
         */

        private String createTime;
        private String researchContentStr;
        private String researchTitle;
        private String userAvatar;
        private String userNickName;
        /**
         * Null until set, and stored and returned by reference like the outer class's lists.
         */
        private List<String> commentUserAvatarList;

        public List<String> getCommentUserAvatarList() {
            return commentUserAvatarList;
        }

        /**
         * createTime is kept as a String. No parsing or format check happens here, so callers get
         * back exactly the text that was set.
         */
        public String getCreateTime() {
            return createTime;
        }

        public String getResearchContentStr() {
            return researchContentStr;
        }

        public String getResearchTitle() {
            return researchTitle;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }

        /**
         * Passing null is allowed and simply clears the list.
         */
        public void setCommentUserAvatarList(List<String> commentUserAvatarList) {
            this.commentUserAvatarList = commentUserAvatarList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setResearchContentStr(String researchContentStr) {
            this.researchContentStr = researchContentStr;
        }

        public void setResearchTitle(String researchTitle) {
            this.researchTitle = researchTitle;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

    }

}
