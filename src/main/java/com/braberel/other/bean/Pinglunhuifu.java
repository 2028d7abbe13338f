/*
 * Holds thirteen string fields read from a JSON object. getInstance reads each key and forwards
 * the values to the thirteen-argument constructor, and the no-argument constructor with setters
 * can fill it instead. Two parallel groups sit side by side, NAME with USER_ID and PNAME with
 * PUSER_ID, so one instance carries both identities.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

//评论回复
public class Pinglunhuifu {
	private String IMG;// 用户头像
	private String YUE;
	private String USER_ID;
	/**
	 * PID, TIWEN_ID and COMMENT_TIWEN_ID are three distinct id fields, each read from its own key,
	 * so none is derived from another.
	 */
	private String PID;
	private String COMMENT_TIWEN_ID;
	private String NAME;// 用户名
	private String VIEWS;
	private String PNAME;// 专家名
	private String MESSAGE;// 评论内容
	private String DATE;// 时间
	private String STATUS;
	private String PUSER_ID;// 专家id
	private String TIWEN_ID;
	
	
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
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
	public String getCOMMENT_TIWEN_ID() {
		return COMMENT_TIWEN_ID;
	}
	public void setCOMMENT_TIWEN_ID(String cOMMENT_TIWEN_ID) {
		COMMENT_TIWEN_ID = cOMMENT_TIWEN_ID;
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
	public String getPUSER_ID() {
		return PUSER_ID;
	}
	public void setPUSER_ID(String pUSER_ID) {
		PUSER_ID = pUSER_ID;
	}
	public String getTIWEN_ID() {
		return TIWEN_ID;
	}
	public void setTIWEN_ID(String tIWEN_ID) {
		TIWEN_ID = tIWEN_ID;
	}
	public Pinglunhuifu() {
		super();
	}
	/**
	 * The thirteen String arguments are positional. The order IMG, YUE, USER_ID, PID,
	 * COMMENT_TIWEN_ID, NAME, VIEWS, PNAME, MESSAGE, DATE, STATUS, PUSER_ID, TIWEN_ID must match
	 * getInstance, since a swap compiles silently.
	 */
	public Pinglunhuifu(String iMG, String yUE, String uSER_ID, String pID,
			String cOMMENT_TIWEN_ID, String nAME, String vIEWS, String pNAME,
			String mESSAGE, String dATE, String sTATUS, String pUSER_ID,
			String tIWEN_ID) {
		super();
		IMG = iMG;
		YUE = yUE;
		USER_ID = uSER_ID;
		PID = pID;
		COMMENT_TIWEN_ID = cOMMENT_TIWEN_ID;
		NAME = nAME;
		VIEWS = vIEWS;
		PNAME = pNAME;
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		PUSER_ID = pUSER_ID;
		TIWEN_ID = tIWEN_ID;
	}
	/**
	 * All thirteen keys are required; the first missing one makes getString throw JSONException
	 * and no object is returned. STATUS and VIEWS stay as strings, so any numeric check happens in
	 * the caller.
	 */
	public static Pinglunhuifu getInstance(JSONObject ob) throws JSONException{
		return new Pinglunhuifu(
				ob.getString("IMG"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("PID"),
				ob.getString("COMMENT_TIWEN_ID"),
				ob.getString("NAME"),
				ob.getString("VIEWS"),
				ob.getString("PNAME"),
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("STATUS"),
				ob.getString("PUSER_ID"),
				ob.getString("TIWEN_ID")
				
				);
	}

}
