/*
 * Holds nine string fields from one JSON object. getInstance reads them by key and passes them to
 * the nine-argument constructor, and the no-argument constructor with setters offers a
 * field-by-field route. The class keeps no logic beyond storing and returning these strings.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Pingjiashop {
	private String MESSAGE;
	private String DATE;
	private String IMG;
	private String USER_ID;
	private String COMMENT_PRO_ID;
	private String COMMENT_IMG;
	private String PRODUCT_ID;
	private String NAME;
	private String HUIFU;
	public String getMESSAGE() {
		return MESSAGE;
	}
	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}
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
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getCOMMENT_PRO_ID() {
		return COMMENT_PRO_ID;
	}
	public void setCOMMENT_PRO_ID(String cOMMENT_PRO_ID) {
		COMMENT_PRO_ID = cOMMENT_PRO_ID;
	}
	public String getCOMMENT_IMG() {
		return COMMENT_IMG;
	}
	public void setCOMMENT_IMG(String cOMMENT_IMG) {
		COMMENT_IMG = cOMMENT_IMG;
	}
	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}
	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getHUIFU() {
		return HUIFU;
	}
	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}
	/**
	 * The nine String parameters are matched by position only, so their order here must stay
	 * aligned with the getString calls in getInstance, or values land in the wrong fields.
	 */
	public Pingjiashop(String mESSAGE, String dATE, String iMG,
			String uSER_ID, String cOMMENT_PRO_ID, String cOMMENT_IMG,
			String pRODUCT_ID, String nAME, String hUIFU) {
		super();
		MESSAGE = mESSAGE;
		DATE = dATE;
		IMG = iMG;
		USER_ID = uSER_ID;
		COMMENT_PRO_ID = cOMMENT_PRO_ID;
		COMMENT_IMG = cOMMENT_IMG;
		PRODUCT_ID = pRODUCT_ID;
		NAME = nAME;
		HUIFU = hUIFU;
	}
	public Pingjiashop() {
		super();
	}
	/**
	 * Reading stops at the first missing key with a JSONException. No field is optional, so the
	 * JSON must carry all nine keys, HUIFU included.
	 */
	public static Pingjiashop getInstance(JSONObject ob) throws JSONException{
		return new Pingjiashop(
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("IMG"),
				ob.getString("USER_ID"),
				ob.getString("COMMENT_PRO_ID"),
				ob.getString("COMMENT_IMG"),
				ob.getString("PRODUCT_ID"),
				ob.getString("NAME"),
				ob.getString("HUIFU")
				);
	}
}
