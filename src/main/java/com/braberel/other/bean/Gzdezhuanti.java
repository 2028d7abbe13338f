/*
 * Holds one record of ten string fields parsed from JSON, with getters, setters and two
 * constructors. The sibling beans read their JSON with getString, but getInstance here reads every
 * key with optString, so a partial JSON object still yields an instance.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** 功能：关注的专题 */
public class Gzdezhuanti {
	private String FID;//圈子帖子主键ID
	private String VIEWS;//帖子浏览量
	private String MESSAGE;//帖子
	private String STATUS;//帖子状态
	private String IMG;//用户头像
	private String HUIFU;//帖子回复数
	private String USER_ID;//用户ID
	private String SPECIAL;//专题
	private String COLLECTION_SPECIAL_ID;//专题ID
	private String NAME;//圈子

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
	public String getMESSAGE() {
		return MESSAGE;
	}
	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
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
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getSPECIAL() {
		return SPECIAL;
	}
	public void setSPECIAL(String sPECIAL) {
		SPECIAL = sPECIAL;
	}
	public String getCOLLECTION_SPECIAL_ID() {
		return COLLECTION_SPECIAL_ID;
	}
	public void setCOLLECTION_SPECIAL_ID(String cOLLECTION_SPECIAL_ID) {
		COLLECTION_SPECIAL_ID = cOLLECTION_SPECIAL_ID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	/**
	 * Stores the arguments by position; getInstance passes them in this same order, FID first and
	 * NAME last.
	 */
	public Gzdezhuanti(String fID, String vIEWS, String mESSAGE, String sTATUS,
			String iMG, String hUIFU, String uSER_ID, String sPECIAL,
			String cOLLECTION_SPECIAL_ID, String nAME) {
		super();
		FID = fID;
		VIEWS = vIEWS;
		MESSAGE = mESSAGE;
		STATUS = sTATUS;
		IMG = iMG;
		HUIFU = hUIFU;
		USER_ID = uSER_ID;
		SPECIAL = sPECIAL;
		COLLECTION_SPECIAL_ID = cOLLECTION_SPECIAL_ID;
		NAME = nAME;
	}
	/**
	 * Leaves every field null, whereas getInstance never leaves one null because optString falls
	 * back to an empty string.
	 */
	public Gzdezhuanti() {
		super();
	}
	/** 关注的专题解析Json数据 */
	static public Gzdezhuanti getInstance(JSONObject ob) throws JSONException {
		// A missing key becomes an empty string rather than an error. For example, {"FID":"7"}
		// gives FID "7" and the other nine fields "", so callers should treat an empty value as
		// absent. These optString calls never raise the declared JSONException.
		return new Gzdezhuanti(ob.optString("FID"), 
				               ob.optString("VIEWS"),
							   ob.optString("MESSAGE"), 
							   ob.optString("STATUS"),
							   ob.optString("IMG"), 
							   ob.optString("HUIFU"), 
							   ob.optString("USER_ID"),
							   ob.optString("SPECIAL"),
							   ob.optString("COLLECTION_SPECIAL_ID"), 
							   ob.optString("NAME"));
	}
}
