/*
 * Holds three lists of CityBean at nesting depths one, two and three, each kept by reference from
 * its setter.
 */
package com.braberel.njk.bean;

import java.util.List;

public class MoveAreaList {

    /**
     * Three levels deep: getAreaList().get(i).get(j) yields a List<CityBean>; nothing here ties i
     * or j to positions in cityList or provinceList.
     */
    private List<List<List<CityBean>>> areaList;
    private List<List<CityBean>> cityList;
    private List<CityBean> provinceList;

    public List<List<List<CityBean>>> getAreaList() {
        return areaList;
    }

    public List<List<CityBean>> getCityList() {
        return cityList;
    }

    public List<CityBean> getProvinceList() {
        return provinceList;
    }

    public void setAreaList(List<List<List<CityBean>>> areaList) {
        this.areaList = areaList;
    }

    public void setCityList(List<List<CityBean>> cityList) {
        this.cityList = cityList;
    }

    public void setProvinceList(List<CityBean> provinceList) {
        this.provinceList = provinceList;
    }
}
