/*
 * Holds the data for one detail view as twelve text fields taken from a JSON object. getInstance
 * reads each key and feeds the values by position into the full constructor; the empty constructor
 * and setters fill it piece by piece instead. No conversion happens, so the count fields stay
 * strings.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播详情页面的对象
 * 
 *
 */
public class Zhiboxiangqing {
	private String VIEWS            ;//浏览量
	private String ACTIVITY_POST_ID ;//主讲人id
	private String MESSAGE          ;//内容
	private String DATE             ;//分享日期
	private String IMG              ;//分享照片
	/**
	 * HUIFU, PROMPT, YUE and VIEWS arrive as strings, so turning them into numbers is up to the
	 * caller; an empty value would make Integer.parseInt throw NumberFormatException.
	 */
	private String HUIFU            ;//回复数量
	private String PROMPT           ;//采集数量
	private String YUE              ;//预约数量
	private String USER_ID          ;//主讲人昵称
	private String ACTIVITY_ID      ;//活动id
	private String POST_IMG         ;//主讲人头像
	private String NAME             ;//主讲人名字
	
	
	public String getVIEWS() {
		return VIEWS;
	}
	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}
	public String getACTIVITY_POST_ID() {
		return ACTIVITY_POST_ID;
	}
	public void setACTIVITY_POST_ID(String aCTIVITY_POST_ID) {
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
	}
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
	public String getHUIFU() {
		return HUIFU;
	}
	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}
	public String getPROMPT() {
		return PROMPT;
	}
	public void setPROMPT(String pROMPT) {
		PROMPT = pROMPT;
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
	public String getACTIVITY_ID() {
		return ACTIVITY_ID;
	}
	public void setACTIVITY_ID(String aCTIVITY_ID) {
		ACTIVITY_ID = aCTIVITY_ID;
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
	/**
	 * Fields remain null until set.
	 */
	public Zhiboxiangqing() {
		super();
	}
	/**
	 * The twelve parameters share one type, so the compiler does not check argument order;
	 * getInstance must pass the keys in this sequence.
	 */
	public Zhiboxiangqing(String vIEWS, String aCTIVITY_POST_ID,
			String mESSAGE, String dATE, String iMG, String hUIFU,
			String pROMPT, String yUE, String uSER_ID, String aCTIVITY_ID,
			String pOST_IMG, String nAME) {
		super();
		VIEWS = vIEWS;
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
		MESSAGE = mESSAGE;
		DATE = dATE;
		IMG = iMG;
		HUIFU = hUIFU;
		PROMPT = pROMPT;
		YUE = yUE;
		USER_ID = uSER_ID;
		ACTIVITY_ID = aCTIVITY_ID;
		POST_IMG = pOST_IMG;
		NAME = nAME;
	}
	/**
	 * getString throws JSONException for an absent key, so all twelve keys must be present or no
	 * object is returned.
	 */
	public static Zhiboxiangqing getInstance(JSONObject ob) throws JSONException {
		Zhiboxiangqing zd = null;
		zd = new Zhiboxiangqing(
				ob.getString("VIEWS"),
				ob.getString("ACTIVITY_POST_ID"),
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("IMG"),
				ob.getString("HUIFU"),
				ob.getString("PROMPT"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("ACTIVITY_ID"),
				ob.getString("POST_IMG"),
				ob.getString("NAME")
				);
		return zd;
	}
	
}
