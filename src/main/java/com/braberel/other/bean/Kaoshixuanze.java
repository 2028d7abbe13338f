/*
 * Holds one record of five string fields read from JSON, with getters, setters and two
 * constructors; getInstance reads each key with getString in constructor order.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/*考试   答题 */
public class Kaoshixuanze {
	private String MESSAGE;//问题
	private String STATUS;//状态
	private String IMG;//图片
	private String WENDA_INFO_ID;//问答主键ID
	private String WENDA_ID;//问答外键ID
	
	public String getMESSAGE() {
		return MESSAGE;
	}
	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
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
	public String getWENDA_INFO_ID() {
		return WENDA_INFO_ID;
	}
	public void setWENDA_INFO_ID(String wENDA_INFO_ID) {
		WENDA_INFO_ID = wENDA_INFO_ID;
	}
	public String getWENDA_ID() {
		return WENDA_ID;
	}
	public void setWENDA_ID(String wENDA_ID) {
		WENDA_ID = wENDA_ID;
	}
	/**
	 * Assigns by position; WENDA_INFO_ID comes before WENDA_ID here and in getInstance, and
	 * swapping them would still compile.
	 */
	public Kaoshixuanze(String mESSAGE, String sTATUS, String iMG,
			String wENDA_INFO_ID, String wENDA_ID) {
		super();
		MESSAGE = mESSAGE;
		STATUS = sTATUS;
		IMG = iMG;
		WENDA_INFO_ID = wENDA_INFO_ID;
		WENDA_ID = wENDA_ID;
	}
	/**
	 * Leaves all five fields null until the setters run.
	 */
	public Kaoshixuanze() {
		super();
	}
	
	/**
	 * If any of the five keys is missing, getString throws JSONException and no object is
	 * returned.
	 */
	static public Kaoshixuanze getInstance(JSONObject ob)throws JSONException{
		return new Kaoshixuanze(
				ob.getString("MESSAGE"),
				ob.getString("STATUS"),
				ob.getString("IMG"), 
				ob.getString("WENDA_INFO_ID"),
				ob.getString("WENDA_ID")
				);
	}
}
