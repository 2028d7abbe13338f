/*
 * Holds one record of eleven text fields read from a JSON object whose keys match the field names
 * exactly, including case. getInstance is the usual entry point: it reads every key with getString
 * and passes the values to the all-args constructor in declaration order. A single absent key
 * therefore throws JSONException and no object is made. The no-arg constructor and setters let
 * code build or patch a record by hand, and no getter or setter alters the value.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Sczhibojian {
	private String DATE;
	private String STATUS;
	private String IMG;
	private String ACTIVITY_ROOM_ID;
	private String ADDRESS;
	private String QUSER_ID;
	private String USER_ID;
	private String ACTIVITY_ID;
	private String CROP;
	private String NAME;
	/**
	 * Kept apart from STATUS; it is filled only from the separate key STATUS1, so the two may
	 * differ.
	 */
	private String STATUS1;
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

	public String getACTIVITY_ROOM_ID() {
		return ACTIVITY_ROOM_ID;
	}

	public void setACTIVITY_ROOM_ID(String aCTIVITY_ROOM_ID) {
		ACTIVITY_ROOM_ID = aCTIVITY_ROOM_ID;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getQUSER_ID() {
		return QUSER_ID;
	}

	public void setQUSER_ID(String qUSER_ID) {
		QUSER_ID = qUSER_ID;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

	public String getACTIVITY_ID() {
		return ACTIVITY_ID;
	}

	public void setACTIVITY_ID(String aCTIVITY_ID) {
		ACTIVITY_ID = aCTIVITY_ID;
	}

	public String getCROP() {
		return CROP;
	}

	public void setCROP(String cROP) {
		CROP = cROP;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getSTATUS1() {
		return STATUS1;
	}

	public void setSTATUS1(String sTATUS1) {
		STATUS1 = sTATUS1;
	}

	public Sczhibojian() {
	}

	/**
	 * Every parameter is a String, so the compiler cannot catch a swapped argument; getInstance
	 * relies on this exact order.
	 */
	public Sczhibojian(String dATE, String sTATUS, String iMG, String aCTIVITY_ROOM_ID, String aDDRESS,
			String qUSER_ID, String uSER_ID, String aCTIVITY_ID, String cROP, String nAME, String sTATUS1) {
		DATE = dATE;
		STATUS = sTATUS;
		IMG = iMG;
		ACTIVITY_ROOM_ID = aCTIVITY_ROOM_ID;
		ADDRESS = aDDRESS;
		QUSER_ID = qUSER_ID;
		USER_ID = uSER_ID;
		ACTIVITY_ID = aCTIVITY_ID;
		CROP = cROP;
		NAME = nAME;
		STATUS1 = sTATUS1;
	}

	/**
	 * Key lookup is case-sensitive: an object carrying date instead of DATE throws rather than
	 * falling back to another key.
	 */
	public static Sczhibojian getInstance(JSONObject ob) throws JSONException {
		return new Sczhibojian(ob.getString("DATE"), ob.getString("STATUS"), ob.getString("IMG"),
				ob.getString("ACTIVITY_ROOM_ID"), ob.getString("ADDRESS"), ob.getString("QUSER_ID"),
				ob.getString("USER_ID"), ob.getString("ACTIVITY_ID"), ob.getString("CROP"), ob.getString("NAME"),
				ob.getString("STATUS1"));
	}
}
