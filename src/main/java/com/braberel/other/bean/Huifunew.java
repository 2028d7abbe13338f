/*
 * Holds one record of thirteen string fields taken from a JSON object, with getters, setters and
 * two constructors. getInstance is strict: it reads each key with getString in the constructor's
 * parameter order, so the JSON must carry all thirteen keys for any object to be produced.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 功能：回复
 */
public class Huifunew {
     /**
      * Fields keep the exact text from the JSON; DATE, YUE and VIEWS are not parsed into dates or
      * numbers here.
      */
     private String VIEWS; //回复者头像
	 private String PNAME;//回复者昵称
	 private String MESSAGE;//回复内容
	 private String DATE;//回复时间
	 private String STATUS;//回复者状态
	 private String IMG;//帖子图片
	 private String COMMENT_POST_ID;//回复关联本贴ID（即父级ID）
	 private String YUE;//回复者积分
	 private String USER_ID;//回复者ID
	 private String PUSER_ID;//用户ID
	 private String TID;//帖子ID
	 private String NAME;//圈子名
	 private String PID;//回复者ID

	public String getVIEWS() {
		return VIEWS;
	}
	
	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}
	
	public String getPNAME() {
		return PNAME;
	}

	public void setPNAME(String pNAME) {
		PNAME = pNAME;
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

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

	public String getCOMMENT_POST_ID() {
		return COMMENT_POST_ID;
	}

	public void setCOMMENT_POST_ID(String cOMMENT_POST_ID) {
		COMMENT_POST_ID = cOMMENT_POST_ID;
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
	
	public String getPUSER_ID() {
		return PUSER_ID;
	}
	
	public void setPUSER_ID(String pUSER_ID) {
		PUSER_ID = pUSER_ID;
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
	
	public String getPID() {
		return PID;
	}
	
	public void setPID(String pID) {
		PID = pID;
	}
	
	/**
	 * Leaves all fields null, for callers that fill the object through setters.
	 */
	public Huifunew() {
		super();
	}
	
	/**
	 * The thirteen String parameters are assigned by position, and their types cannot catch a swap
	 * such as TID with PID, so keep this order in step with getInstance.
	 */
	public Huifunew(String vIEWS, String pNAME, String mESSAGE, String dATE,
			String sTATUS, String iMG, String cOMMENT_POST_ID, String yUE,
			String uSER_ID, String pUSER_ID, String tID, String nAME, String pID) {
		super();
		VIEWS = vIEWS;
		PNAME = pNAME;
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		IMG = iMG;
		COMMENT_POST_ID = cOMMENT_POST_ID;
		YUE = yUE;
		USER_ID = uSER_ID;
		PUSER_ID = pUSER_ID;
		TID = tID;
		NAME = nAME;
		PID = pID;
	}

	/**
	 * Stops with JSONException at the first missing key, so one absent field, for example
	 * PUSER_ID, drops the whole reply record rather than leaving that field null.
	 */
	public static Huifunew getInstance(JSONObject ob)throws JSONException{
		return new Huifunew(ob.getString("VIEWS"), 
									ob.getString("PNAME"), 
									ob.getString("MESSAGE"), 
									ob.getString("DATE"),
                                    ob.getString("STATUS"), 
                                    ob.getString("IMG"), 
                                    ob.getString("COMMENT_POST_ID"), 
                                    ob.getString("YUE"),
                                	ob.getString("USER_ID"),
                                	ob.getString("PUSER_ID"),
                                	ob.getString("TID"),
                                	ob.getString("NAME"),
                                	ob.getString("PID") );
	}
}
