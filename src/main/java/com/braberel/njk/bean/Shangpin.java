/*
 * Models a named group of products: the outer object pairs a name with a list of product entries.
 * Each entry is a plain holder of product fields with one getter and one setter per field. No
 * parsing, validation or derived values live here, because every accessor reads or writes its
 * field directly. Fields typed Object leave their shape open, so callers must cast or inspect them
 * where they are used.
 */
package com.braberel.njk.bean;

import java.util.List;

public class Shangpin {

        private String name;
        /**
         * This stays null until setProductEntities is called. The getter then returns null rather
         * than an empty list, so callers that iterate it must check first.
         */
        private List<ProductEntitiesBean> productEntities;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ProductEntitiesBean> getProductEntities() {
            return productEntities;
        }

        /**
         * Stores the caller's list reference itself, not a copy, so later additions made by the
         * caller show up here, and the getter hands out that same list.
         */
        public void setProductEntities(List<ProductEntitiesBean> productEntities) {
            this.productEntities = productEntities;
        }

        /**
         * Being static and nested, instances exist without an outer Shangpin and can be built by
         * any code that can reach the class.
         */
        public static class ProductEntitiesBean {

            /**
             * Ids such as productId, typeId and detailTypeId are Strings, so comparisons must use
             * equals rather than ==.
             */
            private String productId;
            private String productName;
            private String remarks;
            /**
             * This field is typed Object, so its runtime type depends on what assigns it. Casting
             * it to a specific type throws ClassCastException if the value is of another kind.
             */
            private Object soldFlag;
            private Object sort;
            private String postage;
            private String img;
            private String details;
            /**
             * This is also an Object, unlike the int fields below, so an unset value stays null
             * instead of reading as 0.
             */
            private Object min_buy;
            /**
             * Kept as a String, so a value such as "15" must be parsed before arithmetic.
             * Integer.parseInt throws NumberFormatException on non-numeric or null text.
             */
            private String repertoryNum;
            /**
             * Being a primitive int, this reads 0 when never set and cannot signal absence; the
             * same holds for combo and bigImg.
             */
            private int provider;
            /**
             * providerPhone is a String kept beside the int provider; nothing links the two, so
             * they can disagree.
             */
            private String providerPhone;
            private String typeId;
            private String providerName;
            private String component;
            private String sendShopDay;
            private int combo;
            /**
             * activeImg and img are separate String fields, and setting one does not change the
             * other.
             */
            private String activeImg;
            /**
             * Holds a time as text in whatever format the assigning code supplies, so parse it
             * only with a format known to match.
             */
            private String createTime;
            private String detailTypeId;
            private int bigImg;
            /**
             * The Object fields from here down to comboEntity follow the same rule as soldFlag:
             * check them with instanceof before casting.
             */
            private Object researchTopImg;
            private Object videoUrl;
            private Object comboImg;
            private Object shareTime;
            private Object shareViews;
            private Object productionName;
            private Object productRemarkEntities;
            private Object productResearchModels;
            private Object productResearchActiveModels;
            private Object countResearch;
            /**
             * Nothing here keeps detailTypeName and detailTypeId in step, so setting one leaves
             * the other unchanged.
             */
            private String detailTypeName;
            private Object comboEntity;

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

            public Object getSoldFlag() {
                return soldFlag;
            }

            public void setSoldFlag(Object soldFlag) {
                this.soldFlag = soldFlag;
            }

            public Object getSort() {
                return sort;
            }

            public void setSort(Object sort) {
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

            public Object getMin_buy() {
                return min_buy;
            }

            public void setMin_buy(Object min_buy) {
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

            /**
             * Returns the primitive value, so there is no null case to handle.
             */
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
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

            public Object getResearchTopImg() {
                return researchTopImg;
            }

            public void setResearchTopImg(Object researchTopImg) {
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

            public Object getShareViews() {
                return shareViews;
            }

            public void setShareViews(Object shareViews) {
                this.shareViews = shareViews;
            }

            public Object getProductionName() {
                return productionName;
            }

            public void setProductionName(Object productionName) {
                this.productionName = productionName;
            }

            /**
             * Reads productImgEntities, which is declared at the end of the class. Java lets a
             * method use an instance field declared later, so that position has no effect.
             */
            public Object getProductImgEntities() {
                return productImgEntities;
            }

            public void setProductImgEntities(Object productImgEntities) {
                this.productImgEntities = productImgEntities;
            }

            public Object getProductRemarkEntities() {
                return productRemarkEntities;
            }

            public void setProductRemarkEntities(Object productRemarkEntities) {
                this.productRemarkEntities = productRemarkEntities;
            }

            public Object getProductResearchModels() {
                return productResearchModels;
            }

            public void setProductResearchModels(Object productResearchModels) {
                this.productResearchModels = productResearchModels;
            }

            public Object getProductResearchActiveModels() {
                return productResearchActiveModels;
            }

            public void setProductResearchActiveModels(Object productResearchActiveModels) {
                this.productResearchActiveModels = productResearchActiveModels;
            }

            public Object getCountResearch() {
                return countResearch;
            }

            public void setCountResearch(Object countResearch) {
                this.countResearch = countResearch;
            }

            public String getDetailTypeName() {
                return detailTypeName;
            }

            public void setDetailTypeName(String detailTypeName) {
                this.detailTypeName = detailTypeName;
            }

            public Object getComboEntity() {
                return comboEntity;
            }

            public void setComboEntity(Object comboEntity) {
                this.comboEntity = comboEntity;
            }

            /**
             * Although it is declared after all the accessors, it starts as null when the object
             * is created, just like the other reference fields.
             */
            private Object productImgEntities;


        }
    }
