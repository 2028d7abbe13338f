/*
 * Holds six text fields built from a JSON object by getInstance, which calls getString for each
 * upper-case key and feeds the full constructor. Any absent key raises JSONException and no
 * instance results. The accessors pass values through untouched.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Shoucangshop {
	private String DATE;
	private String IMG;
	private String COMPONENT;
	private String COLLECTION_PRO_ID;
	private String PRODUCT_ID;
	private String PRODUCT_NAME;
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getCOMPONENT() {
		return COMPONENT;
	}
	public void setCOMPONENT(String cOMPONENT) {
		COMPONENT = cOMPONENT;
	}
	public String getCOLLECTION_PRO_ID() {
		return COLLECTION_PRO_ID;
	}
	public void setCOLLECTION_PRO_ID(String cOLLECTION_PRO_ID) {
		COLLECTION_PRO_ID = cOLLECTION_PRO_ID;
	}
	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}
	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}
	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}
	public void setPRODUCT_NAME(String pRODUCT_NAME) {
		PRODUCT_NAME = pRODUCT_NAME;
	}
	/**
	 * Since all six parameters are Strings, a reordering here compiles but misassigns values
	 * unless getInstance changes too.
	 */
	public Shoucangshop(String dATE, String iMG, String cOMPONENT, String cOLLECTION_PRO_ID, String pRODUCT_ID,
			String pRODUCT_NAME) {
		super();
		DATE = dATE;
		IMG = iMG;
		COMPONENT = cOMPONENT;
		COLLECTION_PRO_ID = cOLLECTION_PRO_ID;
		PRODUCT_ID = pRODUCT_ID;
		PRODUCT_NAME = pRODUCT_NAME;
	}
	
	public Shoucangshop() {
		super();
	}
	/**
	 * PRODUCT_ID and COLLECTION_PRO_ID are read separately, and neither is checked against the
	 * other.
	 */
	public static Shoucangshop getInstance(JSONObject ob) throws JSONException {
		return new Shoucangshop(ob.getString("DATE"), ob.getString("IMG"), ob.getString("COMPONENT"),
				ob.getString("COLLECTION_PRO_ID"), ob.getString("PRODUCT_ID"), ob.getString("PRODUCT_NAME"));
	}
	
	
}
