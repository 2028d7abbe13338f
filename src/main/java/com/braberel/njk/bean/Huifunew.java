/*
 * Holds thirteen String fields with plain getters and setters and offers three ways to build one:
 * an empty constructor, a constructor taking every field, and getInstance, which reads each field
 * from an org.json JSONObject by key and passes the values to the full constructor. Setters allow
 * later changes to any field.
 */
package com.braberel.njk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Huifunew {
	private String VIEWS;
	private String PNAME;
	private String MESSAGE;
	private String DATE;
	private String STATUS;
	private String IMG;
	private String COMMENT_POST_ID;
	private String YUE;
	private String USER_ID;
	private String PUSER_ID;
	private String TID;
	private String NAME;
	private String PID;

	

	public String getVIEWS() {
		return VIEWS;
	}

	public void setVIEWS(String vIEWS) {
		this.VIEWS = vIEWS;
	}

	public String getPNAME() {
		return PNAME;
	}

	public void setPNAME(String pNAME) {
		this.PNAME = pNAME;
	}

	public String getMESSAGE() {
		return MESSAGE;
	}

	public void setMESSAGE(String mESSAGE) {
		this.MESSAGE = mESSAGE;
	}

	public String getDATE() {
		return DATE;
	}

	public void setDATE(String dATE) {
		this.DATE = dATE;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		this.STATUS = sTATUS;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String img) {
		this.IMG = img;
	}

	public String getCOMMENT_POST_ID() {
		return COMMENT_POST_ID;
	}

	public void setCOMMENT_POST_ID(String cOMMENT_POST_ID) {
		this.COMMENT_POST_ID = cOMMENT_POST_ID;
	}

	public String getYUE() {
		return YUE;
	}

	public void setYUE(String yUE) {
		this.YUE = yUE;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		this.USER_ID = uSER_ID;
	}

	public String getPUSER_ID() {
		return PUSER_ID;
	}

	public void setPUSER_ID(String pUSER_ID) {
		this.PUSER_ID = pUSER_ID;
	}

	public String getTID() {
		return TID;
	}

	public void setTID(String tID) {
		this.TID = tID;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		this.NAME = nAME;
	}

	public String getPID() {
		return PID;
	}

	public void setPID(String pID) {
		this.PID = pID;
	}

	/**
	 * Leaves all thirteen fields null, for callers that fill the record through setters.
	 */
	public Huifunew() {

	}

	/**
	 * Parameters are positional and all String, so getInstance must pass values in exactly this
	 * order; swapping two arguments still compiles but stores, say, the MESSAGE text in PNAME.
	 */
	public Huifunew(String VIEWS, String PNAME, String MESSAGE, String DATE, String STATUS, String IMG,
			String COMMENT_POST_ID, String YUE, String USER_ID, String PUSER_ID, String TID, String NAME, String PID) {
		super();
		this.VIEWS = VIEWS;
		this.PNAME = PNAME;
		this.MESSAGE = MESSAGE;
		this.DATE = DATE;
		this.STATUS = STATUS;
		this.IMG = IMG;
		this.COMMENT_POST_ID = COMMENT_POST_ID;
		this.YUE = YUE;
		this.USER_ID = USER_ID;
		this.PUSER_ID = PUSER_ID;
		this.TID = TID;
		this.NAME = NAME;
		this.PID = PID;
	}

	/**
	 * Each getString call throws JSONException when its key is missing, and the exception
	 * propagates, so one absent key among the thirteen means no object is returned rather than a
	 * partly filled one.
	 */
	public static Huifunew getInstance(JSONObject jsonObject) throws JSONException {

		// The key literals match the field names letter for letter, but renaming a field does not
		// change which key is read; these strings must be edited separately.
		return new Huifunew(jsonObject.getString("VIEWS"), jsonObject.getString("PNAME"),
				jsonObject.getString("MESSAGE"), jsonObject.getString("DATE"), jsonObject.getString("STATUS"),
				jsonObject.getString("IMG"), jsonObject.getString("COMMENT_POST_ID"), jsonObject.getString("YUE"),
				jsonObject.getString("USER_ID"), jsonObject.getString("PUSER_ID"), jsonObject.getString("TID"),
				jsonObject.getString("NAME"), jsonObject.getString("PID"));
	}

}
