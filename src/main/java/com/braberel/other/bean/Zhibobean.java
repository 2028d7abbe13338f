/*
 * Holds fourteen string fields taken from a JSON object whose keys match the field names.
 * getInstance builds it through the fourteen-argument constructor, using optString for the first
 * twelve keys and getString only for SPECIAL_STATUS and ACTIVITY_ROOM_ID. As a result only those
 * two keys are required: if either is absent, JSONException is thrown, while any other missing key
 * gets optString's default value instead. The setters and empty constructor allow manual
 * construction.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Zhibobean {
	
	
	/**
	 * Every field is a String, and VIEWS, DATE and the status fields are not parsed here.
	 */
	private String MESSAGE;				
	private String DATE;					
	private String STATUS;				
	private String IMG;					
	private String USER_ID;				
	private String TITLE;				
	private String ACTIVITY_ID;			
	private String KEYWORD1;				
	private String KEYWORD2;				
	private String VIEWS;			
	private String HUIFU;					
	private String JIANJIE;		
	private String SPECIAL_STATUS;		
	private String ACTIVITY_ROOM_ID;
	
	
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
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	public String getACTIVITY_ID() {
		return ACTIVITY_ID;
	}
	public void setACTIVITY_ID(String aCTIVITY_ID) {
		ACTIVITY_ID = aCTIVITY_ID;
	}
	public String getKEYWORD1() {
		return KEYWORD1;
	}
	public void setKEYWORD1(String kEYWORD1) {
		KEYWORD1 = kEYWORD1;
	}
	public String getKEYWORD2() {
		return KEYWORD2;
	}
	public void setKEYWORD2(String kEYWORD2) {
		KEYWORD2 = kEYWORD2;
	}
	public String getVIEWS() {
		return VIEWS;
	}
	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}
	public String getHUIFU() {
		return HUIFU;
	}
	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}
	public String getJIANJIE() {
		return JIANJIE;
	}
	public void setJIANJIE(String jIANJIE) {
		JIANJIE = jIANJIE;
	}
	public String getSPECIAL_STATUS() {
		return SPECIAL_STATUS;
	}
	public void setSPECIAL_STATUS(String sPECIAL_STATUS) {
		SPECIAL_STATUS = sPECIAL_STATUS;
	}
	public String getACTIVITY_ROOM_ID() {
		return ACTIVITY_ROOM_ID;
	}
	public void setACTIVITY_ROOM_ID(String aCTIVITY_ROOM_ID) {
		ACTIVITY_ROOM_ID = aCTIVITY_ROOM_ID;
	}
	public Zhibobean() {
		super();
	}
	/**
	 * getInstance passes its arguments in exactly this order. Since all are Strings, a reordering
	 * still compiles but assigns values to the wrong fields.
	 */
	public Zhibobean(String mESSAGE, String dATE, String sTATUS, String iMG,
			String uSER_ID, String tITLE, String aCTIVITY_ID, String kEYWORD1,
			String kEYWORD2, String vIEWS, String hUIFU, String jIANJIE,
			String sPECIAL_STATUS, String aCTIVITY_ROOM_ID) {
		super();
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		IMG = iMG;
		USER_ID = uSER_ID;
		TITLE = tITLE;
		ACTIVITY_ID = aCTIVITY_ID;
		KEYWORD1 = kEYWORD1;
		KEYWORD2 = kEYWORD2;
		VIEWS = vIEWS;
		HUIFU = hUIFU;
		JIANJIE = jIANJIE;
		SPECIAL_STATUS = sPECIAL_STATUS;
		ACTIVITY_ROOM_ID = aCTIVITY_ROOM_ID;
	}
	

	/**
	 * Example: a JSON object holding only SPECIAL_STATUS and ACTIVITY_ROOM_ID produces an instance
	 * whose other twelve fields carry optString defaults. One lacking ACTIVITY_ROOM_ID throws even
	 * when all twelve others are present. The choice of optString or getString for each key
	 * decides which keys are mandatory.
	 */
	public static Zhibobean getInstance(JSONObject ob) throws JSONException{
		
		return  new Zhibobean(ob.optString("MESSAGE"), ob.optString("DATE"), ob.optString("STATUS"), ob.optString("IMG"), 
				ob.optString("USER_ID"), ob.optString("TITLE"), ob.optString("ACTIVITY_ID"), ob.optString("KEYWORD1"), 
				ob.optString("KEYWORD2"), ob.optString("VIEWS"), ob.optString("HUIFU"), ob.optString("JIANJIE"),
				ob.getString("SPECIAL_STATUS"), ob.getString("ACTIVITY_ROOM_ID"));
		
	}
	
	
	
	
}
