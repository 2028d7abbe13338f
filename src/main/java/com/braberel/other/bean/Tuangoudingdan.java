/*
 * Holds sixteen text fields of one record and builds it from a JSON object whose keys are the
 * field names. getInstance pulls each key with getString in the constructor's parameter order and
 * passes the values by position. The no-argument constructor leaves every field null for
 * setter-based filling. No field is parsed, so amounts, dates and counts remain the strings the
 * JSON held.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Tuangoudingdan {
	/**
	 * The amount is stored as text, so a JSON string "12.50" stays "12.50". Arithmetic needs the
	 * caller to parse it, and plain string comparison would rank "9.00" above "12.50".
	 */
	private String MONEY;//价钱
	private String NUMBER;
	private String PHONE;//收货地址电话
	private String PAY_DATE;//购买时间
	private String USER_ID;//购买商品用户ID
	private String FIGHT_INFO_ID;//加入清单ID
	private String NAME;//购买者名字
	private String KUAIDI;//物流信息
	private String DATE;//开团日期
	private String STATUS;//状态
	private String OPENID;
	/**
	 * FIGHT_ID and FIGHT_INFO_ID come from separate keys and are stored independently; nothing
	 * here checks how they relate.
	 */
	private String FIGHT_ID;//清单ID
	private String PRODUCT;//商品ID
	private String ADDRESS;//收货地址
	private String ORDER_NUMBER;//订单编号
	private String PAY_METHOD;//支付方式
	
	
	
	public String getMONEY() {
		return MONEY;
	}



	public void setMONEY(String mONEY) {
		MONEY = mONEY;
	}



	public String getNUMBER() {
		return NUMBER;
	}



	public void setNUMBER(String nUMBER) {
		NUMBER = nUMBER;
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



	public String getFIGHT_INFO_ID() {
		return FIGHT_INFO_ID;
	}



	public void setFIGHT_INFO_ID(String fIGHT_INFO_ID) {
		FIGHT_INFO_ID = fIGHT_INFO_ID;
	}



	public String getNAME() {
		return NAME;
	}



	public void setNAME(String nAME) {
		NAME = nAME;
	}



	public String getKUAIDI() {
		return KUAIDI;
	}



	public void setKUAIDI(String kUAIDI) {
		KUAIDI = kUAIDI;
	}



	public String getDATE() {
		return DATE;
	}



	public void setDATE(String dATE) {
		DATE = dATE;
	}



	public String getSTATUS() {
		return STATUS;
	}



	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}



	public String getOPENID() {
		return OPENID;
	}



	public void setOPENID(String oPENID) {
		OPENID = oPENID;
	}



	public String getFIGHT_ID() {
		return FIGHT_ID;
	}



	public void setFIGHT_ID(String fIGHT_ID) {
		FIGHT_ID = fIGHT_ID;
	}



	public String getPRODUCT() {
		return PRODUCT;
	}



	public void setPRODUCT(String pRODUCT) {
		PRODUCT = pRODUCT;
	}



	public String getADDRESS() {
		return ADDRESS;
	}



	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}



	public String getORDER_NUMBER() {
		return ORDER_NUMBER;
	}



	public void setORDER_NUMBER(String oRDER_NUMBER) {
		ORDER_NUMBER = oRDER_NUMBER;
	}



	public String getPAY_METHOD() {
		return PAY_METHOD;
	}



	public void setPAY_METHOD(String pAY_METHOD) {
		PAY_METHOD = pAY_METHOD;
	}



	public Tuangoudingdan(){}


	/**
	 * This parameter order is the positional contract that getInstance relies on. Because all
	 * sixteen parameters are Strings, a swapped pair such as PHONE and PAY_DATE would compile and
	 * silently store each value in the other field.
	 */
	public Tuangoudingdan(String MONEY, String NUMBER, String PHONE,
			String PAY_DATE, String USER_ID, String FIGHT_INFO_ID, String NAME,
			String KUAIDI, String DATE, String STATUS, String OPENID,
			String FIGHT_ID, String PRODUCT, String ADDRESS,
			String ORDER_NUMBER, String PAY_METHOD) {
		super();
		this.MONEY = MONEY;
		this.NUMBER = NUMBER;
		this.PHONE = PHONE;
		this.PAY_DATE = PAY_DATE;
		this.USER_ID = USER_ID;
		this.FIGHT_INFO_ID = FIGHT_INFO_ID;
		this.NAME = NAME;
		this.KUAIDI = KUAIDI;
		this.DATE = DATE;
		this.STATUS = STATUS;
		this.OPENID = OPENID;
		this.FIGHT_ID = FIGHT_ID;
		this.PRODUCT = PRODUCT;
		this.ADDRESS = ADDRESS;
		this.ORDER_NUMBER = ORDER_NUMBER;
		this.PAY_METHOD = PAY_METHOD;
	}

	
	
	/**
	 * Each getString throws JSONException when its key is absent, so an object lacking, say,
	 * "KUAIDI" yields no instance and the exception reaches the caller.
	 */
	public static Tuangoudingdan getInstance(JSONObject ob) throws JSONException{
		return new Tuangoudingdan(
				ob.getString("MONEY"),
				ob.getString("NUMBER"),
				ob.getString("PHONE"),
				ob.getString("PAY_DATE"),
				ob.getString("USER_ID"),
				ob.getString("FIGHT_INFO_ID"),
				ob.getString("NAME"),
				ob.getString("KUAIDI"),
				ob.getString("DATE"),
				ob.getString("STATUS"),
				ob.getString("OPENID"),
				ob.getString("FIGHT_ID"),
				ob.getString("PRODUCT"),
				ob.getString("ADDRESS"),
				ob.getString("ORDER_NUMBER"),
				ob.getString("PAY_METHOD")
				
		); 
	}



	
}
