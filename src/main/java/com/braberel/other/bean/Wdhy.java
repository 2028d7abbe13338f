/*
 * Holds nine text fields for one record and builds it from a JSON object with keys named like the
 * fields. getInstance reads the keys with getString in the order of the nine-argument
 * constructor's parameters and passes them straight through, so the two lists must stay aligned. A
 * missing key throws JSONException and no object is made. The no-argument constructor leaves all
 * fields null for setter use.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Wdhy {
	
	private String DATE;
	private String MESSAGE;
	private String IMG;
	private String YUE;
	private String USER_ID;
	/**
	 * SUBJECT, PID and TID are copied as text from their JSON keys, with no parsing or checks.
	 */
	private String SUBJECT;
	private String PID;
	private String TID;
	private String NAME;
	
	
	public String getDATE() {
		return DATE;
	}


	public void setDATE(String dATE) {
		DATE = dATE;
	}


	public String getMESSAGE() {
		return MESSAGE;
	}


	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}


	public String getIMG() {
		return IMG;
	}


	public void setIMG(String iMG) {
		IMG = iMG;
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


	public String getSUBJECT() {
		return SUBJECT;
	}


	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}


	public String getPID() {
		return PID;
	}


	public void setPID(String pID) {
		PID = pID;
	}


	public String getTID() {
		return TID;
	}


	public void setTID(String tID) {
		TID = tID;
	}


	public String getNAME() {
		return NAME;
	}


	public void setNAME(String nAME) {
		NAME = nAME;
	}


	public Wdhy(){}


	public Wdhy(String DATE, String MESSAGE, String IMG, String YUE,
			String USER_ID, String SUBJECT, String PID, String TID, String NAME) {
		super();
		this.DATE = DATE;
		this.MESSAGE = MESSAGE;
		this.IMG = IMG;
		this.YUE = YUE;
		this.USER_ID = USER_ID;
		this.SUBJECT = SUBJECT;
		this.PID = PID;
		this.TID = TID;
		this.NAME = NAME;
	}
	
	
	public static Wdhy getInstance(JSONObject ob) throws JSONException{
		return new Wdhy(
				ob.getString("DATE"),
				ob.getString("MESSAGE"),
				ob.getString("IMG"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("SUBJECT"),
				ob.getString("PID"),
				ob.getString("TID"),
				ob.getString("NAME")
		); 
	}
	
}
