/*
 * Holds fourteen string fields read from a JSON object whose keys match the field names exactly.
 * getInstance is the route from JSON: it reads every key with getString and passes the values
 * positionally into the fourteen-argument constructor. The empty constructor and setters let an
 * instance be built or adjusted by hand. No value is checked or converted.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Zhibojian {
	/**
	 * All fields are Strings, so COUNT, VIEWS and DATE hold the received text unchanged.
	 */
	private String ACTIVITY_POST_ID;
	private String IMG;				
	private String FANGWEN;		
	private String YUE;				
	private String USER_ID;		
	private String ACTIVITY_ID;	
	private String NAME;			
	private String CROP;			
	private String VIEWS;		
	private String DATE;		
	private String ACTIVITY_ROOM_ID;
	private String HUIFU;		
	private String ADDRESS;		
	private String COUNT;
	public String getACTIVITY_POST_ID() {
		return ACTIVITY_POST_ID;
	}
	public void setACTIVITY_POST_ID(String aCTIVITY_POST_ID) {
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getFANGWEN() {
		return FANGWEN;
	}
	public void setFANGWEN(String fANGWEN) {
		FANGWEN = fANGWEN;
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
	public String getACTIVITY_ID() {
		return ACTIVITY_ID;
	}
	public void setACTIVITY_ID(String aCTIVITY_ID) {
		ACTIVITY_ID = aCTIVITY_ID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getCROP() {
		return CROP;
	}
	public void setCROP(String cROP) {
		CROP = cROP;
	}
	public String getVIEWS() {
		return VIEWS;
	}
	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	public String getACTIVITY_ROOM_ID() {
		return ACTIVITY_ROOM_ID;
	}
	public void setACTIVITY_ROOM_ID(String aCTIVITY_ROOM_ID) {
		ACTIVITY_ROOM_ID = aCTIVITY_ROOM_ID;
	}
	public String getHUIFU() {
		return HUIFU;
	}
	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getCOUNT() {
		return COUNT;
	}
	public void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}
	public Zhibojian() {
		super();
	}
	/**
	 * getInstance depends on this parameter order. With fourteen Strings, a reordering compiles
	 * without complaint yet stores values in the wrong fields.
	 */
	public Zhibojian(String aCTIVITY_POST_ID, String iMG, String fANGWEN,
			String yUE, String uSER_ID, String aCTIVITY_ID, String nAME,
			String cROP, String vIEWS, String dATE, String aCTIVITY_ROOM_ID,
			String hUIFU, String aDDRESS, String cOUNT) {
		super();
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
		IMG = iMG;
		FANGWEN = fANGWEN;
		YUE = yUE;
		USER_ID = uSER_ID;
		ACTIVITY_ID = aCTIVITY_ID;
		NAME = nAME;
		CROP = cROP;
		VIEWS = vIEWS;
		DATE = dATE;
		ACTIVITY_ROOM_ID = aCTIVITY_ROOM_ID;
		HUIFU = hUIFU;
		ADDRESS = aDDRESS;
		COUNT = cOUNT;
	}
	
	/**
	 * All fourteen keys are required: getString throws JSONException on the first missing one, so
	 * no half-filled instance is returned. Zhibobean differs here, since it reads most of its keys
	 * with optString.
	 */
	public static Zhibojian getInstance(JSONObject ob) throws JSONException{
		
		return  new Zhibojian(ob.getString("ACTIVITY_POST_ID"), ob.getString("IMG"), ob.getString("FANGWEN"), ob.getString("YUE"), 
				ob.getString("USER_ID"), ob.getString("ACTIVITY_ID"), ob.getString("NAME"), ob.getString("CROP"), 
				ob.getString("VIEWS"), ob.getString("DATE"), ob.getString("ACTIVITY_ROOM_ID"), ob.getString("HUIFU"),
				ob.getString("ADDRESS"), ob.getString("COUNT"));
		
	}
	
	

}
