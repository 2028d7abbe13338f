/*
 * Carries a daily-reading entry's DATE, SUBJECT and TID as strings. getInstance builds one from a
 * JSON object using those exact, case-sensitive keys, while the no-argument constructor and
 * setters let callers fill it by hand.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日一读
 * 
 *         setter and getter method
 * 
 */
public class Mryd {
	/**日期*/
	private String DATE;
	/**主题*/
	private String SUBJECT;
	/**Tid链接的参数*/
	private String TID;

	public Mryd(String dATE, String sUBJECT, String tID) {
		super();
		this.DATE = dATE;
		this.SUBJECT = sUBJECT;
		this.TID = tID;
	}

	public Mryd() {
	}

	public String getDATE() {
		return DATE;
	}

	public void setDATE(String dATE) {
		DATE = dATE;
	}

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
	 * Passes the values in constructor order DATE, SUBJECT, TID; a missing key throws
	 * JSONException before any object is created.
	 */
	public static Mryd getInstance(JSONObject ob) throws JSONException {
		return new Mryd(ob.getString("DATE"), ob.getString("SUBJECT"),ob.getString("TID"));
	}

}
