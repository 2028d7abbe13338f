/*
 * Holds one postal address record as eight strings: status, province, city, address, name, phone,
 * user ID and address ID. getInstance maps a JSON object onto the eight-argument constructor, and
 * the empty constructor plus setters let callers build or edit a record field by field.
 * Implementing Serializable lets instances go through Java object serialization.
 */
package com.braberel.other.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的地址接口
 * 
 *         setter and getter method
 * 
 */
public class NewAddress implements Serializable {
	/** 状态 */
	private String STATUS;

	/**市*/
	private String CITY;

	/**电话*/
	private String PHONE;

	/**地址*/
	private String ADDRESS;

	/**用户ID*/
	private String USER_ID;

	/**省*/
	private String PROVINCE;
	
	/**地址ＩＤ*/
	private String ADDRESS_ID;
	
	/**名字*/
	private String NAME;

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

	public String getPHONE() {
		return PHONE;
	}

	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

	public String getPROVINCE() {
		return PROVINCE;
	}

	public void setPROVINCE(String pROVINCE) {
		PROVINCE = pROVINCE;
	}

	public String getADDRESS_ID() {
		return ADDRESS_ID;
	}

	public void setADDRESS_ID(String aDDRESS_ID) {
		ADDRESS_ID = aDDRESS_ID;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}
	

	/**新的地址接口
	 * @param sTATUS 状态
 	 * @param cITY 市
 	 * @param pHONE 电话
 	 * @param aDDRESS 地址
 	 * @param uSER_ID 用户ID
 	 * @param pROVINCE 省
 	 * @param aDDRESS_ID 地址ＩＤ
 	 * @param nAME 名字
	 * */	
	public NewAddress(String sTATUS, String cITY, String pHONE, String aDDRESS,
			String uSER_ID, String pROVINCE, String aDDRESS_ID, String nAME) {
		// Stores each parameter as given, with no trimming or null check, so a null argument
		// leaves that field null.
		super();
		STATUS = sTATUS;
		CITY = cITY;
		PHONE = pHONE;
		ADDRESS = aDDRESS;
		USER_ID = uSER_ID;
		PROVINCE = pROVINCE;
		ADDRESS_ID = aDDRESS_ID;
		NAME = nAME;
	}

	public NewAddress() {
	}
	/**新的地址接口
	 * @return 由JSON对象解析出的地址：状态、市、电话、地址、用户ID、省、地址ＩＤ、名字
	 * */
	public static NewAddress getInstance(JSONObject ob) throws JSONException {

		// Reads keys in the constructor's parameter order; swapping two getString calls would
		// silently store, say, the phone in CITY. Any missing key throws JSONException and no
		// address is created.
		return new NewAddress(ob.getString("STATUS"), ob.getString("CITY"),
				ob.getString("PHONE"), ob.getString("ADDRESS"), ob.getString("USER_ID"),
				ob.getString("PROVINCE"), ob.getString("ADDRESS_ID"), ob.getString("NAME"));
	}

}
