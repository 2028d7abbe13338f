/*
 * Holds eight string values of one entry read from a JSON object under keys named like the fields;
 * it carries an ORDER_INFO_ID key as Dingdan does, but unlike Dingdan it is not Serializable.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class DingdanList {
	/**
	 * PRICE and NUM stay text, so a caller must parse them before computing a total such as price
	 * times number.
	 */
	private String PRICE;
	private String PRO_NAME;
	private String ORDER_INFO_ID;
	private String NUM;
	private String ORDER_PRO_ID;
	private String REMARK;
	private String URL;
	private String PRODUCT_ID;
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public String getPRO_NAME() {
		return PRO_NAME;
	}
	public void setPRO_NAME(String pRO_NAME) {
		PRO_NAME = pRO_NAME;
	}
	public String getORDER_INFO_ID() {
		return ORDER_INFO_ID;
	}
	public void setORDER_INFO_ID(String oRDER_INFO_ID) {
		ORDER_INFO_ID = oRDER_INFO_ID;
	}
	public String getNUM() {
		return NUM;
	}
	public void setNUM(String nUM) {
		NUM = nUM;
	}
	public String getORDER_PRO_ID() {
		return ORDER_PRO_ID;
	}
	public void setORDER_PRO_ID(String oRDER_PRO_ID) {
		ORDER_PRO_ID = oRDER_PRO_ID;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}
	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}
	public DingdanList() {
		super();
	}
	/**
	 * Parameter order matches getInstance; all are strings, so a swap compiles unnoticed.
	 */
	public DingdanList(String pRICE, String pRO_NAME, String oRDER_INFO_ID,
			String nUM, String oRDER_PRO_ID, String rEMARK, String uRL,
			String pRODUCT_ID) {
		super();
		PRICE = pRICE;
		PRO_NAME = pRO_NAME;
		ORDER_INFO_ID = oRDER_INFO_ID;
		NUM = nUM;
		ORDER_PRO_ID = oRDER_PRO_ID;
		REMARK = rEMARK;
		URL = uRL;
		PRODUCT_ID = pRODUCT_ID;
	}
	 /**
	  * Reads all eight keys in constructor order; any absent key throws JSONException and no entry
	  * is built.
	  */
	 public static DingdanList getInstance(JSONObject ob)
		throws JSONException {
	 return new DingdanList(ob.getString("PRICE"), ob.getString("PRO_NAME"),
			 ob.getString("ORDER_INFO_ID"), ob.getString("NUM"),
			 ob.getString("ORDER_PRO_ID"), ob.getString("REMARK"),
			 ob.getString("URL"), ob.getString("PRODUCT_ID"));
}
}
