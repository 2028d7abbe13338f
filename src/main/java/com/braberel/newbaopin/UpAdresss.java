package com.braberel.newbaopin;

/**
 * 修改收货地址：收货地址列表把这个地址的 ADDRESS_ID、NAME、PHONE、CITY、ADDRESS 交给它
 */
public class UpAdresss extends New_Address_activity {
}
