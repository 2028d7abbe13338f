/*
 * Pairs two strings, SUBJECT and TID, read from a JSON object by getInstance, which throws
 * JSONException if either key is missing.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiboTop {
	
	private String SUBJECT;			
	private String TID;
	
	
	public String getSUBJECT() {
		return SUBJECT;
	}
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}
	public String getTID() {
		return TID;
	}
	public void setTID(String tID) {
		TID = tID;
	}
	/**
	 * Arguments come in the order SUBJECT then TID, which is the order getInstance uses.
	 */
	public ZhiboTop(String sUBJECT, String tID) {
		super();
		SUBJECT = sUBJECT;
		TID = tID;
	}
	public ZhiboTop() {
		super();
	}
	
	public static ZhiboTop getInstance(JSONObject ob) throws JSONException{
		
		return  new ZhiboTop(ob.getString("SUBJECT"), ob.getString("TID"));
	}

}
