/*
 * A plain data holder for seventeen String fields, filled either through setters, through the
 * all-arguments constructor, or from a JSON object by getInstance. Each JSON key read by
 * getInstance is spelled the same as the field it fills. No field is parsed, checked or converted,
 * so numeric-looking values stay as text.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Zhuantixia {
	/**
	 * Every field keeps the text exactly as it was read; callers that need a number or flag must
	 * convert it themselves.
	 */
	private String FID;
	private String IMG;
	private String COMMENT_SPECIAL_ID;
	private String ZAN;
	private String YUE;
	private String USER_ID;
	private String PID;
	private String COMMENT;
	private String NAME;
	private String VIEWS;
	private String PNAME;
	private String MESSAGE;
	private String DATE;
	private String STATUS;
	private String USER_ID1;
	private String PUSER_ID;
	private String CIMG;
	
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		FID = fID;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getCOMMENT_SPECIAL_ID() {
		return COMMENT_SPECIAL_ID;
	}
	public void setCOMMENT_SPECIAL_ID(String cOMMENT_SPECIAL_ID) {
		COMMENT_SPECIAL_ID = cOMMENT_SPECIAL_ID;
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
	/**
	 * Leaves every field null; values then come only from the setters.
	 */
	public Zhuantixia() {
		super();
	}
	/**
	 * Parameter order must match the order in which getInstance reads the keys; since all
	 * seventeen are Strings, swapping two compiles without error and silently fills the wrong
	 * fields.
	 */
	public Zhuantixia(String fID, String iMG, String cOMMENT_SPECIAL_ID,
			String zAN, String yUE, String uSER_ID, String pID,
			String cOMMENT, String nAME, String vIEWS, String pNAME,
			String mESSAGE, String dATE, String sTATUS, String uSER_ID1,
			String pUSER_ID, String cIMG) {
		super();
		FID = fID;
		IMG = iMG;
		COMMENT_SPECIAL_ID = cOMMENT_SPECIAL_ID;
		ZAN = zAN;
		YUE = yUE;
		USER_ID = uSER_ID;
		PID = pID;
		COMMENT = cOMMENT;
		NAME = nAME;
		VIEWS = vIEWS;
		PNAME = pNAME;
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		USER_ID1 = uSER_ID1;
		PUSER_ID = pUSER_ID;
		CIMG = cIMG;
	}
	/**
	 * JSONObject.getString throws JSONException when a key is absent, so one missing key among the
	 * seventeen fails the whole object and no partial instance is returned; callers must catch or
	 * declare the exception.
	 */
	public static Zhuantixia getInstance(JSONObject ob)throws JSONException{
		return new Zhuantixia(ob.getString("FID"), ob.getString("IMG"), ob.getString("COMMENT_SPECIAL_ID"),
				ob.getString("ZAN"), ob.getString("YUE"), ob.getString("USER_ID"), ob.getString("PID"), 
				ob.getString("COMMENT"), ob.getString("NAME"), ob.getString("VIEWS"), ob.getString("PNAME"),
				ob.getString("MESSAGE"), ob.getString("DATE"), ob.getString("STATUS"), ob.getString("USER_ID1"), 
				ob.getString("PUSER_ID"), ob.getString("CIMG"));
				
	}
	
}
