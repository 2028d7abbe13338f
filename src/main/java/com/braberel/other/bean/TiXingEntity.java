/*
 * Holds ten text fields from one JSON object, read in getInstance with getString and passed
 * positionally to the full constructor. Nine keys are upper-case, but the last is the lowercase
 * key url, matching the field url. A payload using URL would throw JSONException, as would any
 * other missing key. Values are stored and returned exactly as read.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class TiXingEntity {
	private String MESSAGE;
	private String DATE;
	private String NEWS_ID;
	private String IMG;
	private String STATUS;
	private String USER_ID;
	private String SUBJECT;
	private String ID;
	private String NAME;
	/**
	 * The setter and constructor need this.url because the parameter shares the field's name; a
	 * bare url = url would assign the parameter to itself.
	 */
	private String url;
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
	public String getNEWS_ID() {
		return NEWS_ID;
	}
	public void setNEWS_ID(String nEWS_ID) {
		NEWS_ID = nEWS_ID;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getSUBJECT() {
		return SUBJECT;
	}
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public TiXingEntity() {
		super();
	}
	public TiXingEntity(String mESSAGE, String dATE, String nEWS_ID, String iMG, String sTATUS, String uSER_ID,
			String sUBJECT, String iD, String nAME, String url) {
		super();
		MESSAGE = mESSAGE;
		DATE = dATE;
		NEWS_ID = nEWS_ID;
		IMG = iMG;
		STATUS = sTATUS;
		USER_ID = uSER_ID;
		SUBJECT = sUBJECT;
		ID = iD;
		NAME = nAME;
		this.url = url;
	}
	/**
	 * ID and NEWS_ID come from different keys and are stored independently.
	 */
	public static TiXingEntity getInstance(JSONObject ob) throws JSONException{
		return new TiXingEntity(ob.getString("MESSAGE"),ob.getString("DATE"), ob.getString("NEWS_ID") , 
				ob.getString("IMG"),ob.getString("STATUS"),ob.getString("USER_ID"),ob.getString("SUBJECT"),
				ob.getString("ID"),ob.getString("NAME"),ob.getString("url"));
	}
}
