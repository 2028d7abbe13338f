/*
 * Holds one record parsed from a JSON object, with twelve string fields, each filled from the key
 * of the same name. getInstance is the path from JSON: it reads every key with getString and
 * passes the values to the full constructor in positional order. The empty constructor and the
 * setters let a record be built or changed by hand. Nothing is validated or converted, so the text
 * the JSON carries is stored as is.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Xiaotiezihuifu {
	
	/**
	 * Every field is a String, including VIEWS and DATE, so no numeric or date parsing happens in
	 * this class.
	 */
	private String IMG;				
	private String YUE;				
	private String USER_ID;			
	private String NAME;				
	private String VIEWS;				
	private String PNAME;
	private String MESSAGE;			
	private String DATE;				
	private String STATUS;			
	private String COMMENT_ACTIVITY_ID;
	private String PUSER_ID;
	private String PID;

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

	public String getPID() {
		return PID;
	}

	public void setPID(String pID) {
		PID = pID;
	}

	public Xiaotiezihuifu() {
		super();
	}
	
	/**
	 * getInstance relies on this exact parameter order, so change both together. All twelve
	 * parameters are Strings, so the compiler cannot catch a swap, and a reordering would silently
	 * put values into the wrong fields.
	 */
	public Xiaotiezihuifu(String iMG, String yUE, String uSER_ID, String nAME,
			String vIEWS, String pNAME, String mESSAGE, String dATE,
			String sTATUS, String cOMMENT_ACTIVITY_ID, String pUSER_ID,
			String pID) {
		super();
		IMG = iMG;
		YUE = yUE;
		USER_ID = uSER_ID;
		NAME = nAME;
		VIEWS = vIEWS;
		PNAME = pNAME;
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		COMMENT_ACTIVITY_ID = cOMMENT_ACTIVITY_ID;
		PUSER_ID = pUSER_ID;
		PID = pID;
	}

	/**
	 * getString throws JSONException as soon as any of the twelve keys is missing, so one absent
	 * key fails the whole record instead of leaving a field null.
	 */
	public static Xiaotiezihuifu getInstance(JSONObject ob) throws JSONException{
		
		return  new Xiaotiezihuifu(ob.getString("IMG"), ob.getString("YUE"), ob.getString("USER_ID"),
				ob.getString("NAME"), ob.getString("VIEWS"), ob.getString("PNAME"), ob.getString("MESSAGE"),
				ob.getString("DATE"), ob.getString("STATUS"), ob.getString("COMMENT_ACTIVITY_ID"), 
				ob.getString("PUSER_ID"), ob.getString("PID"));
		
	}
	
	
}
