/*
 * Holds twenty string values of one record read from a JSON object, each under a key spelled like
 * its field. Being Serializable, an instance can be written whole into a Bundle or Intent extra
 * and read back as a copy. Amounts and dates stay as strings, so any arithmetic or date handling
 * happens in the code that reads them.
 */
package com.braberel.other.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming a
 * field changes it, and earlier serialized forms no longer read back.
 */
public class Dingdan implements Serializable{
	/**
	 * MONEY and PAY_MONEY are separate keys, and both are kept unparsed, so a value such as
	 * "12.50" stays text.
	 */
	private String MONEY;
	private String ORDER_DATE;
	private String DETAILS;
	private String ORDER_INFO_ID;
	private String PHONE;
	private String PAY_DATE;
	private String USER_ID;
	private String END_DATE;
	private String NAME;
	private String PAY_MONEY;
	private String STATUS;
	private String CITY;
	private String ADDRESS;
	/**
	 * CSTATUS is a key of its own, read separately from STATUS.
	 */
	private String CSTATUS;
	private String ORDER_NUMBER;
	private String USERNAME;
	private String PROVINCE;
	private String PAY_METHOD;
	private String ZIXUN;
	private String BEIZHU;
	
	
	public String getMONEY() {
		return MONEY;
	}
	public void setMONEY(String mONEY) {
		MONEY = mONEY;
	}
	public String getORDER_DATE() {
		return ORDER_DATE;
	}
	public void setORDER_DATE(String oRDER_DATE) {
		ORDER_DATE = oRDER_DATE;
	}
	public String getDETAILS() {
		return DETAILS;
	}
	public void setDETAILS(String dETAILS) {
		DETAILS = dETAILS;
	}
	public String getORDER_INFO_ID() {
		return ORDER_INFO_ID;
	}
	public void setORDER_INFO_ID(String oRDER_INFO_ID) {
		ORDER_INFO_ID = oRDER_INFO_ID;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getPAY_DATE() {
		return PAY_DATE;
	}
	public void setPAY_DATE(String pAY_DATE) {
		PAY_DATE = pAY_DATE;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getEND_DATE() {
		return END_DATE;
	}
	public void setEND_DATE(String eND_DATE) {
		END_DATE = eND_DATE;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getPAY_MONEY() {
		return PAY_MONEY;
	}
	public void setPAY_MONEY(String pAY_MONEY) {
		PAY_MONEY = pAY_MONEY;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getCITY() {
		return CITY;
	}
	public void setCITY(String cITY) {
		CITY = cITY;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getCSTATUS() {
		return CSTATUS;
	}
	public void setCSTATUS(String cSTATUS) {
		CSTATUS = cSTATUS;
	}
	public String getORDER_NUMBER() {
		return ORDER_NUMBER;
	}
	public void setORDER_NUMBER(String oRDER_NUMBER) {
		ORDER_NUMBER = oRDER_NUMBER;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	public String getPROVINCE() {
		return PROVINCE;
	}
	public void setPROVINCE(String pROVINCE) {
		PROVINCE = pROVINCE;
	}
	public String getPAY_METHOD() {
		return PAY_METHOD;
	}
	public void setPAY_METHOD(String pAY_METHOD) {
		PAY_METHOD = pAY_METHOD;
	}
	public String getZIXUN() {
		return ZIXUN;
	}
	public void setZIXUN(String zIXUN) {
		ZIXUN = zIXUN;
	}
	public String getBEIZHU() {
		return BEIZHU;
	}
	public void setBEIZHU(String bEIZHU) {
		BEIZHU = bEIZHU;
	}
	/**
	 * Serves code that builds an order field by field; all twenty values start null.
	 */
	public Dingdan() {
		super();
	}
	/**
	 * Twenty String parameters in the same order as getInstance reads its keys; since all share
	 * one type, the compiler cannot catch two swapped arguments.
	 */
	public Dingdan(String mONEY, String oRDER_DATE, String dETAILS,
			String oRDER_INFO_ID, String pHONE, String pAY_DATE,
			String uSER_ID, String eND_DATE, String nAME, String pAY_MONEY,
			String sTATUS, String cITY, String aDDRESS, String cSTATUS,
			String oRDER_NUMBER, String uSERNAME, String pROVINCE,
			String pAY_METHOD, String zIXUN, String bEIZHU) {
		super();
		MONEY = mONEY;
		ORDER_DATE = oRDER_DATE;
		DETAILS = dETAILS;
		ORDER_INFO_ID = oRDER_INFO_ID;
		PHONE = pHONE;
		PAY_DATE = pAY_DATE;
		USER_ID = uSER_ID;
		END_DATE = eND_DATE;
		NAME = nAME;
		PAY_MONEY = pAY_MONEY;
		STATUS = sTATUS;
		CITY = cITY;
		ADDRESS = aDDRESS;
		CSTATUS = cSTATUS;
		ORDER_NUMBER = oRDER_NUMBER;
		USERNAME = uSERNAME;
		PROVINCE = pROVINCE;
		PAY_METHOD = pAY_METHOD;
		ZIXUN = zIXUN;
		BEIZHU = bEIZHU;
	}
	  /**
	   * Reads every key with getString, so the JSON must carry all twenty; the first absent key
	   * throws JSONException, the remaining keys are never read, and no partial order is returned.
	   */
	  public static Dingdan getInstance(JSONObject ob)
		throws JSONException {
		  return new Dingdan(ob.getString("MONEY"), ob.getString("ORDER_DATE"),
				  ob.getString("DETAILS"), ob.getString("ORDER_INFO_ID"),
				  ob.getString("PHONE"), ob.getString("PAY_DATE"),
				  ob.getString("USER_ID"), ob.getString("END_DATE"),
				  ob.getString("NAME"), ob.getString("PAY_MONEY"),
				  ob.getString("STATUS"), ob.getString("CITY"),
				  ob.getString("ADDRESS"), ob.getString("CSTATUS"),
				  ob.getString("ORDER_NUMBER"), ob.getString("USERNAME"),
				  ob.getString("PROVINCE"), ob.getString("PAY_METHOD"),
				  ob.getString("ZIXUN"), ob.getString("BEIZHU"));
}
}
