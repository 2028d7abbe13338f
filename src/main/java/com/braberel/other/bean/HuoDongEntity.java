/*
 * Holds one record of seventeen string fields read from JSON, exposed through plain getters and
 * setters. getInstance takes each value by its upper-case key with getString and hands the values
 * to the full constructor in parameter order. The no-argument constructor leaves everything null
 * for filling by setters. Values such as VIEWS, HUIFU, DATE and TIME stay as text.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines no equals or hashCode, so instances compare by identity; it is also not Serializable.
 */
public class HuoDongEntity {
	
	/**
	 * Every field is a String reference with no default value, so a getter returns null until the
	 * constructor or a setter assigns it.
	 */
	private String IMG;
	private String YUE;
	private String TIME;
	private String TID;
	private String URL;
	private String NAME;
	private String VIEWS;
	private String DATE;
	private String MESSAGE;
	private String HUIFU;
	private String RI;
	private String SUBJECT;
	private String KEYWORD1;
	private String POST_IMG;
	private String KEYWORD2;
	private String MSTATUS;
	private String HUODONG1;
	
	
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
	public String getTIME() {
		return TIME;
	}
	public void setTIME(String tIME) {
		TIME = tIME;
	}
	public String getTID() {
		return TID;
	}
	public void setTID(String tID) {
		TID = tID;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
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
	public String getHUIFU() {
		return HUIFU;
	}
	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}
	public String getRI() {
		return RI;
	}
	public void setRI(String rI) {
		RI = rI;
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
	public String getPOST_IMG() {
		return POST_IMG;
	}
	public void setPOST_IMG(String pOST_IMG) {
		POST_IMG = pOST_IMG;
	}
	public String getKEYWORD2() {
		return KEYWORD2;
	}
	public void setKEYWORD2(String kEYWORD2) {
		KEYWORD2 = kEYWORD2;
	}
	public String getMSTATUS() {
		return MSTATUS;
	}
	public void setMSTATUS(String mSTATUS) {
		MSTATUS = mSTATUS;
	}
	public String getHUODONG1() {
		return HUODONG1;
	}
	public void setHUODONG1(String hUODONG1) {
		HUODONG1 = hUODONG1;
	}
	public HuoDongEntity() {
		super();
	}
	/**
	 * The seventeen String parameters are assigned by position, so a swapped pair such as KEYWORD1
	 * and KEYWORD2 would still compile and put the values in the wrong fields; getInstance must
	 * pass values in exactly this order.
	 */
	public HuoDongEntity(String iMG, String yUE, String tIME, String tID,
			String uRL, String nAME, String vIEWS, String dATE, String mESSAGE,
			String hUIFU, String rI, String sUBJECT, String kEYWORD1,
			String pOST_IMG, String kEYWORD2, String mSTATUS, String hUODONG1) {
		super();
		IMG = iMG;
		YUE = yUE;
		TIME = tIME;
		TID = tID;
		URL = uRL;
		NAME = nAME;
		VIEWS = vIEWS;
		DATE = dATE;
		MESSAGE = mESSAGE;
		HUIFU = hUIFU;
		RI = rI;
		SUBJECT = sUBJECT;
		KEYWORD1 = kEYWORD1;
		POST_IMG = pOST_IMG;
		KEYWORD2 = kEYWORD2;
		MSTATUS = mSTATUS;
		HUODONG1 = hUODONG1;
	}
	
	/**
	 * All seventeen keys are required. getString throws JSONException for the first missing one,
	 * for example HUODONG1, and nothing is returned, so a caller looping over a JSON array must
	 * catch it to keep the other entries.
	 */
	public static  HuoDongEntity getInstance(JSONObject  ob)throws JSONException{
		return new HuoDongEntity(ob.getString("IMG"), 
								ob.getString("YUE"), 
								ob.getString("TIME"), 
								ob.getString("TID"),
								ob.getString("URL"), 
								ob.getString("NAME"), 
								ob.getString("VIEWS"), 
								ob.getString("DATE"),
								ob.getString("MESSAGE"), 
								ob.getString("HUIFU"), 
								ob.getString("RI"), 
								ob.getString("SUBJECT"),
								ob.getString("KEYWORD1"), 
								ob.getString("POST_IMG"), 
								ob.getString("KEYWORD2"), 
								ob.getString("MSTATUS"),
								ob.getString("HUODONG1"));
	}
	
}
