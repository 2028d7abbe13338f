/*
 * Holds six string values read from a JSON object under keys named as the fields, including count,
 * which stays a string here like the rest.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Datibean {
    private String WENDA_TYPE_ID;
    private String IMG;
    private String WENDA_SHIJUAN_ID;
    /**
     * Unlike the other fields, this one and its JSON key are lower case, so the key read in
     * getInstance is "count" exactly; JSON keys are case-sensitive.
     */
    private String count;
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
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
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
	/**
	 * Leaves all six fields null for filling through setters.
	 */
	public Datibean() {
		super();
	}
	public Datibean(String wENDA_TYPE_ID, String iMG,
			String wENDA_SHIJUAN_ID, String count, String wENDA_SHIJUAN_MIAOSHU,
			String wENDA_SHIJUAN_NAME) {
		super();
		WENDA_TYPE_ID = wENDA_TYPE_ID;
		IMG = iMG;
		WENDA_SHIJUAN_ID = wENDA_SHIJUAN_ID;
		this.count = count;
		WENDA_SHIJUAN_MIAOSHU = wENDA_SHIJUAN_MIAOSHU;
		WENDA_SHIJUAN_NAME = wENDA_SHIJUAN_NAME;
	}
	/**
	 * Reads the keys in constructor order; an absent key throws JSONException before any object
	 * exists, so no partly filled Datibean is returned.
	 */
	public static Datibean getInstance(JSONObject ob)
	throws JSONException {
return new Datibean(ob.getString("WENDA_TYPE_ID"), 
		ob.getString("IMG"), ob.getString("WENDA_SHIJUAN_ID"),ob.getString("count"),
		ob.getString("WENDA_SHIJUAN_MIAOSHU"), ob.getString("WENDA_SHIJUAN_NAME"));
}
    
}
