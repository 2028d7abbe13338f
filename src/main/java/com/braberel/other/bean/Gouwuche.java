/*
 * Holds one record of fourteen string fields read from a JSON object, with plain getters and
 * setters for each. getInstance is the usual way in: it reads every field by its exact upper-case
 * key and passes the values to the full constructor in parameter order. All values stay as text,
 * including PRICE, NUM and PMONEY, so any arithmetic on them needs parsing by the caller.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides neither equals nor hashCode, so two instances with the same CART_ID are still distinct
 * objects in collections; it is also not Serializable.
 */
public class Gouwuche {
	/**
	 * Each field stays null until the full constructor or its setter assigns it.
	 */
	private String STATUS;
	private String RNUM;
	private String IMG;
	private String REMARK_ID;
	private String PRICE;
	private String NUM;
	private String USER_ID;
	private String PRODUCT_ID;
	private String PRODUCT_NAME;
	private String CART_ID;
	private String REMARK;
	private String SHUOMING;
	private String PMONEY;
	private String SHUMING;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getRNUM() {
		return RNUM;
	}

	public void setRNUM(String rNUM) {
		RNUM = rNUM;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

	public String getREMARK_ID() {
		return REMARK_ID;
	}

	public void setREMARK_ID(String rEMARK_ID) {
		REMARK_ID = rEMARK_ID;
	}

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public String getNUM() {
		return NUM;
	}

	public void setNUM(String nUM) {
		NUM = nUM;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}

	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}

	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}

	public void setPRODUCT_NAME(String pRODUCT_NAME) {
		PRODUCT_NAME = pRODUCT_NAME;
	}

	public String getCART_ID() {
		return CART_ID;
	}

	public void setCART_ID(String cART_ID) {
		CART_ID = cART_ID;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	

	public String getSHUOMING() {
		return SHUOMING;
	}

	public void setSHUOMING(String sHUOMING) {
		SHUOMING = sHUOMING;
	}

	public String getPMONEY() {
		return PMONEY;
	}

	public void setPMONEY(String pMONEY) {
		PMONEY = pMONEY;
	}
	
	public String getSHUMING() {
		return SHUMING;
	}

	public void setSHUMING(String sHUMING) {
		SHUMING = sHUMING;
	}

	/**
	 * Assigns by position, and all fourteen parameters are String, so swapping two arguments still
	 * compiles but stores values in the wrong fields.
	 */
	public Gouwuche(String sTATUS, String rNUM, String iMG, String rEMARK_ID,
			String pRICE, String nUM, String uSER_ID, String pRODUCT_ID,
			String pRODUCT_NAME, String cART_ID,
			String rEMARK,String sHUOMING,String pMONEY,String sHUMING) {
		super();
		STATUS = sTATUS;
		RNUM = rNUM;
		IMG = iMG;
		REMARK_ID = rEMARK_ID;
		PRICE = pRICE;
		NUM = nUM;
		USER_ID = uSER_ID;
		PRODUCT_ID = pRODUCT_ID;
		PRODUCT_NAME = pRODUCT_NAME;
		CART_ID = cART_ID;
		REMARK = rEMARK;
		SHUOMING = sHUOMING;
		PMONEY = pMONEY;
		SHUMING = sHUMING;
	}

	public Gouwuche() {
		super();
	}
	
	/**
	 * getString throws JSONException for a missing key, and then no object is built. The read
	 * order must match the constructor's: the fourth value read, REMARK_ID, lands in the fourth
	 * parameter.
	 */
	static public Gouwuche getInstance(JSONObject ob)throws JSONException{
		return new Gouwuche(
				ob.getString("STATUS"),
				ob.getString("RNUM"),
				ob.getString("IMG"),
				ob.getString("REMARK_ID"), 
				ob.getString("PRICE"),
				ob.getString("NUM"),
				ob.getString("USER_ID"),
				ob.getString("PRODUCT_ID"),
				ob.getString("PRODUCT_NAME"),
				ob.getString("CART_ID"), 
				ob.getString("REMARK"),
				ob.getString("SHUOMING"),
				ob.getString("PMONEY"),
				ob.getString("SHUMING")
				);
	}

}
