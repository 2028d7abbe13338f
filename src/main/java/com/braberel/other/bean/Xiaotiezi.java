/*
 * Holds one small-post record as fifteen string fields, each copied from the JSON key of the same
 * name. Several similar fields are kept apart rather than merged: USER_ID and USER_ID1, IMG and
 * CIMG, plus PUSER_ID, so a caller chooses which one to use. getInstance requires all fifteen
 * keys. The no-argument constructor leaves every field null for filling through the setters.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/********************
 * 我的小贴 bean
 * 
 * 
 */
public class Xiaotiezi {
	private String ACTIVITY_POST_ID;// ID
	private String IMG;// 图片路径
	/**
	 * Stored as the raw string from key ZAN; nothing here splits it or turns it into a count.
	 */
	private String ZAN;// 赞+观测
	private String YUE;// 月
	private String USER_ID;// 用户ID
	private String COMMENT;// 谁对谁说
	private String NAME;// 用户的名字
	private String VIEWS;// 查看
	private String MESSAGE;// 主题内容
	private String DATE;// 天
	private String STATUS;// 状态
	/**
	 * Filled from the separate key USER_ID1; this class never copies it from USER_ID or compares
	 * the two.
	 */
	private String USER_ID1;// 用户ID
	private String COMMENT_ACTIVITY_ID;// 对应的id值
	private String PUSER_ID;// 上一个
	/**
	 * Read from key CIMG, independently of IMG.
	 */
	private String CIMG;// 用户头像

	public String getACTIVITY_POST_ID() {
		return ACTIVITY_POST_ID;
	}

	public void setACTIVITY_POST_ID(String aCTIVITY_POST_ID) {
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

	public String getZAN() {
		return ZAN;
	}

	public void setZAN(String zAN) {
		ZAN = zAN;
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

	public String getCOMMENT() {
		return COMMENT;
	}

	public void setCOMMENT(String cOMMENT) {
		COMMENT = cOMMENT;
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

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getUSER_ID1() {
		return USER_ID1;
	}

	public void setUSER_ID1(String uSER_ID1) {
		USER_ID1 = uSER_ID1;
	}

	public String getCOMMENT_ACTIVITY_ID() {
		return COMMENT_ACTIVITY_ID;
	}

	public void setCOMMENT_ACTIVITY_ID(String cOMMENT_ACTIVITY_ID) {
		COMMENT_ACTIVITY_ID = cOMMENT_ACTIVITY_ID;
	}

	public String getPUSER_ID() {
		return PUSER_ID;
	}

	public void setPUSER_ID(String pUSER_ID) {
		PUSER_ID = pUSER_ID;
	}

	public String getCIMG() {
		return CIMG;
	}

	public void setCIMG(String cIMG) {
		CIMG = cIMG;
	}

	public Xiaotiezi() {
		super();
	}

	/**
	 * The fifteen String parameters are positional. The last four (USER_ID1, COMMENT_ACTIVITY_ID,
	 * PUSER_ID, CIMG) are adjacent Strings, so a swapped argument would store a value in the wrong
	 * field without any compile error.
	 */
	public Xiaotiezi(String aCTIVITY_POST_ID, String iMG, String zAN,
			String yUE, String uSER_ID, String cOMMENT, String nAME,
			String vIEWS, String mESSAGE, String dATE, String sTATUS,
			String uSER_ID1, String cOMMENT_ACTIVITY_ID, String pUSER_ID,
			String cIMG) {
		super();
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
		IMG = iMG;
		ZAN = zAN;
		YUE = yUE;
		USER_ID = uSER_ID;
		COMMENT = cOMMENT;
		NAME = nAME;
		VIEWS = vIEWS;
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		USER_ID1 = uSER_ID1;
		COMMENT_ACTIVITY_ID = cOMMENT_ACTIVITY_ID;
		PUSER_ID = pUSER_ID;
		CIMG = cIMG;
	}

	/**
	 * Parsing is strict: getString throws JSONException on the first missing key. A record lacking
	 * any of the fifteen, for example PUSER_ID, yields no object at all.
	 */
	public static Xiaotiezi getInstance(JSONObject ob) throws JSONException {
		return new Xiaotiezi(ob.getString("ACTIVITY_POST_ID"), 
				ob.getString("IMG"), 
				ob.getString("ZAN"), 
				ob.getString("YUE"), 
				ob.getString("USER_ID"), 
				ob.getString("COMMENT"), 
				ob.getString("NAME"), 
				ob.getString("VIEWS"), 
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("STATUS"),
				ob.getString("USER_ID1"),
				ob.getString("COMMENT_ACTIVITY_ID"),
				ob.getString("PUSER_ID"),
				ob.getString("CIMG"));
	}

}
