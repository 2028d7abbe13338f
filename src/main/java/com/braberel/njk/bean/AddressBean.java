package com.braberel.njk.bean;

/**
 * An entry of the address list that DataHelper reads. Nothing calls DataHelper; the asset it opens,
 * address1.json, is the area table object that the address and profile screens read
 * (YwpAddressBean: province, city and district rows), not a list.
 */
public class AddressBean {
}
