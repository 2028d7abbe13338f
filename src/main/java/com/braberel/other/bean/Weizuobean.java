/*
 * Holds five string fields read from one JSON object, each from the key of the same upper-case
 * name. getInstance is the usual path: it reads every key with getString and passes the values in
 * order to the five-argument constructor. The no-argument constructor plus the setters give an
 * empty instance whose fields start as null.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Weizuobean {

	
	private String WENDA_TYPE_ID;
	private String IMG;
	private String WENDA_SHIJUAN_ID;
	private String WENDA_SHIJUAN_MIAOSHU;
	private String WENDA_SHIJUAN_NAME;
	public String getWENDA_TYPE_ID() {
		return WENDA_TYPE_ID;
	}
	public void setWENDA_TYPE_ID(String wENDA_TYPE_ID) {
		WENDA_TYPE_ID = wENDA_TYPE_ID;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getWENDA_SHIJUAN_ID() {
		return WENDA_SHIJUAN_ID;
	}
	public void setWENDA_SHIJUAN_ID(String wENDA_SHIJUAN_ID) {
		WENDA_SHIJUAN_ID = wENDA_SHIJUAN_ID;
	}
	public String getWENDA_SHIJUAN_MIAOSHU() {
		return WENDA_SHIJUAN_MIAOSHU;
	}
	public void setWENDA_SHIJUAN_MIAOSHU(String wENDA_SHIJUAN_MIAOSHU) {
		WENDA_SHIJUAN_MIAOSHU = wENDA_SHIJUAN_MIAOSHU;
	}
	public String getWENDA_SHIJUAN_NAME() {
		return WENDA_SHIJUAN_NAME;
	}
	public void setWENDA_SHIJUAN_NAME(String wENDA_SHIJUAN_NAME) {
		WENDA_SHIJUAN_NAME = wENDA_SHIJUAN_NAME;
	}
	public Weizuobean() {
		super();
	}
	/**
	 * The arguments are positional and all of type String, so swapping two at a call site still
	 * compiles; their order must match the order getInstance passes them in.
	 */
	public Weizuobean(String wENDA_TYPE_ID, String iMG,
			String wENDA_SHIJUAN_ID, String wENDA_SHIJUAN_MIAOSHU,
			String wENDA_SHIJUAN_NAME) {
		super();
		WENDA_TYPE_ID = wENDA_TYPE_ID;
		IMG = iMG;
		WENDA_SHIJUAN_ID = wENDA_SHIJUAN_ID;
		WENDA_SHIJUAN_MIAOSHU = wENDA_SHIJUAN_MIAOSHU;
		WENDA_SHIJUAN_NAME = wENDA_SHIJUAN_NAME;
	}
	/**
	 * Every key is required: org.json getString throws JSONException when a key is absent, so one
	 * missing key fails the whole object and no partly filled instance is returned.
	 */
	public static Weizuobean getInstance(JSONObject ob) throws JSONException{
		return new Weizuobean(ob.getString("WENDA_TYPE_ID"), 
				ob.getString("IMG"), 
				ob.getString("WENDA_SHIJUAN_ID"), 
				ob.getString("WENDA_SHIJUAN_MIAOSHU"), 
				ob.getString("WENDA_SHIJUAN_NAME"));
	} 
	
}
