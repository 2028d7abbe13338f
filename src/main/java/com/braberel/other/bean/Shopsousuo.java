/*
 * A product tag of the search page, holding its id and name, read with getString so that a missing
 * key throws JSONException.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

//搜索页的商品标签
public class Shopsousuo {
	private String PRODUCT_ID;
	private String PRODUCT_NAME;

	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}

	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}

	/**
	 * The parameters differ from the fields only in case, so the fields are assigned without this.
	 */
	public Shopsousuo(String pRODUCT_ID, String pRODUCT_NAME) {
		PRODUCT_ID = pRODUCT_ID;
		PRODUCT_NAME = pRODUCT_NAME;
	}

	public static Shopsousuo getInstance(JSONObject ob) throws JSONException {
		return new Shopsousuo(ob.getString("PRODUCT_ID"), ob.getString("PRODUCT_NAME"));
	}
}
