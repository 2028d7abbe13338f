/*
 * Holds four string values copied from a JSON object under keys of the same names, with plain
 * getters and setters.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectPeopleEntity {
	private String IMG;
	private String USER_ID;
	private String USERNAME;
	private String QIANMING;
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	public String getQIANMING() {
		return QIANMING;
	}
	public void setQIANMING(String qIANMING) {
		QIANMING = qIANMING;
	}
	/**
	 * Leaves every field null until the setters fill them.
	 */
	public CollectPeopleEntity(){
		super();
	}
	public CollectPeopleEntity(String iMG, String uSER_ID, String uSERNAME,
			String qIANMING) {
		super();
		IMG = iMG;
		USER_ID = uSER_ID;
		USERNAME = uSERNAME;
		QIANMING = qIANMING;
	}
	/**
	 * Reads all four keys with getString, so one absent key throws JSONException and no object is
	 * built.
	 */
	public static CollectPeopleEntity getInstance(JSONObject ob)
	throws JSONException {
return new CollectPeopleEntity(ob.getString("IMG"), 
		ob.getString("USER_ID"), ob.getString("USERNAME"), 
		ob.getString("QIANMING"));
}
}
