/*
 * Holds one record of sixteen text fields and builds it from a JSON object whose keys match the
 * field names. getInstance reads every key with getString and passes the values by position to the
 * sixteen-argument constructor, so its getString calls must follow the constructor's parameter
 * order. Swapping two String arguments still compiles but puts values in the wrong fields. Getters
 * and setters read and replace single fields without checks, and the no-argument constructor
 * leaves every field null so it can be filled through the setters.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Tiwen {
	private String COLLECTION;//收藏量
	private String IMG;//问题图片
	/**
	 * Counts such as this one are kept as the strings the JSON gave, so callers that need a number
	 * must parse them themselves.
	 */
	private String ZAN;//赞
	private String YUE;//阅读量
	private String USER_ID;//问题发布者ID
	private String COMMENT;//问题评论数
	/**
	 * Unlike its neighbours, this field and its JSON key are lowercase "url"; JSON key lookups are
	 * case-sensitive, so a key spelled "URL" would not match.
	 */
	private String url;//插入图片
	private String NAME;//问题发布者名字
	private String VIEWS;
	private String MESSAGE;//问题内容
	private String DATE;//问题发布时间
	private String STATUS;//问题状态
	private String T_IMG;//发布者头像
	private String HUIFU;//回复数
	private String ADDRESS;//问题发布地址
	private String TIWEN_ID;//问题ID
	
	
	public String getCOLLECTION() {
		return COLLECTION;
	}


	public void setCOLLECTION(String cOLLECTION) {
		COLLECTION = cOLLECTION;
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


	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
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


	public String getT_IMG() {
		return T_IMG;
	}


	public void setT_IMG(String t_IMG) {
		T_IMG = t_IMG;
	}


	public String getHUIFU() {
		return HUIFU;
	}


	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}


	public String getADDRESS() {
		return ADDRESS;
	}


	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}


	public String getTIWEN_ID() {
		return TIWEN_ID;
	}


	public void setTIWEN_ID(String tIWEN_ID) {
		TIWEN_ID = tIWEN_ID;
	}




	public Tiwen(){}


	public Tiwen(String COLLECTION, String IMG, String ZAN, String YUE,
			String USER_ID, String COMMENT, String url, String NAME,
			String VIEWS, String MESSAGE, String DATE, String STATUS,
			String T_IMG, String HUIFU, String ADDRESS, String TIWEN_ID) {
		super();
		this.COLLECTION = COLLECTION;
		this.IMG = IMG;
		this.ZAN = ZAN;
		this.YUE = YUE;
		this.USER_ID = USER_ID;
		this.COMMENT = COMMENT;
		this.url = url;
		this.NAME = NAME;
		this.VIEWS = VIEWS;
		this.MESSAGE = MESSAGE;
		this.DATE = DATE;
		this.STATUS = STATUS;
		this.T_IMG = T_IMG;
		this.HUIFU = HUIFU;
		this.ADDRESS = ADDRESS;
		this.TIWEN_ID = TIWEN_ID;
	}
		
	/**
	 * Java evaluates these arguments left to right, so the first absent key throws JSONException
	 * before the constructor runs and no partly filled object is returned. For example, a response
	 * lacking only "TIWEN_ID" still fails after the fifteen earlier reads.
	 */
	public static Tiwen getInstance(JSONObject ob) throws JSONException{
		return new Tiwen(
				ob.getString("COLLECTION"),
				ob.getString("IMG"),
				ob.getString("ZAN"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("COMMENT"),
				ob.getString("url"),
				ob.getString("NAME"),
				ob.getString("VIEWS"),
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("STATUS"),
				ob.getString("T_IMG"),
				ob.getString("HUIFU"),
				ob.getString("ADDRESS"),
				ob.getString("TIWEN_ID")
				); 
	}
}
