/*
 * Holds fifteen text fields taken from a single JSON object. getInstance reads each one with
 * getString under an upper-case key equal to the field name and hands the values to the
 * fifteen-argument constructor in declaration order. If any key is absent, JSONException escapes
 * and no object is built. The no-arg constructor and setters let code fill or amend an instance
 * field by field, and no accessor changes a value.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Tiezipinglun {
	private String IMG;
	private String COMMENT_POST_ID;
	/**
	 * ZAN, YUE and VIEWS are kept as text; code that needs numbers must parse them and cope with
	 * text that is not numeric.
	 */
	private String ZAN;
	private String YUE;
	private String USER_ID;
	private String TID;
	private String COMMENT;
	private String NAME;
	private String VIEWS;
	private String MESSAGE;
	 private String DATE;
	private String STATUS;
	/**
	 * USER_ID, USER_ID1 and PUSER_ID are three separate keys, and nothing here links or compares
	 * them.
	 */
	private String USER_ID1;
	private String PUSER_ID;
	/**
	 * CIMG is read from its own key and is independent of IMG.
	 */
	private String CIMG;
	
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
	public String getTID() {
		return TID;
	}
	public void setTID(String tID) {
		TID = tID;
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

	public Tiezipinglun() {
		super();
	}
	/**
	 * Fifteen Strings in a row let a misordered call compile silently, so keep this order in step
	 * with getInstance.
	 */
	public Tiezipinglun(String iMG, String cOMMENT_POST_ID, String zAN, String yUE, String uSER_ID, String tID,
			String cOMMENT, String nAME, String vIEWS, String mESSAGE, String dATE, String sTATUS, String uSER_ID1,
			String pUSER_ID, String cIMG) {
		super();
		IMG = iMG;
		COMMENT_POST_ID = cOMMENT_POST_ID;
		ZAN = zAN;
		YUE = yUE;
		USER_ID = uSER_ID;
		TID = tID;
		COMMENT = cOMMENT;
		NAME = nAME;
		VIEWS = vIEWS;
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		USER_ID1 = uSER_ID1;
		PUSER_ID = pUSER_ID;
		CIMG = cIMG;
	}
	public static Tiezipinglun getInstance(JSONObject ob)throws JSONException{
		
		return new Tiezipinglun(
				ob.getString("IMG"),
				ob.getString("COMMENT_POST_ID"),
				ob.getString("ZAN"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("TID"),
				ob.getString("COMMENT"),
				ob.getString("NAME"),
				ob.getString("VIEWS"),
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("STATUS"),
				ob.getString("USER_ID1"),
				ob.getString("PUSER_ID"),
				ob.getString("CIMG")
				);				
	}
}
