/*
 * Holds one entry of a list as thirteen text fields and builds it from a JSON object. getInstance
 * reads each field by its key and hands the values to the all-arguments constructor in parameter
 * order. The no-argument constructor plus setters is the other way to fill it. No field is checked
 * or converted, so counts and dates stay as the strings the JSON supplied.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：直播列表之下，直播对象
 */
public class Zhibolist_xia {

	/**
	 * Counts here and in HUIFU, YUE and ZVIEWS are kept as strings, so a caller that adds or
	 * compares them must parse them first, e.g. "12" to 12.
	 */
	private String VIEWS           ;//浏览量
	private String MESSAGE1        ;//离地图中心的距离
	private String ACTIVITY_POST_ID;//直播ID
	private String DATE            ;//开始时间
	private String MESSAGE2        ;//地址
	private String IMG             ;//直播介绍图
	private String HUIFU           ;//回复量
	private String YUE             ;//预约量
	private String USER_ID         ;//发布者
	private String POST_IMG        ;//栏目头像
	private String NAME            ;//栏目名称
	private String FANGWEN         ;//是否浏览过
	private String ZVIEWS           ;//采集量
	
	
	public String getVIEWS() {
		return VIEWS;
	}
	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}
	public String getMESSAGE1() {
		return MESSAGE1;
	}
	public void setMESSAGE1(String mESSAGE1) {
		MESSAGE1 = mESSAGE1;
	}
	public String getACTIVITY_POST_ID() {
		return ACTIVITY_POST_ID;
	}
	public void setACTIVITY_POST_ID(String aCTIVITY_POST_ID) {
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
	}
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	public String getMESSAGE2() {
		return MESSAGE2;
	}
	public void setMESSAGE2(String mESSAGE2) {
		MESSAGE2 = mESSAGE2;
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
	public String getPOST_IMG() {
		return POST_IMG;
	}
	public void setPOST_IMG(String pOST_IMG) {
		POST_IMG = pOST_IMG;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getFANGWEN() {
		return FANGWEN;
	}
	public void setFANGWEN(String fANGWEN) {
		FANGWEN = fANGWEN;
	}
	public String getZVIEWS() {
		return ZVIEWS;
	}
	/**
	 * The parameter has the same name as the field, so this. is needed; plain ZVIEWS = ZVIEWS
	 * would assign the parameter to itself and leave the field unchanged.
	 */
	public void setZVIEWS(String ZVIEWS) {
		this.ZVIEWS = ZVIEWS;
	}
	/**
	 * Leaves every field null until a setter runs.
	 */
	public Zhibolist_xia() {
		super();
	}
	/**
	 * All thirteen parameters are Strings, so swapping two arguments still compiles yet stores
	 * values in the wrong fields; getInstance depends on this exact order.
	 */
	public Zhibolist_xia(String vIEWS, String mESSAGE1,
			String aCTIVITY_POST_ID, String dATE, String mESSAGE2, String iMG,
			String hUIFU, String yUE, String uSER_ID, String pOST_IMG,
			String nAME, String fANGWEN,String ZVIEWS) {
		super();
		VIEWS = vIEWS;
		MESSAGE1 = mESSAGE1;
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
		DATE = dATE;
		MESSAGE2 = mESSAGE2;
		IMG = iMG;
		HUIFU = hUIFU;
		YUE = yUE;
		USER_ID = uSER_ID;
		POST_IMG = pOST_IMG;
		NAME = nAME;
		FANGWEN = fANGWEN;
		// Uses this. for the same reason as setZVIEWS: the parameter shadows the field.
		this.ZVIEWS = ZVIEWS;
	}

 
	 
	
	
	/**
	 * getString throws JSONException when a key is absent, so one missing key of the thirteen
	 * aborts the whole call and no partly filled object is returned; the exception goes to the
	 * caller.
	 */
	public static Zhibolist_xia getInstance(JSONObject ob) throws JSONException {
		Zhibolist_xia zd = null;
		zd = new Zhibolist_xia(
				ob.getString("VIEWS"),
				ob.getString("MESSAGE1"),
				ob.getString("ACTIVITY_POST_ID"),
				ob.getString("DATE"),
				ob.getString("MESSAGE2"),
				ob.getString("IMG"),
				ob.getString("HUIFU"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("POST_IMG"),
				ob.getString("NAME"),
				ob.getString("FANGWEN"),
				ob.getString("ZVIEWS")
				
				);
		return zd;
	}

}
