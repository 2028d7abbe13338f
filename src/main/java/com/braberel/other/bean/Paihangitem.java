/*
 * Holds six string fields read from a JSON object. getInstance pulls each key and hands the values
 * to the six-argument constructor, and the setters can change them afterward.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Paihangitem {
	/**
	 * Unlike the other fields, count1 is lower-case, and getInstance reads the key with that exact
	 * lower-case spelling because JSON key lookup is case-sensitive.
	 */
	private String count1;
	private String FRACTION;
	private String IMG;
	private String WENDA_COUNT_ID;
	private String USER_ID;
	private String NAME;
	public String getCount1() {
		return count1;
	}
	public void setCount1(String count1) {
		this.count1 = count1;
	}
	public String getFRACTION() {
		return FRACTION;
	}
	public void setFRACTION(String fRACTION) {
		FRACTION = fRACTION;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getWENDA_COUNT_ID() {
		return WENDA_COUNT_ID;
	}
	public void setWENDA_COUNT_ID(String wENDA_COUNT_ID) {
		WENDA_COUNT_ID = wENDA_COUNT_ID;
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
	public Paihangitem() {
		super();
	}
	public Paihangitem(String count1, String fRACTION, String iMG,
			String wENDA_COUNT_ID, String uSER_ID, String nAME) {
		super();
		this.count1 = count1;
		FRACTION = fRACTION;
		IMG = iMG;
		WENDA_COUNT_ID = wENDA_COUNT_ID;
		USER_ID = uSER_ID;
		NAME = nAME;
	}
	/**
	 * Throws JSONException if any of the six keys is absent, so one missing value fails the whole
	 * object.
	 */
	public static Paihangitem getInstance(JSONObject ob) throws JSONException{
		return new Paihangitem(
				ob.getString("count1"),
				ob.getString("FRACTION"),
				ob.getString("IMG"),
				ob.getString("WENDA_COUNT_ID"),
				ob.getString("USER_ID"),
				ob.getString("NAME")
				);
	}

}
