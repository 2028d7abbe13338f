/*
 * Holds one product record of string details, two nested lists and two int counters, exposed only
 * through plain getters and setters that store and return values unchanged. The class implements
 * Serializable, so the whole record, including both lists and their elements, can be written with
 * Java serialization when those elements allow it. No field is linked to another; for example, the
 * ids and names are set separately and never cross-checked.
 */
package com.braberel.njk.bean;

import java.io.Serializable;
import java.util.List;

public class VerificationBean implements Serializable {

    private String commodityName;
    private String companyName;
    /**
     * componentVOList holds ComponentBean objects. Java serialization of this record succeeds only
     * if the list object and every element in it are serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    private List<ComponentBean> componentVOList;
    private String crop;
    private String currencyName;
    /**
     * All date fields (dateOfApproval, firstApprovalDate and reApprovalDate) are Strings, so no
     * format is checked. Comparing them as text puts them in date order only if every value uses
     * the same fixed-width layout.
     */
    private String dateOfApproval;
    private String dosageForm;
    /**
     * dosageVOList follows the same serialization rule as componentVOList, with DosageBean as its
     * element type.
     */
    private List<DosageBean> dosageVOList;
    private String effectiveAll;
    private String employ;
    private String firstApprovalDate;
    private String initRemark;
    /**
     * likeNum and likeStatus are primitive ints that default to 0. Nothing ties the count to the
     * status, so changing one never updates the other.
     */
    private int likeNum;
    private int likeStatus;
    private String manureId;
    private String methysisMeasure;
    private String note;
    private String performance;
    private String pesticideId;
    private String pesticideName;
    private String pesticideType;
    private String productForm;
    private String qualityAssurancePeriod;
    private String reApprovalDate;
    private String registerInfo;
    private String registeredNumber;
    private String technicalIndex;
    private String technicalRequirement;
    private String termOfValidity;
    private String toxicity;
    private String transportationMethod;

    public String getCommodityName() {
        return commodityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns the list object held in the field, not a copy, so adding or removing entries through
     * the result changes this record. Returns null if the list was never set.
     */
    public List<ComponentBean> getComponentVOList() {
        return componentVOList;
    }

    public String getCrop() {
        return crop;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getDateOfApproval() {
        return dateOfApproval;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    /**
     * As with getComponentVOList, the returned list is the stored object itself, or null when
     * unset.
     */
    public List<DosageBean> getDosageVOList() {
        return dosageVOList;
    }

    public String getEffectiveAll() {
        return effectiveAll;
    }

    public String getEmploy() {
        return employ;
    }

    public String getFirstApprovalDate() {
        return firstApprovalDate;
    }

    public String getInitRemark() {
        return initRemark;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public String getManureId() {
        return manureId;
    }

    public String getMethysisMeasure() {
        return methysisMeasure;
    }

    public String getNote() {
        return note;
    }

    public String getPerformance() {
        return performance;
    }

    public String getPesticideId() {
        return pesticideId;
    }

    public String getPesticideName() {
        return pesticideName;
    }

    public String getPesticideType() {
        return pesticideType;
    }

    public String getProductForm() {
        return productForm;
    }

    public String getQualityAssurancePeriod() {
        return qualityAssurancePeriod;
    }

    public String getReApprovalDate() {
        return reApprovalDate;
    }

    public String getRegisterInfo() {
        return registerInfo;
    }

    public String getRegisteredNumber() {
        return registeredNumber;
    }

    public String getTechnicalIndex() {
        return technicalIndex;
    }

    public String getTechnicalRequirement() {
        return technicalRequirement;
    }

    public String getTermOfValidity() {
        return termOfValidity;
    }

    public String getToxicity() {
        return toxicity;
    }

    public String getTransportationMethod() {
        return transportationMethod;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show through this record; passing null clears the field.
     */
    public void setComponentVOList(List<ComponentBean> componentVOList) {
        this.componentVOList = componentVOList;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setDateOfApproval(String dateOfApproval) {
        this.dateOfApproval = dateOfApproval;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    /**
     * Keeps the given reference without copying it, the same as setComponentVOList.
     */
    public void setDosageVOList(List<DosageBean> dosageVOList) {
        this.dosageVOList = dosageVOList;
    }

    public void setEffectiveAll(String effectiveAll) {
        this.effectiveAll = effectiveAll;
    }

    public void setEmploy(String employ) {
        this.employ = employ;
    }

    public void setFirstApprovalDate(String firstApprovalDate) {
        this.firstApprovalDate = firstApprovalDate;
    }

    public void setInitRemark(String initRemark) {
        this.initRemark = initRemark;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Accepts any int with no range check, so every value is stored unchanged.
     */
    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setManureId(String manureId) {
        this.manureId = manureId;
    }

    public void setMethysisMeasure(String methysisMeasure) {
        this.methysisMeasure = methysisMeasure;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public void setPesticideId(String pesticideId) {
        this.pesticideId = pesticideId;
    }

    public void setPesticideName(String pesticideName) {
        this.pesticideName = pesticideName;
    }

    public void setPesticideType(String pesticideType) {
        this.pesticideType = pesticideType;
    }

    public void setProductForm(String productForm) {
        this.productForm = productForm;
    }

    public void setQualityAssurancePeriod(String qualityAssurancePeriod) {
        this.qualityAssurancePeriod = qualityAssurancePeriod;
    }

    public void setReApprovalDate(String reApprovalDate) {
        this.reApprovalDate = reApprovalDate;
    }

    public void setRegisterInfo(String registerInfo) {
        this.registerInfo = registerInfo;
    }

    public void setRegisteredNumber(String registeredNumber) {
        this.registeredNumber = registeredNumber;
    }

    public void setTechnicalIndex(String technicalIndex) {
        this.technicalIndex = technicalIndex;
    }

    public void setTechnicalRequirement(String technicalRequirement) {
        this.technicalRequirement = technicalRequirement;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public void setToxicity(String toxicity) {
        this.toxicity = toxicity;
    }

    public void setTransportationMethod(String transportationMethod) {
        this.transportationMethod = transportationMethod;
    }
}
