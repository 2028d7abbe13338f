/*
 * Holds fourteen text fields from one JSON object. getInstance fetches each with getString using
 * an upper-case key equal to the field name, then calls the fourteen-argument constructor in
 * declaration order. One absent key makes the whole call throw JSONException. The default
 * constructor and setters build or edit instances piecemeal, and the accessors neither trim nor
 * convert values.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Tiezishoucang {
	 private String  DATE;
	 private String MESSAGE;
	 /**
	  * IMG and POST_IMG are filled from separate keys and may hold different values.
	  */
	 private String IMG;
	 private String COLLECTION_POST_ID;
	 private String RI;
	 private String YUE;
	 private String USER_ID;
	 private String SUBJECT;

	 /**
	  * TIME sits beside DATE as a distinct key; neither is parsed, so their text format is
	  * whatever the JSON carries.
	  */
	 private String TIME;
	 private String POST_IMG;
	 private String TID;
	 private String NAME;
	 private String VIEWS;
	 /**
	  * Stored as text; callers that show or compare it as a count must parse it themselves.
	  */
	 private String HUIFU;//回复人数
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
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
	public String getCOLLECTION_POST_ID() {
		return COLLECTION_POST_ID;
	}
	public void setCOLLECTION_POST_ID(String cOLLECTION_POST_ID) {
		COLLECTION_POST_ID = cOLLECTION_POST_ID;
	}
	public String getRI() {
		return RI;
	}
	public void setRI(String rI) {
		RI = rI;
	}
	public String getYUE() {
		return YUE;
	}
	public void setYUE(String yUE) {
		YUE = yUE;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getSUBJECT() {
		return SUBJECT;
	}
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}
	public String getTIME() {
		return TIME;
	}
	public void setTIME(String tIME) {
		TIME = tIME;
	}
	public String getPOST_IMG() {
		return POST_IMG;
	}
	public void setPOST_IMG(String pOST_IMG) {
		POST_IMG = pOST_IMG;
	}
	public String getTID() {
		return TID;
	}
	public void setTID(String tID) {
		TID = tID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getVIEWS() {
		return VIEWS;
	}
	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}
	public String getHUIFU() {
		return HUIFU;
	}
	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}
	public Tiezishoucang() {
		super();
	}
	/**
	 * All fourteen parameters are Strings, so a swap compiles but misassigns values; getInstance
	 * passes them in exactly this order.
	 */
	public Tiezishoucang(String dATE, String mESSAGE, String iMG, String cOLLECTION_POST_ID, String rI, String yUE,
			String uSER_ID, String sUBJECT, String tIME, String pOST_IMG, String tID, String nAME, String vIEWS,
			String hUIFU) {
		super();
		DATE = dATE;
		MESSAGE = mESSAGE;
		IMG = iMG;
		COLLECTION_POST_ID = cOLLECTION_POST_ID;
		RI = rI;
		YUE = yUE;
		USER_ID = uSER_ID;
		SUBJECT = sUBJECT;
		TIME = tIME;
		POST_IMG = pOST_IMG;
		TID = tID;
		NAME = nAME;
		VIEWS = vIEWS;
		HUIFU = hUIFU;
	}
	/**
	 * No key is optional here: unlike optString, getString stops at the first missing key, so
	 * every key, RI included, must be present.
	 */
	public static Tiezishoucang getInstance(JSONObject ob)throws JSONException{
			return new Tiezishoucang(
					ob.getString("DATE"),
					ob.getString("MESSAGE"),
					ob.getString("IMG"),
					ob.getString("COLLECTION_POST_ID"),
					ob.getString("RI"),
					ob.getString("YUE"),
					ob.getString("USER_ID"),
					ob.getString("SUBJECT"),
					ob.getString("TIME"),
					ob.getString("POST_IMG"),
					ob.getString("TID"),
					ob.getString("NAME"),
					ob.getString("VIEWS"),
					ob.getString("HUIFU")
					);
		
	}
}
