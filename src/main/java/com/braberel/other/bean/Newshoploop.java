/*
 * Holds three string fields read from a JSON object. An instance is filled through the
 * all-argument constructor, through the setters after the no-argument constructor, or through the
 * static getInstance factory.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Newshoploop {
	private String PRODUCT_IMG_ID;
	private String PRODUCT_ID;
	private String PRODUCT_IMG;

	public String getPRODUCT_IMG_ID() {
		return PRODUCT_IMG_ID;
	}

	public void setPRODUCT_IMG_ID(String pRODUCT_IMG_ID) {
		PRODUCT_IMG_ID = pRODUCT_IMG_ID;
	}

	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}

	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}

	public String getPRODUCT_IMG() {
		return PRODUCT_IMG;
	}

	public void setPRODUCT_IMG(String pRODUCT_IMG) {
		PRODUCT_IMG = pRODUCT_IMG;
	}

	public Newshoploop(String pRODUCT_IMG_ID, String pRODUCT_ID,
			String pRODUCT_IMG) {
		super();
		PRODUCT_IMG_ID = pRODUCT_IMG_ID;
		PRODUCT_ID = pRODUCT_ID;
		PRODUCT_IMG = pRODUCT_IMG;
	}
	public Newshoploop() {
		super();
	}
	/**
	 * Reads the three keys by their exact upper-case names. A missing key makes getString throw
	 * JSONException, so no partly filled object is returned.
	 */
	public static Newshoploop getInstance(JSONObject ob) throws JSONException{
		return new Newshoploop(
				ob.getString("PRODUCT_IMG_ID"),
				ob.getString("PRODUCT_ID"),
				ob.getString("PRODUCT_IMG")
				);
	}
}
