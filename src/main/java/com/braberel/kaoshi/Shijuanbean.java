/*
 * Holds one record of twelve String fields keyed by uppercase names, filled either through the
 * @JSONField-annotated accessors for fastjson or by getInstance from an org.json JSONObject. Every
 * field is a String, so any number or flag in the source arrives as text. The no-argument
 * constructor and setters support bean-style filling, while the twelve-argument constructor backs
 * getInstance.
 */
package com.braberel.kaoshi;

import com.alibaba.fastjson.annotation.JSONField;

import org.json.JSONException;
import org.json.JSONObject;

public class Shijuanbean {
	
   private String CORRECT;
   private String MESSAGE;
   private String COLLECTION;
   private String WENDA_TYPE_ID;
   private String IMG;
   private String XUANZE;
   private String WENDA_ID;
   private String WENDA_SHIJUAN_ID;
   private String SUBJECT;
   private String USER_ID;
   private String INFO;
   private String DATE;
   
   /**
    * Each key is annotated on both the getter and the setter, so the same uppercase name is used
    * when writing JSON out and when reading it in.
    */
   @JSONField(name="CORRECT")
	public String getCORRECT() {
		return CORRECT;
	}
   @JSONField(name="CORRECT")
	public void setCORRECT(String cORRECT) {
		CORRECT = cORRECT;
	}
   @JSONField(name="MESSAGE")
	public String getMESSAGE() {
		return MESSAGE;
	}
   @JSONField(name="MESSAGE")
	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}
   @JSONField(name="COLLECTION")
	public String getCOLLECTION() {
		return COLLECTION;
	}
   @JSONField(name="COLLECTION")
	public void setCOLLECTION(String cOLLECTION) {
		COLLECTION = cOLLECTION;
	}
   @JSONField(name="WENDA_TYPE_ID")
	public String getWENDA_TYPE_ID() {
		return WENDA_TYPE_ID;
	}
   @JSONField(name="WENDA_TYPE_ID")
	public void setWENDA_TYPE_ID(String wENDA_TYPE_ID) {
		WENDA_TYPE_ID = wENDA_TYPE_ID;
	}
   @JSONField(name="IMG")
	public String getIMG() {
		return IMG;
	}
   @JSONField(name="IMG")
	public void setIMG(String iMG) {
		IMG = iMG;
	}
   @JSONField(name="XUANZE")
	public String getXUANZE() {
		return XUANZE;
	}
   @JSONField(name="XUANZE")
	public void setXUANZE(String xUANZE) {
		XUANZE = xUANZE;
	}
   @JSONField(name="WENDA_ID")
	public String getWENDA_ID() {
		return WENDA_ID;
	}
   @JSONField(name="WENDA_ID")
	public void setWENDA_ID(String wENDA_ID) {
		WENDA_ID = wENDA_ID;
	}
   @JSONField(name="WENDA_SHIJUAN_ID")
	public String getWENDA_SHIJUAN_ID() {
		return WENDA_SHIJUAN_ID;
	}
   @JSONField(name="WENDA_SHIJUAN_ID")
	public void setWENDA_SHIJUAN_ID(String wENDA_SHIJUAN_ID) {
		WENDA_SHIJUAN_ID = wENDA_SHIJUAN_ID;
	}
   @JSONField(name="SUBJECT")
	public String getSUBJECT() {
		return SUBJECT;
	}
   @JSONField(name="SUBJECT")
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}
   @JSONField(name="USER_ID")
	public String getUSER_ID() {
		return USER_ID;
	}
   @JSONField(name="USER_ID")
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
   @JSONField(name="INFO")
	public String getINFO() {
		return INFO;
	}
   @JSONField(name="INFO")
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}
   @JSONField(name="DATE")
	public String getDATE() {
		return DATE;
	}
   /**
    * The annotation binds the DATE key to this setter, so parsing fills the DATE field despite the
    * method name.
    */
   @JSONField(name="DATE")
	public void setDATA(String dATE) {
		DATE = dATE;
	}
	/**
	 * Parameters are positional and all Strings; their order is what getInstance relies on when it
	 * passes values.
	 */
	public Shijuanbean(String cORRECT, String mESSAGE, String cOLLECTION,
			String wENDA_TYPE_ID, String iMG, String xUANZE, String wENDA_ID,
			String wENDA_SHIJUAN_ID, String sUBJECT, String uSER_ID,
			String iNFO, String dATE) {
		super();
		CORRECT = cORRECT;
		MESSAGE = mESSAGE;
		COLLECTION = cOLLECTION;
		WENDA_TYPE_ID = wENDA_TYPE_ID;
		IMG = iMG;
		XUANZE = xUANZE;
		WENDA_ID = wENDA_ID;
		WENDA_SHIJUAN_ID = wENDA_SHIJUAN_ID;
		SUBJECT = sUBJECT;
		USER_ID = uSER_ID;
		INFO = iNFO;
		DATE=dATE;
	}
	/**
	 * Leaves every field null until setters run.
	 */
	public Shijuanbean(){}
	/**
	 * getString throws JSONException when any of the twelve keys is absent, so a record missing
	 * one field fails as a whole rather than yielding a partly filled bean.
	 */
	public static Shijuanbean getInstance(JSONObject ob) throws JSONException {
		// The arguments must follow the constructor's parameter order exactly; since every one is
		// a String, a swap would still compile and put values into the wrong fields without any
		// error.
		return new Shijuanbean(ob.getString("CORRECT"), ob.getString("MESSAGE"), ob.getString("COLLECTION"),
    		 ob.getString("WENDA_TYPE_ID"), ob.getString("IMG"),ob.getString("XUANZE"),
    		 ob.getString("WENDA_ID"),ob.getString("WENDA_SHIJUAN_ID"), ob.getString("SUBJECT"),
    		 ob.getString("USER_ID"), ob.getString("INFO"),ob.getString("DATE"));
    } 
}
