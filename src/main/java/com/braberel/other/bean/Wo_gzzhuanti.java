/*
 * Holds one followed-topic entry with nine string fields, built from a JSON object by getInstance.
 * Reading is lenient for eight keys and strict for one, so a record that carries only
 * COLLECTION_SPECIAL_ID still produces an object. FID is kept as the raw category code string, and
 * no mapping to a category name is done here.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 我关注的专题的bean
 *
 */
public class Wo_gzzhuanti {

	private String FID;// 0：王道界 ，1：漫画 ，2：娱乐 3 政经，4军事; 5: 创意,6 : 历史. 7:县校园
						// ,8:ANIME,9 GAME,10 ACG
	private String VIEWS;// 查看
	private String MESSAGE;// 主题信息
	private String IMG;// 头像的路径
	private String HUIFU;// 回复
	private String USER_ID;// 用户ID
	private String SPECIAL;// 这里是前缀的用法
	/**
	 * This is the only field that getInstance treats as mandatory.
	 */
	private String COLLECTION_SPECIAL_ID;// 我关注的专题对应的专题表id
	private String NAME;// 用户的昵称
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
	public Wo_gzzhuanti() {
		super();
	}
	public Wo_gzzhuanti(String fID, String vIEWS, String mESSAGE, String iMG,
			String hUIFU, String uSER_ID, String sPECIAL,
			String cOLLECTION_SPECIAL_ID, String nAME) {
		super();
		FID = fID;
		VIEWS = vIEWS;
		MESSAGE = mESSAGE;
		IMG = iMG;
		HUIFU = hUIFU;
		USER_ID = uSER_ID;
		SPECIAL = sPECIAL;
		COLLECTION_SPECIAL_ID = cOLLECTION_SPECIAL_ID;
		NAME = nAME;
	}
	/**
	 * optString returns an empty string for an absent key, so a missing FID, NAME or other lenient
	 * key becomes "" rather than null. getString on COLLECTION_SPECIAL_ID throws JSONException if
	 * that key is absent. Example: {"COLLECTION_SPECIAL_ID":"5"} yields an object whose other
	 * eight fields are all empty strings.
	 */
	public static Wo_gzzhuanti getInstance(JSONObject ob) throws JSONException {
		return new Wo_gzzhuanti(ob.optString("FID"), 
				ob.optString("VIEWS"), 
				ob.optString("MESSAGE"), 
				ob.optString("IMG"), 
				ob.optString("HUIFU"), 
				ob.optString("USER_ID"), 
				ob.optString("SPECIAL"), 
				ob.getString("COLLECTION_SPECIAL_ID"),
				ob.optString("NAME"));
	}
	
	
	
	
	
	
	
	
}
