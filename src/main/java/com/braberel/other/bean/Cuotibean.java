/*
 * Holds eight string values taken from a JSON object under keys spelled like the field names; the
 * class keeps no rules on them, and every setter overwrites freely.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Cuotibean {
    private String SUBJECT;
    private String WENDA_ID;
    private String MESSAGE;
    private String IMG;
    private String INFO;
    private String WENDA_INFO_ID;
    private String ERROR_WENDA_ID;
    private String STATUS;
	public String getSUBJECT() {
		return SUBJECT;
	}
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}
	public String getWENDA_ID() {
		return WENDA_ID;
	}
	public void setWENDA_ID(String wENDA_ID) {
		WENDA_ID = wENDA_ID;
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
	public String getINFO() {
		return INFO;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}
	public String getWENDA_INFO_ID() {
		return WENDA_INFO_ID;
	}
	public void setWENDA_INFO_ID(String wENDA_INFO_ID) {
		WENDA_INFO_ID = wENDA_INFO_ID;
	}
	public String getERROR_WENDA_ID() {
		return ERROR_WENDA_ID;
	}
	public void setERROR_WENDA_ID(String eRROR_WENDA_ID) {
		ERROR_WENDA_ID = eRROR_WENDA_ID;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public Cuotibean() {
		super();
	}
	/**
	 * Parameters run in the same order as the keys read by getInstance; since all are strings,
	 * swapping two compiles and silently stores values in the wrong fields.
	 */
	public Cuotibean(String sUBJECT, String wENDA_ID, String mESSAGE,
			String iMG, String iNFO, String wENDA_INFO_ID,
			String eRROR_WENDA_ID, String sTATUS) {
		super();
		SUBJECT = sUBJECT;
		WENDA_ID = wENDA_ID;
		MESSAGE = mESSAGE;
		IMG = iMG;
		INFO = iNFO;
		WENDA_INFO_ID = wENDA_INFO_ID;
		ERROR_WENDA_ID = eRROR_WENDA_ID;
		STATUS = sTATUS;
	}
	 /**
	  * Every key is required: getString throws JSONException for an absent key, so a caller
	  * parsing a list loses this item or the whole list, depending on where it catches.
	  */
	 public static Cuotibean getInstance(JSONObject ob)
		throws JSONException {
	 return new Cuotibean(ob.getString("SUBJECT"), 
				ob.getString("WENDA_ID"), ob.getString("MESSAGE"),
				ob.getString("IMG"), ob.getString("INFO"),
				ob.getString("WENDA_INFO_ID"),ob.getString("ERROR_WENDA_ID"),
				ob.getString("STATUS"));
}
}
