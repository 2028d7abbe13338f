/*
 * Holds one entry's content as a mutable record of seventeen fields, fifteen Strings and two ints,
 * each reached through a plain getter and setter. No method transforms, joins or validates the
 * text, so every String field passes through exactly as set. Unset Strings read null and the two
 * ints read 0, so readers that display these fields must handle null text.
 */
package com.braberel.njk.bean;

public class PestBean {

    /**
     * bannerImg, coverImg, harmImg and shareImg are four independent Strings; nothing here falls
     * back from one to another when one is null or empty, so any fallback order lives in the
     * caller.
     */
    private String bannerImg;
    private String chemistryControl;
    private String coverImg;
    private String cropName;
    private String discern;
    /**
     * An int id that reads 0 when unset, so in this object 0 cannot be told apart from a missing
     * value.
     */
    private int galleryId;
    private String galleryName;
    private String geoponicsControl;
    private String harmImg;
    private String note;
    private String onsetCause;
    private String onsetCycle;
    private String onsetSymptom;
    private String organizeFrom;
    private String shareImg;
    private String synopsis;
    /**
     * Stored as given; no method increments it, so this count changes only through
     * setVirtualBrowseNum.
     */
    private int virtualBrowseNum;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getChemistryControl() {
        return chemistryControl;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCropName() {
        return cropName;
    }

    public String getDiscern() {
        return discern;
    }

    public int getGalleryId() {
        return galleryId;
    }

    public String getGalleryName() {
        return galleryName;
    }

    public String getGeoponicsControl() {
        return geoponicsControl;
    }

    public String getHarmImg() {
        return harmImg;
    }

    public String getNote() {
        return note;
    }

    public String getOnsetCause() {
        return onsetCause;
    }

    public String getOnsetCycle() {
        return onsetCycle;
    }

    public String getOnsetSymptom() {
        return onsetSymptom;
    }

    public String getOrganizeFrom() {
        return organizeFrom;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getSynopsis() {
        return synopsis;
    }

    /**
     * Returns a primitive int, so it never yields null and needs no unboxing check.
     */
    public int getVirtualBrowseNum() {
        return virtualBrowseNum;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setChemistryControl(String chemistryControl) {
        this.chemistryControl = chemistryControl;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public void setDiscern(String discern) {
        this.discern = discern;
    }

    public void setGalleryId(int galleryId) {
        this.galleryId = galleryId;
    }

    public void setGalleryName(String galleryName) {
        this.galleryName = galleryName;
    }

    public void setGeoponicsControl(String geoponicsControl) {
        this.geoponicsControl = geoponicsControl;
    }

    public void setHarmImg(String harmImg) {
        this.harmImg = harmImg;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOnsetCause(String onsetCause) {
        this.onsetCause = onsetCause;
    }

    public void setOnsetCycle(String onsetCycle) {
        this.onsetCycle = onsetCycle;
    }

    public void setOnsetSymptom(String onsetSymptom) {
        this.onsetSymptom = onsetSymptom;
    }

    public void setOrganizeFrom(String organizeFrom) {
        this.organizeFrom = organizeFrom;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setVirtualBrowseNum(int virtualBrowseNum) {
        this.virtualBrowseNum = virtualBrowseNum;
    }
}
