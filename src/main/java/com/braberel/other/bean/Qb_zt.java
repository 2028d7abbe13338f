/*
 * Holds three string fields, FID, TID and SUBJECT, built from a JSON object by getInstance or set
 * by hand through the setters.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Qb_zt {
	private String FID;
	private String TID;
	private String SUBJECT;
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		FID = fID;
	}
	public String getTID() {
		return TID;
	}
	public void setTID(String tID) {
		TID = tID;
	}
	public String getSUBJECT() {
		return SUBJECT;
	}
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}
	public Qb_zt() {
		super();
	}
	public Qb_zt(String fID, String tID, String sUBJECT) {
		super();
		FID = fID;
		TID = tID;
		SUBJECT = sUBJECT;
	}
	/**
	 * Throws JSONException if any of the three keys is missing, so no half-filled object is
	 * returned.
	 */
	public static Qb_zt getInstance(JSONObject ob) throws JSONException{
		return new Qb_zt(
				ob.getString("FID"),
				ob.getString("TID"),
				ob.getString("SUBJECT")
				);
	}
}
