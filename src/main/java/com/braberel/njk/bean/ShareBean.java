/*
 * Holds nine URL strings in private fields, written through setters and read back through getters,
 * with no checks, defaults or links between fields. Each field is null until its setter is called,
 * and setters store null or empty strings unchanged. toString joins all nine values into one line
 * for inspection.
 */
package com.braberel.njk.bean;

public class ShareBean {

    /**
     * Each URL field is independent: setting one never changes another, so a caller must set every
     * URL it later reads, or that getter returns null.
     */
    private String articleInfoUrl;
    private String articleListUrl;
    private String askInfoUrl;
    private String galleryInfoUrl;
    private String galleryListUrl;
    private String goodsInfoUrl;
    private String integralGoodsInfoUrl;
    private String manureInfoUrl;
    private String pesticideInfoUrl;

    public String getArticleInfoUrl() {
        return articleInfoUrl;
    }

    public String getArticleListUrl() {
        return articleListUrl;
    }

    public String getAskInfoUrl() {
        return askInfoUrl;
    }

    public String getGalleryInfoUrl() {
        return galleryInfoUrl;
    }

    public String getGalleryListUrl() {
        return galleryListUrl;
    }

    public String getGoodsInfoUrl() {
        return goodsInfoUrl;
    }

    public String getIntegralGoodsInfoUrl() {
        return integralGoodsInfoUrl;
    }

    public String getManureInfoUrl() {
        return manureInfoUrl;
    }

    public String getPesticideInfoUrl() {
        return pesticideInfoUrl;
    }

    public void setArticleInfoUrl(String articleInfoUrl) {
        this.articleInfoUrl = articleInfoUrl;
    }

    public void setArticleListUrl(String articleListUrl) {
        this.articleListUrl = articleListUrl;
    }

    public void setAskInfoUrl(String askInfoUrl) {
        this.askInfoUrl = askInfoUrl;
    }

    public void setGalleryInfoUrl(String galleryInfoUrl) {
        this.galleryInfoUrl = galleryInfoUrl;
    }

    public void setGalleryListUrl(String galleryListUrl) {
        this.galleryListUrl = galleryListUrl;
    }

    public void setGoodsInfoUrl(String goodsInfoUrl) {
        this.goodsInfoUrl = goodsInfoUrl;
    }

    public void setIntegralGoodsInfoUrl(String integralGoodsInfoUrl) {
        this.integralGoodsInfoUrl = integralGoodsInfoUrl;
    }

    public void setManureInfoUrl(String manureInfoUrl) {
        this.manureInfoUrl = manureInfoUrl;
    }

    public void setPesticideInfoUrl(String pesticideInfoUrl) {
        this.pesticideInfoUrl = pesticideInfoUrl;
    }

    @Override
    public String toString() {
        // Java string concatenation turns an unset field into the text null inside the quotes, so
        // articleInfoUrl='null' cannot be told apart from a field holding the four-character
        // string null. Fields are printed in declaration order, and a field added to the class
        // appears here only if it is also added to this expression.
        return "ShareBean{" +
                "articleInfoUrl='" + articleInfoUrl + '\'' +
                ", articleListUrl='" + articleListUrl + '\'' +
                ", askInfoUrl='" + askInfoUrl + '\'' +
                ", galleryInfoUrl='" + galleryInfoUrl + '\'' +
                ", galleryListUrl='" + galleryListUrl + '\'' +
                ", goodsInfoUrl='" + goodsInfoUrl + '\'' +
                ", integralGoodsInfoUrl='" + integralGoodsInfoUrl + '\'' +
                ", manureInfoUrl='" + manureInfoUrl + '\'' +
                ", pesticideInfoUrl='" + pesticideInfoUrl + '\'' +
                '}';
    }
}
