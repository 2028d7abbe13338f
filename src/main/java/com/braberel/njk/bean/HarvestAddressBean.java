/*
 * Holds one delivery address as read-only data: every field has a getter and none has a setter, so
 * values come only from deserialization. Province, city and area each pair a display name with its
 * id.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

/**
 * One delivery address of the user. Serializable so it travels as the "data" and "addressBean"
 * extras between the address screens and the order screen.
 */
public class HarvestAddressBean implements Serializable {

    private String addressId;
    private String consigneeName;
    private String consigneePhone;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String area;
    private String areaId;
    private String addressDetail;
    /**
     * Unlike the other fields this is a primitive int, so an address with no value here reads 0,
     * never null.
     */
    private int defaultFlag;

    public String getAddressId() {
        return addressId;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getArea() {
        return area;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }
}
