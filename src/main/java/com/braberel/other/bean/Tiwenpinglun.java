/*
 * Holds fifteen text fields for one record, including two image strings (IMG and CIMG) and several
 * identifier strings, and builds it from a JSON object with matching keys. getInstance reads each
 * key with getString and passes the values in the fifteen-argument constructor's parameter order.
 * Adding or moving a field therefore means changing the declaration, the constructor and
 * getInstance together. Getters and setters each touch one field with no checks.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Tiwenpinglun {
	private String IMG;//发布评论的人的头像
	/**
	 * This identifier, PID and TIWEN_ID are filled from separate JSON keys and are never compared
	 * with or derived from each other in this class.
	 */
	private String COMMENT_TIWEN_ID;
	private String ZAN;
	private String YUE;
	private String USER_ID;
	private String PID;//评论ID
	private String COMMENT;//评论内容
	private String NAME;//回复问题的人的名字
	private String VIEWS;
	private String MESSAGE;//问题内容
	private String DATE;//问题发布时间
	private String STATUS;//问题状态
	private String TIWEN_ID;//问题ID
	private String PUSER_ID;//问题发布者ID
	private String CIMG;//问题发布者头像
	
	
	public String getIMG() {
		return IMG;
	}


	public void setIMG(String iMG) {
		IMG = iMG;
	}


	public String getCOMMENT_TIWEN_ID() {
		return COMMENT_TIWEN_ID;
	}


	public void setCOMMENT_TIWEN_ID(String cOMMENT_TIWEN_ID) {
		COMMENT_TIWEN_ID = cOMMENT_TIWEN_ID;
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


	public String getPID() {
		return PID;
	}


	public void setPID(String pID) {
		PID = pID;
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


	/**
	 * Returns whatever value the constructor or getInstance stored from the "TIWEN_ID" key.
	 */
	public String getTIWEN_ID() {
		return TIWEN_ID;
	}


	public void setUSER_ID1(String tIWEN_ID) {
		TIWEN_ID = tIWEN_ID;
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


	/**
	 * Leaves every field null; callers using this constructor must set each field they later read,
	 * since the getters otherwise return null.
	 */
	public Tiwenpinglun(){}


	public Tiwenpinglun(String IMG, String COMMENT_TIWEN_ID, String ZAN,
			String YUE, String USER_ID, String PID, String COMMENT,
			String NAME, String VIEWS, String MESSAGE, String DATE,
			String STATUS, String TIWEN_ID, String PUSER_ID, String CIMG) {
		super();
		this.IMG = IMG;
		this.COMMENT_TIWEN_ID = COMMENT_TIWEN_ID;
		this.ZAN = ZAN;
		this.YUE = YUE;
		this.USER_ID = USER_ID;
		this.PID = PID;
		this.COMMENT = COMMENT;
		this.NAME = NAME;
		this.VIEWS = VIEWS;
		this.MESSAGE = MESSAGE;
		this.DATE = DATE;
		this.STATUS = STATUS;
		this.TIWEN_ID = TIWEN_ID;
		this.PUSER_ID = PUSER_ID;
		this.CIMG = CIMG;
	}

	
	/**
	 * All fifteen reads are arguments of one constructor call, so a JSONException from any missing
	 * key leaves no instance behind and propagates out of this method.
	 */
	public static Tiwenpinglun getInstance(JSONObject ob) throws JSONException{
		return new Tiwenpinglun(
				ob.getString("IMG"),
				ob.getString("COMMENT_TIWEN_ID"),
				ob.getString("ZAN"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("PID"),
				ob.getString("COMMENT"),
				ob.getString("NAME"),
				ob.getString("VIEWS"),
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("STATUS"),
				ob.getString("TIWEN_ID"),
				ob.getString("PUSER_ID"),
				ob.getString("CIMG")
				); 
	}

	
}
