/*
 * Holds three string fields read from a JSON object through getInstance, or set by hand after the
 * no-argument constructor.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

//订单的拼团数据
public class Pintuan {
	private String USER_ID;// 我
	private String IMG;//拼图图片
	private String PRODUCT;//商品名字

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

	public String getPRODUCT() {
		return PRODUCT;
	}

	public void setPRODUCT(String pRODUCT) {
		PRODUCT = pRODUCT;
	}

	

	/**
	 * Arguments go in the order USER_ID, IMG, PRODUCT, which getInstance follows.
	 */
	public Pintuan(String uSER_ID, String iMG, String pRODUCT) {
		super();
		USER_ID = uSER_ID;
		IMG = iMG;
		PRODUCT = pRODUCT;
	}

	public Pintuan() {
		super();
	}

	
	/**
	 * Throws JSONException when USER_ID, IMG or PRODUCT is missing, so all three keys must be
	 * present.
	 */
	public static Pintuan getInstance(JSONObject ob) throws JSONException{
		return new Pintuan(
				ob.getString("USER_ID"),
				ob.getString("IMG"),
				ob.getString("PRODUCT")
				);
	}
	
}
