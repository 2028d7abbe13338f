/*
 * Holds the upper part of a topic as four text fields. getInstance builds it from a JSON object
 * through the positional constructor; otherwise it is left empty and filled with setters.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题上面部分
 * 
 *
 */
public class ZhuantiTop {
	private String FID    ;
	private String SUBJECT;///专题名称
	private String KEYWORD1;
	private String TID     ;//id
	
	
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		FID = fID;
	}
	public String getSUBJECT() {
		return SUBJECT;
	}
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}
	public String getKEYWORD1() {
		return KEYWORD1;
	}
	public void setKEYWORD1(String kEYWORD1) {
		KEYWORD1 = kEYWORD1;
	}
	public String getTID() {
		return TID;
	}
	public void setTID(String tID) {
		TID = tID;
	}
	public ZhuantiTop(String fID, String sUBJECT, String kEYWORD1, String tID) {
		super();
		FID = fID;
		SUBJECT = sUBJECT;
		KEYWORD1 = kEYWORD1;
		TID = tID;
	}
	public ZhuantiTop() {
		super();
	}
	/**
	 * Throws JSONException if any of FID, SUBJECT, KEYWORD1 or TID is missing, so no partial
	 * object is created.
	 */
	public static ZhuantiTop getInstance(JSONObject ob) throws JSONException {
		ZhuantiTop zd = null;
		zd = new ZhuantiTop(
				ob.getString("FID"),
				ob.getString("SUBJECT"),
				ob.getString("KEYWORD1"),
				ob.getString("TID")
				);
		return zd;
	}
	
}
