/*
 * Holds twelve text fields for one record and builds it from a JSON object keyed by the same
 * upper-case names. getInstance calls getString for each key in the constructor's parameter order
 * and hands the results straight to the twelve-argument constructor. The no-argument constructor
 * leaves all fields null so they can be filled through the setters. Nothing is parsed or
 * validated, so values such as DATE and YUE stay in whatever text form the JSON gave.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Tiwenhuifuitem {
	
	private String VIEWS;
	private String MESSAGE;
	private String DATE;
	private String STATUS;
	private String IMG;
	private String YUE;
	private String USER_ID;
	/**
	 * PID, PUSER_ID, COMMENT_TIWEN_ID and TIWEN_ID are identifier strings copied from the JSON.
	 * Nothing in this class links them to other objects, so any link between records is made by
	 * callers matching these strings.
	 */
	private String PID;
	private String PUSER_ID;
	private String COMMENT_TIWEN_ID;
	private String TIWEN_ID;
	private String NAME;
	
	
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


	public String getPUSER_ID() {
		return PUSER_ID;
	}


	public void setPUSER_ID(String pUSER_ID) {
		PUSER_ID = pUSER_ID;
	}


	public String getCOMMENT_TIWEN_ID() {
		return COMMENT_TIWEN_ID;
	}


	public void setCOMMENT_TIWEN_ID(String cOMMENT_TIWEN_ID) {
		COMMENT_TIWEN_ID = cOMMENT_TIWEN_ID;
	}


	public String getTIWEN_ID() {
		return TIWEN_ID;
	}


	public void setTIWEN_ID(String tIWEN_ID) {
		TIWEN_ID = tIWEN_ID;
	}


	public String getNAME() {
		return NAME;
	}


	public void setNAME(String nAME) {
		NAME = nAME;
	}


	public Tiwenhuifuitem(){}


	public Tiwenhuifuitem(String VIEWS, String MESSAGE, String DATE,
			String STATUS, String IMG, String YUE, String USER_ID, String PID,
			String PUSER_ID, String COMMENT_TIWEN_ID, String TIWEN_ID,
			String NAME) {
		super();
		this.VIEWS = VIEWS;
		this.MESSAGE = MESSAGE;
		this.DATE = DATE;
		this.STATUS = STATUS;
		this.IMG = IMG;
		this.YUE = YUE;
		this.USER_ID = USER_ID;
		this.PID = PID;
		this.PUSER_ID = PUSER_ID;
		this.COMMENT_TIWEN_ID = COMMENT_TIWEN_ID;
		this.TIWEN_ID = TIWEN_ID;
		this.NAME = NAME;
	}


	/**
	 * A missing key makes getString throw JSONException, which propagates to the caller, so one
	 * absent field rejects the whole object rather than leaving that field null.
	 */
	public static Tiwenhuifuitem getInstance(JSONObject ob) throws JSONException{
		return new Tiwenhuifuitem(
				ob.getString("VIEWS"),
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("STATUS"),
				ob.getString("IMG"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("PID"),
				ob.getString("PUSER_ID"),
				ob.getString("COMMENT_TIWEN_ID"),
				ob.getString("TIWEN_ID"),
				ob.getString("NAME")
		); 
	}
	
}
