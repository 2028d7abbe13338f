/*
 * Holds seven text fields from one JSON object. getInstance reads them with getString under
 * upper-case keys identical to the field names and passes them to the full constructor in
 * declaration order. Any missing key throws JSONException before construction, and the getters and
 * setters store and return values unchanged.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Shoucang {
	private String SUBJECT;
	private String WENDA_ID;
	private String MESSAGE;
	private String IMG;
	private String INFO;
	private String STATUS;
	private String COLLECTION_WENDA_ID;

	public String getSUBJECT() {
		return SUBJECT;
	}

	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}

	public String getWENDA_ID() {
		return WENDA_ID;
	}

	public void setWENDA_ID(String wENDA_ID) {
		WENDA_ID = wENDA_ID;
	}

	public String getMESSAGE() {
		return MESSAGE;
	}

	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

	public String getINFO() {
		return INFO;
	}

	public void setINFO(String iNFO) {
		INFO = iNFO;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getCOLLECTION_WENDA_ID() {
		return COLLECTION_WENDA_ID;
	}

	public void setCOLLECTION_WENDA_ID(String cOLLECTION_WENDA_ID) {
		COLLECTION_WENDA_ID = cOLLECTION_WENDA_ID;
	}

	public Shoucang() {
		super();
	}

	/**
	 * All parameters are Strings in the order getInstance supplies them; reordering here without
	 * changing getInstance would silently swap fields.
	 */
	public Shoucang(String sUBJECT, String wENDA_ID, String mESSAGE, String iMG, String iNFO, String sTATUS,
			String cOLLECTION_WENDA_ID) {
		super();
		SUBJECT = sUBJECT;
		WENDA_ID = wENDA_ID;
		MESSAGE = mESSAGE;
		IMG = iMG;
		INFO = iNFO;
		STATUS = sTATUS;
		COLLECTION_WENDA_ID = cOLLECTION_WENDA_ID;
	}

	/**
	 * WENDA_ID and COLLECTION_WENDA_ID come from distinct keys and are never derived from each
	 * other.
	 */
	public static Shoucang getInstance(JSONObject ob) throws JSONException {
		return new Shoucang(ob.getString("SUBJECT"), ob.getString("WENDA_ID"), ob.getString("MESSAGE"),
				ob.getString("IMG"), ob.getString("INFO"), ob.getString("STATUS"), ob.getString("COLLECTION_WENDA_ID"));
	}
}
