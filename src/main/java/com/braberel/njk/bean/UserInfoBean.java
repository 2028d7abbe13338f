/*
 * Holds a user's profile, location, balance and integral values in private fields, each read and
 * written only through its own getter and setter. No setter checks or transforms its argument, and
 * no field is derived from another, so each value stays as the caller last set it. The fields mix
 * primitives, which default to 0 or 0.0, with wrapper types, which default to null.
 */
package com.braberel.njk.bean;

public class UserInfoBean {

    /**
     * The location fields come in name and id pairs (province, city, area), but nothing keeps a
     * name in step with its id, because each setter updates only its own field.
     */
    private String area;
    private String areaId;
    private String avatar;
    /**
     * The three balance values are set independently, and no sum relation between them is
     * enforced. As doubles, decimal amounts such as 0.1 are held only approximately.
     */
    private double balanceFreezeAll;
    private double balanceTotalAll;
    private double balanceUsableAll;
    /**
     * chargePersionId is a Long and may be null; assigning it to a long variable unboxes it and
     * throws NullPointerException when it was never set.
     */
    private Long chargePersionId;
    private String city;
    private String cityId;
    /**
     * The four integral counts are primitive ints that read 0 until set, and no relation between
     * them is enforced.
     */
    private int integralFreeze;
    private int integralTotal;
    private int integralUsable;
    private int integralYear;
    private String nickName;
    private String password;
    private String phone;
    private String phoneProvince;
    /**
     * phoneStatus, like sex and vipLevel, is an Integer. Unlike the int fields, it stays null when
     * absent, so callers must check for null before unboxing it to int. Using == between two
     * Integer objects compares references, which gives false for equal values outside the cached
     * range of -128 to 127.
     */
    private Integer phoneStatus;
    private String province;
    private String provinceId;
    private String realityName;
    private Integer sex;
    private String userId;
    /**
     * userIdentity is a primitive int, so an unset value reads 0, the same as an explicit 0;
     * unlike vipLevel it can never be null.
     */
    private int userIdentity;
    private String userName;
    private String userSign;
    private Integer vipLevel;
    private String wxNumber;

    public String getArea() {
        return area;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getBalanceFreezeAll() {
        return balanceFreezeAll;
    }

    public double getBalanceTotalAll() {
        return balanceTotalAll;
    }

    public double getBalanceUsableAll() {
        return balanceUsableAll;
    }

    public Long getChargePersionId() {
        return chargePersionId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public int getIntegralFreeze() {
        return integralFreeze;
    }

    public int getIntegralTotal() {
        return integralTotal;
    }

    public int getIntegralUsable() {
        return integralUsable;
    }

    public int getIntegralYear() {
        return integralYear;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneProvince() {
        return phoneProvince;
    }

    /**
     * Returns null when the value was never set; the Integer return type lets callers tell that
     * case apart from 0.
     */
    public Integer getPhoneStatus() {
        return phoneStatus;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getRealityName() {
        return realityName;
    }

    public Integer getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSign() {
        return userSign;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalanceFreezeAll(double balanceFreezeAll) {
        this.balanceFreezeAll = balanceFreezeAll;
    }

    public void setBalanceTotalAll(double balanceTotalAll) {
        this.balanceTotalAll = balanceTotalAll;
    }

    public void setBalanceUsableAll(double balanceUsableAll) {
        this.balanceUsableAll = balanceUsableAll;
    }

    public void setChargePersionId(Long chargePersionId) {
        this.chargePersionId = chargePersionId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setIntegralFreeze(int integralFreeze) {
        this.integralFreeze = integralFreeze;
    }

    public void setIntegralTotal(int integralTotal) {
        this.integralTotal = integralTotal;
    }

    public void setIntegralUsable(int integralUsable) {
        this.integralUsable = integralUsable;
    }

    public void setIntegralYear(int integralYear) {
        this.integralYear = integralYear;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneProvince(String phoneProvince) {
        this.phoneProvince = phoneProvince;
    }

    public void setPhoneStatus(Integer phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRealityName(String realityName) {
        this.realityName = realityName;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }
}
