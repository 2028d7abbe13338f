/*
 * Holds one record made of a nickname, an image, a zan value, one nested ResearchEntityBean, a
 * list of ResearchImgEntitiesBean entries and a list of ArticleListBean entries. Values come in
 * only through setters, or by direct writes to the two public fields, and they go out unchanged
 * through getters. No method computes, converts or checks anything. Nested objects and lists are
 * held by reference, so the record and its caller share them. Calls can come in any order, and any
 * field that was never set reads as null.
 */
package com.braberel.njk.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg constructor creates an instance with every
 * field null. A caller fills the record with setters and then reads it back with the matching
 * getters.
 */
public class ShopYjsxq {

    private String nickName;
    private String img;
    /**
     * zan is kept as a String, so nothing here checks its format or turns it into a number.
     */
    private String zan;
    /**
     * researchTopImg, url, bannerImg and del are typed Object, so any value can be stored in them.
     * A caller has to check the runtime type before casting, because a wrong cast throws
     * ClassCastException.
     */
    private Object researchTopImg;
    /**
     * A single nested bean that stays null until setResearchEntity is called. The getter returns
     * this same instance, so edits made through it show up in this record.
     */
    private ResearchEntityBean researchEntity;
    private Object url;
    private Object bannerImg;
    private Object del;
    /**
     * Typed as a list of ResearchImgEntitiesBean. The nested ResearchEntityBean has a field of the
     * same name typed Object, and no code here links the two.
     */
    private List<ResearchImgEntitiesBean> researchImgEntities;
    private List<ArticleListBean> articleList;
    /**
     * A public field with no getter or setter, so code reads and writes it directly. It is
     * separate from the labelName field inside ResearchEntityBean, which is typed Object.
     */
    public String labelName;
    /**
     * This field is an Integer here but Object in both nested beans. Assigning it to an int
     * unboxes it, which throws NullPointerException while it is still null.
     */
    public Integer expertStatus;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns the stored String as it is, or null if it was never set.
     */
    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public Object getResearchTopImg() {
        return researchTopImg;
    }

    public void setResearchTopImg(Object researchTopImg) {
        this.researchTopImg = researchTopImg;
    }

    public ResearchEntityBean getResearchEntity() {
        return researchEntity;
    }

    /**
     * Keeps the reference it is given, with no copy and no null check. Passing null clears the
     * nested bean.
     */
    public void setResearchEntity(ResearchEntityBean researchEntity) {
        this.researchEntity = researchEntity;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(Object bannerImg) {
        this.bannerImg = bannerImg;
    }

    public Object getDel() {
        return del;
    }

    public void setDel(Object del) {
        this.del = del;
    }

    /**
     * Returns the same list object that was passed to the setter. A caller that adds or removes
     * entries through it changes this record's contents, and the result is null if nothing was
     * set.
     */
    public List<ResearchImgEntitiesBean> getResearchImgEntities() {
        return researchImgEntities;
    }

    /**
     * Stores the caller's list without copying it. Later changes to that list show through
     * getResearchImgEntities.
     */
    public void setResearchImgEntities(List<ResearchImgEntitiesBean> researchImgEntities) {
        this.researchImgEntities = researchImgEntities;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    /**
     * Stores the caller's list by reference, in the same way as setResearchImgEntities.
     */
    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }

    /**
     * A static nested class, so it can be created without an outer ShopYjsxq instance. Its fields
     * mix String, Integer and Object types. Many of them share names with ArticleListBean fields
     * but have different types there, so values can't be copied between the two without casting.
     */
    public static class ResearchEntityBean {

        /**
         * Boxed Integer, so an unset value reads as null rather than 0, and unboxing it throws.
         */
        private Integer clickViews;
        private Object cpmImg;
        private Object expertStatus;
        private Object labelName;
        private Object activeImg;
        /**
         * Held as a String here, while ArticleListBean holds the field of the same name as Object.
         */
        private String operatingStatus;
        private Object activeEndTime;
        private String testStatus;
        private String jianjie;
        private String address;
        /**
         * showStatus and showSmallStatus are Integer, while activeStatus, topStatus and testStatus
         * are String. A comparison has to use the matching type: for example,
         * getTopStatus().equals(1) is false even when the stored text is "1", because a String
         * never equals an Integer.
         */
        private Integer showStatus;
        private Integer showSmallStatus;
        private String activeStatus;
        private String topStatus;
        private Integer buttonViews;
        private Integer recover;
        private String appraisal;
        /**
         * productId is a String here but Object in ArticleListBean.
         */
        private String productId;
        private Integer views;
        /**
         * content, contentStr and the Object-typed htmlContent are three independent fields.
         * Setting one of them leaves the other two as they were.
         */
        private String content;
        private String publish;
        /**
         * communityTopStatus is an Integer, while its companion communityTopTime is an untyped
         * Object.
         */
        private Integer communityTopStatus;
        private String userId;
        private Object communityTopTime;
        private Object shareTime;
        private String name;
        private String contentStr;
        private Integer cream;
        private Integer status;
        private Object articleAreaId;
        private Integer articleSort;
        private Object areaName;
        private String dateStatus;
        private Object researchTopImg;
        private Object productName;
        private Object huifuDate;
        /**
         * Typed Object, unlike the outer class's list of ResearchImgEntitiesBean. A caller must
         * check what was stored before treating it as a list.
         */
        private Object researchImgEntities;
        private Object njkUserEntities;
        private Object njkUserInfoEntities;
        private Object productEntity;
        private Object commentResearchEntities;
        private Object userImg;
        private Integer shareViews;
        private Object shareImg;
        private Object coverImg;
        private Object htmlContent;
        private Object partakeCount;
        private Object bannerImg;
        private Object del;
        /**
         * createTime is held as unparsed text here, while ArticleListBean types the same field as
         * Object.
         */
        private String createTime;
        /**
         * researchId is an Integer in all three nested classes. No code here checks that these
         * values match one another or the outer record.
         */
        private Integer researchId;
        private String recoverDate;
        private String subject;
        /**
         * Held as a String here, but declared as Object in ArticleListBean.
         */
        private String praiseStatus;

        /**
         * Returns the boxed value. Writing int n = getClickViews() throws NullPointerException
         * when the field was never set.
         */
        public Integer getClickViews() {
            return clickViews;
        }

        public void setClickViews(Integer clickViews) {
            this.clickViews = clickViews;
        }

        public Object getCpmImg() {
            return cpmImg;
        }

        public void setCpmImg(Object cpmImg) {
            this.cpmImg = cpmImg;
        }

        public Object getExpertStatus() {
            return expertStatus;
        }

        public void setExpertStatus(Object expertStatus) {
            this.expertStatus = expertStatus;
        }

        public Object getLabelName() {
            return labelName;
        }

        public void setLabelName(Object labelName) {
            this.labelName = labelName;
        }

        public Object getActiveImg() {
            return activeImg;
        }

        public void setActiveImg(Object activeImg) {
            this.activeImg = activeImg;
        }

        public String getOperatingStatus() {
            return operatingStatus;
        }

        public void setOperatingStatus(String operatingStatus) {
            this.operatingStatus = operatingStatus;
        }

        public Object getActiveEndTime() {
            return activeEndTime;
        }

        public void setActiveEndTime(Object activeEndTime) {
            this.activeEndTime = activeEndTime;
        }

        public String getTestStatus() {
            return testStatus;
        }

        public void setTestStatus(String testStatus) {
            this.testStatus = testStatus;
        }

        public String getJianjie() {
            return jianjie;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns an Integer, so compare it with Integer values or use equals. Using == on two
         * boxed values outside the cached range compares object identity.
         */
        public Integer getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(Integer showStatus) {
            this.showStatus = showStatus;
        }

        public Integer getShowSmallStatus() {
            return showSmallStatus;
        }

        public void setShowSmallStatus(Integer showSmallStatus) {
            this.showSmallStatus = showSmallStatus;
        }

        public String getActiveStatus() {
            return activeStatus;
        }

        public void setActiveStatus(String activeStatus) {
            this.activeStatus = activeStatus;
        }

        public String getTopStatus() {
            return topStatus;
        }

        public void setTopStatus(String topStatus) {
            this.topStatus = topStatus;
        }

        public Integer getButtonViews() {
            return buttonViews;
        }

        public void setButtonViews(Integer buttonViews) {
            this.buttonViews = buttonViews;
        }

        public Integer getRecover() {
            return recover;
        }

        public void setRecover(Integer recover) {
            this.recover = recover;
        }

        public String getAppraisal() {
            return appraisal;
        }

        public void setAppraisal(String appraisal) {
            this.appraisal = appraisal;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public Integer getViews() {
            return views;
        }

        public void setViews(Integer views) {
            this.views = views;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }

        /**
         * Like the other Integer getters, this returns null rather than 0 when no value has been
         * set.
         */
        public Integer getCommunityTopStatus() {
            return communityTopStatus;
        }

        public void setCommunityTopStatus(Integer communityTopStatus) {
            this.communityTopStatus = communityTopStatus;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getCommunityTopTime() {
            return communityTopTime;
        }

        public void setCommunityTopTime(Object communityTopTime) {
            this.communityTopTime = communityTopTime;
        }

        public Object getShareTime() {
            return shareTime;
        }

        public void setShareTime(Object shareTime) {
            this.shareTime = shareTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContentStr() {
            return contentStr;
        }

        public void setContentStr(String contentStr) {
            this.contentStr = contentStr;
        }

        public Integer getCream() {
            return cream;
        }

        public void setCream(Integer cream) {
            this.cream = cream;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Object getArticleAreaId() {
            return articleAreaId;
        }

        public void setArticleAreaId(Object articleAreaId) {
            this.articleAreaId = articleAreaId;
        }

        public Integer getArticleSort() {
            return articleSort;
        }

        public void setArticleSort(Integer articleSort) {
            this.articleSort = articleSort;
        }

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        public String getDateStatus() {
            return dateStatus;
        }

        public void setDateStatus(String dateStatus) {
            this.dateStatus = dateStatus;
        }

        public Object getResearchTopImg() {
            return researchTopImg;
        }

        public void setResearchTopImg(Object researchTopImg) {
            this.researchTopImg = researchTopImg;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public Object getHuifuDate() {
            return huifuDate;
        }

        public void setHuifuDate(Object huifuDate) {
            this.huifuDate = huifuDate;
        }

        /**
         * The result is typed Object, so a caller must cast it before using it as a collection.
         */
        public Object getResearchImgEntities() {
            return researchImgEntities;
        }

        public void setResearchImgEntities(Object researchImgEntities) {
            this.researchImgEntities = researchImgEntities;
        }

        public Object getNjkUserEntities() {
            return njkUserEntities;
        }

        public void setNjkUserEntities(Object njkUserEntities) {
            this.njkUserEntities = njkUserEntities;
        }

        public Object getNjkUserInfoEntities() {
            return njkUserInfoEntities;
        }

        public void setNjkUserInfoEntities(Object njkUserInfoEntities) {
            this.njkUserInfoEntities = njkUserInfoEntities;
        }

        public Object getProductEntity() {
            return productEntity;
        }

        public void setProductEntity(Object productEntity) {
            this.productEntity = productEntity;
        }

        public Object getCommentResearchEntities() {
            return commentResearchEntities;
        }

        public void setCommentResearchEntities(Object commentResearchEntities) {
            this.commentResearchEntities = commentResearchEntities;
        }

        public Object getUserImg() {
            return userImg;
        }

        public void setUserImg(Object userImg) {
            this.userImg = userImg;
        }

        public Integer getShareViews() {
            return shareViews;
        }

        public void setShareViews(Integer shareViews) {
            this.shareViews = shareViews;
        }

        public Object getShareImg() {
            return shareImg;
        }

        public void setShareImg(Object shareImg) {
            this.shareImg = shareImg;
        }

        public Object getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(Object coverImg) {
            this.coverImg = coverImg;
        }

        public Object getHtmlContent() {
            return htmlContent;
        }

        public void setHtmlContent(Object htmlContent) {
            this.htmlContent = htmlContent;
        }

        public Object getPartakeCount() {
            return partakeCount;
        }

        public void setPartakeCount(Object partakeCount) {
            this.partakeCount = partakeCount;
        }

        public Object getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(Object bannerImg) {
            this.bannerImg = bannerImg;
        }

        public Object getDel() {
            return del;
        }

        public void setDel(Object del) {
            this.del = del;
        }

        /**
         * Returns the timestamp text exactly as stored. No parsing or format check happens here.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getResearchId() {
            return researchId;
        }

        /**
         * Accepts null, which clears the id. No range or sign check is made.
         */
        public void setResearchId(Integer researchId) {
            this.researchId = researchId;
        }

        public String getRecoverDate() {
            return recoverDate;
        }

        public void setRecoverDate(String recoverDate) {
            this.recoverDate = recoverDate;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getPraiseStatus() {
            return praiseStatus;
        }

        /**
         * Stores the String as given, and blank or null values are accepted.
         */
        public void setPraiseStatus(String praiseStatus) {
            this.praiseStatus = praiseStatus;
        }
    }

    /**
     * A static nested class with six fields. Only img is typed Object; shareImg and coverImg are
     * Strings, and researchId is an Integer.
     */
    public static class ResearchImgEntitiesBean {

        private Object img;
        /**
         * ordeBy is a String, so comparing two values with String.compareTo orders "10" before
         * "9". Convert the values to numbers first if numeric order is needed.
         */
        private String ordeBy;
        /**
         * createDate is kept as raw text, with no parsing or validation.
         */
        private String createDate;
        private String shareImg;
        private String coverImg;
        private Integer researchId;

        /**
         * Returns Object, while the neighbouring image getters return String, so check the type of
         * the result before casting it.
         */
        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public String getOrdeBy() {
            return ordeBy;
        }

        public void setOrdeBy(String ordeBy) {
            this.ordeBy = ordeBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        /**
         * Returns the Integer id or null. It is not tied to any other bean's researchId.
         */
        public Integer getResearchId() {
            return researchId;
        }

        public void setResearchId(Integer researchId) {
            this.researchId = researchId;
        }
    }

    /**
     * A static nested class whose field names closely follow ResearchEntityBean. Here, though,
     * most fields are typed Object. The exceptions are clickViews and researchId, which are
     * Integer, and coverImg, recoverDate and subject, which are String. The accessors are listed
     * in a different order from the fields, which has no effect on behaviour.
     */
    public static class ArticleListBean {

        /**
         * clickViews is an Integer in this class and in ResearchEntityBean, so it can be copied
         * from one to the other without a cast.
         */
        private Integer clickViews;
        private Object cpmImg;
        private Object expertStatus;
        private Object labelName;
        private Object activeImg;
        private Object operatingStatus;
        private Object activeEndTime;
        private Object testStatus;
        private Object jianjie;
        private Object address;
        private Object showStatus;
        private Object showSmallStatus;
        private Object activeStatus;
        private Object topStatus;
        private Object buttonViews;
        private Object recover;
        private Object appraisal;
        private Object productId;
        /**
         * views is Object here but Integer in ResearchEntityBean. A copy from this class to that
         * one needs a cast, which fails if the stored value isn't an Integer.
         */
        private Object views;
        private Object content;
        private Object publish;
        private Object communityTopStatus;
        private Object userId;
        private Object communityTopTime;
        private Object shareTime;
        private Object name;
        private Object contentStr;
        private Object cream;
        private Object status;
        private Object articleAreaId;
        private Object articleSort;
        private Object areaName;
        private Object dateStatus;
        private Object researchTopImg;
        private Object productName;
        private Object huifuDate;
        private Object researchImgEntities;
        private Object njkUserEntities;
        private Object njkUserInfoEntities;
        private Object productEntity;
        private Object commentResearchEntities;
        private Object userImg;
        private Object shareViews;
        private Object shareImg;
        /**
         * coverImg is one of the few String-typed fields here, matching the coverImg in
         * ResearchImgEntitiesBean rather than the Object-typed coverImg in ResearchEntityBean.
         */
        private String coverImg;
        private Object htmlContent;
        private Object partakeCount;
        private Object bannerImg;
        private Object del;
        private Object createTime;
        private Integer researchId;
        private String recoverDate;
        private String subject;

        /**
         * Returns the boxed id, which stays null until setResearchId is called.
         */
        public Integer getResearchId() {
            return researchId;
        }

        public void setResearchId(Integer researchId) {
            this.researchId = researchId;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        /**
         * Returns whatever object was stored. In ResearchEntityBean the same accessor returns a
         * String.
         */
        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public String getRecoverDate() {
            return recoverDate;
        }

        public void setRecoverDate(String recoverDate) {
            this.recoverDate = recoverDate;
        }

        public Object getProductId() {
            return productId;
        }

        public void setProductId(Object productId) {
            this.productId = productId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getViews() {
            return views;
        }

        public void setViews(Object views) {
            this.views = views;
        }

        public Object getRecover() {
            return recover;
        }

        public void setRecover(Object recover) {
            this.recover = recover;
        }

        /**
         * Reads praiseStatus, which is declared further down the class. Java resolves fields
         * regardless of where they appear in the class body.
         */
        public Object getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(Object praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        /**
         * Declared after its accessors, which is legal. Like every field here, it starts as null.
         */
        private Object praiseStatus;

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getPublish() {
            return publish;
        }

        public void setPublish(Object publish) {
            this.publish = publish;
        }

        /**
         * Returns Object, unlike ResearchEntityBean.getCreateTime, which returns a String.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getTopStatus() {
            return topStatus;
        }

        public void setTopStatus(Object topStatus) {
            this.topStatus = topStatus;
        }

        public Object getActiveStatus() {
            return activeStatus;
        }

        public void setActiveStatus(Object activeStatus) {
            this.activeStatus = activeStatus;
        }

        public Object getAppraisal() {
            return appraisal;
        }

        public void setAppraisal(Object appraisal) {
            this.appraisal = appraisal;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getCream() {
            return cream;
        }

        public void setCream(Object cream) {
            this.cream = cream;
        }

        public Object getDateStatus() {
            return dateStatus;
        }

        public void setDateStatus(Object dateStatus) {
            this.dateStatus = dateStatus;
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

        /**
         * One of only two Integer getters in this class, which makes it one of the few values that
         * can be unboxed directly, and only when it is non-null.
         */
        public Integer getClickViews() {
            return clickViews;
        }

        public void setClickViews(Integer clickViews) {
            this.clickViews = clickViews;
        }

        public Object getCpmImg() {
            return cpmImg;
        }

        public void setCpmImg(Object cpmImg) {
            this.cpmImg = cpmImg;
        }

        public Object getActiveImg() {
            return activeImg;
        }

        public void setActiveImg(Object activeImg) {
            this.activeImg = activeImg;
        }

        public Object getOperatingStatus() {
            return operatingStatus;
        }

        public void setOperatingStatus(Object operatingStatus) {
            this.operatingStatus = operatingStatus;
        }

        public Object getActiveEndTime() {
            return activeEndTime;
        }

        public void setActiveEndTime(Object activeEndTime) {
            this.activeEndTime = activeEndTime;
        }

        public Object getJianjie() {
            return jianjie;
        }

        public void setJianjie(Object jianjie) {
            this.jianjie = jianjie;
        }

        public Object getTestStatus() {
            return testStatus;
        }

        public void setTestStatus(Object testStatus) {
            this.testStatus = testStatus;
        }

        public Object getButtonViews() {
            return buttonViews;
        }

        public void setButtonViews(Object buttonViews) {
            this.buttonViews = buttonViews;
        }

        public Object getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(Object showStatus) {
            this.showStatus = showStatus;
        }

        public Object getShowSmallStatus() {
            return showSmallStatus;
        }

        public void setShowSmallStatus(Object showSmallStatus) {
            this.showSmallStatus = showSmallStatus;
        }

        public Object getCommunityTopStatus() {
            return communityTopStatus;
        }

        public void setCommunityTopStatus(Object communityTopStatus) {
            this.communityTopStatus = communityTopStatus;
        }

        public Object getCommunityTopTime() {
            return communityTopTime;
        }

        public void setCommunityTopTime(Object communityTopTime) {
            this.communityTopTime = communityTopTime;
        }

        /**
         * Returns Object here, while ResearchEntityBean.getStatus returns an Integer. A caller
         * comparing the two values should use equals on the stored objects.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getArticleAreaId() {
            return articleAreaId;
        }

        public void setArticleAreaId(Object articleAreaId) {
            this.articleAreaId = articleAreaId;
        }

        public Object getArticleSort() {
            return articleSort;
        }

        public void setArticleSort(Object articleSort) {
            this.articleSort = articleSort;
        }

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        public Object getResearchTopImg() {
            return researchTopImg;
        }

        public void setResearchTopImg(Object researchTopImg) {
            this.researchTopImg = researchTopImg;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public Object getHuifuDate() {
            return huifuDate;
        }

        public void setHuifuDate(Object huifuDate) {
            this.huifuDate = huifuDate;
        }

        public Object getResearchImgEntities() {
            return researchImgEntities;
        }

        public void setResearchImgEntities(Object researchImgEntities) {
            this.researchImgEntities = researchImgEntities;
        }

        public Object getNjkUserEntities() {
            return njkUserEntities;
        }

        public void setNjkUserEntities(Object njkUserEntities) {
            this.njkUserEntities = njkUserEntities;
        }

        public Object getNjkUserInfoEntities() {
            return njkUserInfoEntities;
        }

        public void setNjkUserInfoEntities(Object njkUserInfoEntities) {
            this.njkUserInfoEntities = njkUserInfoEntities;
        }

        public Object getProductEntity() {
            return productEntity;
        }

        public void setProductEntity(Object productEntity) {
            this.productEntity = productEntity;
        }

        public Object getCommentResearchEntities() {
            return commentResearchEntities;
        }

        public void setCommentResearchEntities(Object commentResearchEntities) {
            this.commentResearchEntities = commentResearchEntities;
        }

        public Object getUserImg() {
            return userImg;
        }

        public void setUserImg(Object userImg) {
            this.userImg = userImg;
        }

        public Object getShareImg() {
            return shareImg;
        }

        public void setShareImg(Object shareImg) {
            this.shareImg = shareImg;
        }

        /**
         * Returns a String, so no cast is needed, unlike most getters in this class.
         */
        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public Object getHtmlContent() {
            return htmlContent;
        }

        public void setHtmlContent(Object htmlContent) {
            this.htmlContent = htmlContent;
        }

        public Object getPartakeCount() {
            return partakeCount;
        }

        public void setPartakeCount(Object partakeCount) {
            this.partakeCount = partakeCount;
        }

        public Object getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(Object bannerImg) {
            this.bannerImg = bannerImg;
        }

        public Object getDel() {
            return del;
        }

        public void setDel(Object del) {
            this.del = del;
        }

        /**
         * contentStr is independent of content and htmlContent, and changing it leaves them
         * untouched.
         */
        public Object getContentStr() {
            return contentStr;
        }

        public void setContentStr(Object contentStr) {
            this.contentStr = contentStr;
        }

        public Object getLabelName() {
            return labelName;
        }

        public void setLabelName(Object labelName) {
            this.labelName = labelName;
        }

        /**
         * Returns the nested value typed Object. It has no connection to the outer class's public
         * Integer expertStatus.
         */
        public Object getExpertStatus() {
            return expertStatus;
        }

        public void setExpertStatus(Object expertStatus) {
            this.expertStatus = expertStatus;
        }
    }
}
