/*
 * Holds twelve string fields copied from one JSON object. getInstance reads each key and passes
 * the values to the twelve-argument constructor, while the no-argument constructor plus setters
 * build an instance by hand. Every field is kept as a string, including VIEWS and DATE, so callers
 * parse any numbers or dates themselves.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

//新版主题
public class Newzttie {
	/**
	 * Each field holds the raw string value from the JSON key of the same name.
	 */
	private String FID;
	private String VIEWS;
	private String DATE;
	private String MESSAGE;
	private String IMG;
	private String HUIFU;
	private String POST_SPECIAL_TYPE_ID;
	private String YUE;
	private String SUBJECT;
	private String POST_IMG;
	private String TID;
	private String NAME;

	public String getFID() {
		return FID;
	}

	public void setFID(String fID) {
		FID = fID;
	}

	public String getVIEWS() {
		return VIEWS;
	}

	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}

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

	public String getHUIFU() {
		return HUIFU;
	}

	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}

	public String getPOST_SPECIAL_TYPE_ID() {
		return POST_SPECIAL_TYPE_ID;
	}

	public void setPOST_SPECIAL_TYPE_ID(String pOST_SPECIAL_TYPE_ID) {
		POST_SPECIAL_TYPE_ID = pOST_SPECIAL_TYPE_ID;
	}

	public String getYUE() {
		return YUE;
	}

	public void setYUE(String yUE) {
		YUE = yUE;
	}

	public String getSUBJECT() {
		return SUBJECT;
	}

	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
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

	public Newzttie() {
		super();
	}

	/**
	 * The arguments are positional and all typed String, so swapping two of them still compiles;
	 * the order here must match the order of the getString calls in getInstance.
	 */
	public Newzttie(String fID, String vIEWS, String dATE, String mESSAGE,
			String iMG, String hUIFU, String pOST_SPECIAL_TYPE_ID, String yUE,
			String sUBJECT, String pOST_IMG, String tID, String nAME) {
		super();
		FID = fID;
		VIEWS = vIEWS;
		DATE = dATE;
		MESSAGE = mESSAGE;
		IMG = iMG;
		HUIFU = hUIFU;
		POST_SPECIAL_TYPE_ID = pOST_SPECIAL_TYPE_ID;
		YUE = yUE;
		SUBJECT = sUBJECT;
		POST_IMG = pOST_IMG;
		TID = tID;
		NAME = nAME;
	}

	/**
	 * Each key must be present with exactly this upper-case spelling, otherwise getString throws
	 * JSONException and the whole object fails to build; there is no default for a missing key.
	 */
	public static Newzttie getInstance(JSONObject ob) throws JSONException{
		return new Newzttie(
				ob.getString("FID"),
				ob.getString("VIEWS"),
				ob.getString("DATE"),
				ob.getString("MESSAGE"),
				ob.getString("IMG"),
				ob.getString("HUIFU"),
				ob.getString("POST_SPECIAL_TYPE_ID"),
				ob.getString("YUE"),
				ob.getString("SUBJECT"),
				ob.getString("POST_IMG"),
				ob.getString("TID"),
				ob.getString("NAME")
				);
	}
	
}
