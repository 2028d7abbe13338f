/*
 * Holds three text fields from a JSON object. getInstance uses optString, so unlike the other
 * beans here, an absent key yields an empty string instead of an exception.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Soutiezitop {
	 private String VIEWS;
	 private String POST_KEYWORD_ID;
	 private String KEYWORD;
	public String getVIEWS() {
		return VIEWS;
	}
	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}
	public String getPOST_KEYWORD_ID() {
		return POST_KEYWORD_ID;
	}
	public void setPOST_KEYWORD_ID(String pOST_KEYWORD_ID) {
		POST_KEYWORD_ID = pOST_KEYWORD_ID;
	}
	public String getKEYWORD() {
		return KEYWORD;
	}
	public void setKEYWORD(String kEYWORD) {
		KEYWORD = kEYWORD;
	}
	public Soutiezitop(String vIEWS, String pOST_KEYWORD_ID, String kEYWORD) {
		super();
		VIEWS = vIEWS;
		POST_KEYWORD_ID = pOST_KEYWORD_ID;
		KEYWORD = kEYWORD;
	}
	 
	public Soutiezitop() {
		super();
	}
	/**
	 * These optString calls do not raise the declared JSONException, but callers must still handle
	 * it because of the signature.
	 */
	public static Soutiezitop getInstance(JSONObject ob)throws JSONException{
		return  new Soutiezitop(ob.optString("VIEWS"), ob.optString("POST_KEYWORD_ID"), ob.optString("KEYWORD"));
		
	}
}
