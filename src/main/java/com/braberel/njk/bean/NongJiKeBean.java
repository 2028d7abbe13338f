/*
 * Holds one product record as twelve String fields with lowercase underscore names, each reached
 * by a get/set pair that stores and returns the value unchanged; it implements Serializable so
 * instances can pass through Java serialization.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields, and adding or removing
 * a field makes instances serialized earlier fail to read back.
 */
public class NongJiKeBean implements Serializable {
    /**
     * date is a plain String, and no format is checked.
     */
    private String date;
    private String production_enterprise;
    private String product_id;
    /**
     * purchase_price and product_price are Strings, so parse before comparing or adding:
     * Double.parseDouble("3.5") gives 3.5, while a blank value throws NumberFormatException.
     */
    private String purchase_price;
    /**
     * norms1, norms2 and norms3 are three independent fields, and nothing here orders or combines
     * them.
     */
    private String norms3;
    private String product_price;
    private String norms1;
    private String product_name;
    private String norms2;
    private String orde_by;
    private String product_img;
    private String store_id;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProduction_enterprise() {
        return production_enterprise;
    }

    public void setProduction_enterprise(String production_enterprise) {
        this.production_enterprise = production_enterprise;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public String getNorms3() {
        return norms3;
    }

    public void setNorms3(String norms3) {
        this.norms3 = norms3;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getNorms1() {
        return norms1;
    }

    public void setNorms1(String norms1) {
        this.norms1 = norms1;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getNorms2() {
        return norms2;
    }

    public void setNorms2(String norms2) {
        this.norms2 = norms2;
    }

    public String getOrde_by() {
        return orde_by;
    }

    public void setOrde_by(String orde_by) {
        this.orde_by = orde_by;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }
}
