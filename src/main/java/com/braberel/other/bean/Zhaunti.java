/*
 * Holds fourteen string fields parsed from a JSON object whose keys match the field names.
 * getInstance is the single path from JSON: it reads each key with getString and passes the values
 * to the fourteen-argument constructor in order. The empty constructor and setters let callers
 * build or edit an instance directly, and no field is validated or converted.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Zhaunti {
	/**
	 * All fields are Strings, so numeric-looking values such as VIEWS or ZONGSHU keep the text as
	 * received.
	 */
	private String FID;	
	private String COLLECTION;		
	private String IMG;				
	/**
	 * USER_ID and USER_ID1 are separate fields read from separate keys, and neither is derived
	 * from the other.
	 */
	private String USER_ID;			
	private String ORDE_BY;			
	private String TSTATUS;			
	private String SPECIAL;
	private String NAME;			
	private String VIEWS;			
	private String MESSAGE;			
	private String HUIFU;			
	private String USER_ID1;		
	private String COVER_IMG;		
	private String ZONGSHU; 
	
	public String getFID() {
		return FID;
	}

	public void setFID(String fID) {
		FID = fID;
	}

	public String getCOLLECTION() {
		return COLLECTION;
	}

	public void setCOLLECTION(String cOLLECTION) {
		COLLECTION = cOLLECTION;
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

	public String getORDE_BY() {
		return ORDE_BY;
	}

	public void setORDE_BY(String oRDE_BY) {
		ORDE_BY = oRDE_BY;
	}

	public String getTSTATUS() {
		return TSTATUS;
	}

	public void setTSTATUS(String tSTATUS) {
		TSTATUS = tSTATUS;
	}

	public String getSPECIAL() {
		return SPECIAL;
	}

	public void setSPECIAL(String sPECIAL) {
		SPECIAL = sPECIAL;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getVIEWS() {
		return VIEWS;
	}

	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}

	public String getMESSAGE() {
		return MESSAGE;
	}

	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}

	public String getHUIFU() {
		return HUIFU;
	}

	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}

	public String getUSER_ID1() {
		return USER_ID1;
	}

	public void setUSER_ID1(String uSER_ID1) {
		USER_ID1 = uSER_ID1;
	}

	public String getCOVER_IMG() {
		return COVER_IMG;
	}

	public void setCOVER_IMG(String cOVER_IMG) {
		COVER_IMG = cOVER_IMG;
	}

	public String getZONGSHU() {
		return ZONGSHU;
	}

	public void setZONGSHU(String zONGSHU) {
		ZONGSHU = zONGSHU;
	}

	public Zhaunti() {
		super();
	}

	/**
	 * A swapped pair among these fourteen same-typed parameters still compiles. getInstance
	 * depends on this exact order, so edit the two together.
	 */
	public Zhaunti(String fID, String cOLLECTION, String iMG, String uSER_ID,
			String oRDE_BY, String tSTATUS, String sPECIAL, String nAME,
			String vIEWS, String mESSAGE, String hUIFU, String uSER_ID1,
			String cOVER_IMG, String zONGSHU) {
		super();
		FID = fID;
		COLLECTION = cOLLECTION;
		IMG = iMG;
		USER_ID = uSER_ID;
		ORDE_BY = oRDE_BY;
		TSTATUS = tSTATUS;
		SPECIAL = sPECIAL;
		NAME = nAME;
		VIEWS = vIEWS;
		MESSAGE = mESSAGE;
		HUIFU = hUIFU;
		USER_ID1 = uSER_ID1;
		COVER_IMG = cOVER_IMG;
		ZONGSHU = zONGSHU;
	}



	/**
	 * A single missing key makes getString throw JSONException, so the whole object fails to build
	 * instead of having a null field.
	 */
	public static Zhaunti getInstance(JSONObject ob) throws JSONException{
		
		return  new Zhaunti(ob.getString("FID"), ob.getString("COLLECTION"), ob.getString("IMG"), ob.getString("USER_ID"), 
				ob.getString("ORDE_BY"), ob.getString("TSTATUS"), ob.getString("SPECIAL"), ob.getString("NAME"), 
				ob.getString("VIEWS"), ob.getString("MESSAGE"), ob.getString("HUIFU"), ob.getString("USER_ID1"),
				ob.getString("COVER_IMG"), ob.getString("ZONGSHU"));
	}
	
}
