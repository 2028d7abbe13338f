/*
 * Holds one reply to a comment as fourteen text fields read from a JSON object. getInstance
 * fetches each key and passes the values by position to the full constructor; the empty
 * constructor and setters offer field-by-field filling instead. PID links the reply to its parent
 * comment only by value. No object reference is held, so matching replies to comments is left to
 * the caller.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播，评论的回复
 *
 */
public class Zhibopinglunhuifu {
	private String IMG                        ;//评论人头像
	private String COMMENT_ACTIVITY_USER_ID   ;//评论id
	private String YUE                        ;//预约数
	private String USER_ID                    ;//评论人id
	private String PID                        ;//改回复所属评论的id号
	private String ACTIVITY_ID                ;//活动id
	private String NAME                       ;//评论人
	private String VIEWS                      ;//浏览量
	private String PNAME                      ;//被评论人名称
	private String MESSAGE                    ;//回复主要内容
	private String DATE                       ;//日期
	/**
	 * Taken from the STATUS key without interpretation.
	 */
	private String STATUS                     ;
	/**
	 * Held as text with no boolean conversion; a test like "yes".equals(QUSER_ID) treats an empty
	 * value and null alike as not set, and the same applies to PUSER_ID.
	 */
	private String QUSER_ID                   ;//是否赞过,yes或空
	private String PUSER_ID                   ;//是不是预约过，yes或空
	
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getCOMMENT_ACTIVITY_USER_ID() {
		return COMMENT_ACTIVITY_USER_ID;
	}
	public void setCOMMENT_ACTIVITY_USER_ID(String cOMMENT_ACTIVITY_USER_ID) {
		COMMENT_ACTIVITY_USER_ID = cOMMENT_ACTIVITY_USER_ID;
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
	public String getPID() {
		return PID;
	}
	public void setPID(String pID) {
		PID = pID;
	}
	public String getACTIVITY_ID() {
		return ACTIVITY_ID;
	}
	public void setACTIVITY_ID(String aCTIVITY_ID) {
		ACTIVITY_ID = aCTIVITY_ID;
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
	public String getQUSER_ID() {
		return QUSER_ID;
	}
	public void setQUSER_ID(String qUSER_ID) {
		QUSER_ID = qUSER_ID;
	}
	public String getPUSER_ID() {
		return PUSER_ID;
	}
	public void setPUSER_ID(String pUSER_ID) {
		PUSER_ID = pUSER_ID;
	}
	/**
	 * Fields stay null until their setters are called.
	 */
	public Zhibopinglunhuifu() {
		super();
	}
	/**
	 * All fourteen parameters are Strings, so order matters: a swapped pair still compiles, and
	 * getInstance supplies values in this same sequence.
	 */
	public Zhibopinglunhuifu(String iMG, String cOMMENT_ACTIVITY_USER_ID,
			String yUE, String uSER_ID, String pID, String aCTIVITY_ID,
			String nAME, String vIEWS, String pNAME, String mESSAGE,
			String dATE, String sTATUS, String qUSER_ID, String pUSER_ID) {
		super();
		IMG = iMG;
		COMMENT_ACTIVITY_USER_ID = cOMMENT_ACTIVITY_USER_ID;
		YUE = yUE;
		USER_ID = uSER_ID;
		PID = pID;
		ACTIVITY_ID = aCTIVITY_ID;
		NAME = nAME;
		VIEWS = vIEWS;
		PNAME = pNAME;
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		QUSER_ID = qUSER_ID;
		PUSER_ID = pUSER_ID;
	}
	/**
	 * If any of the fourteen keys is missing, getString throws JSONException, so no reply object
	 * is produced and the caller must handle the failure.
	 */
	public static Zhibopinglunhuifu getInstance(JSONObject ob) throws JSONException {
		Zhibopinglunhuifu zd = null;
		zd = new Zhibopinglunhuifu(
				ob.getString("IMG"),
				ob.getString("COMMENT_ACTIVITY_USER_ID"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("PID"),
				ob.getString("ACTIVITY_ID"),
				ob.getString("NAME"),
				ob.getString("VIEWS"),
				ob.getString("PNAME"),
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("STATUS"),
				ob.getString("QUSER_ID"),
				ob.getString("PUSER_ID")
				);
		return zd;
	}
	
	
	

}
