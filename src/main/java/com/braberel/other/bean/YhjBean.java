/*
 * Represents a record read from JSON with six string fields. It implements Serializable so
 * instances can go through Java object serialization, which works because every field is a String.
 * getInstance fills all six through the six-argument constructor.
 */
package com.braberel.other.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class YhjBean implements Serializable{
	
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	public String getMAX() {
		return MAX;
	}
	public void setMAX(String mAX) {
		MAX = mAX;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getEND() {
		return END;
	}
	public void setEND(String eND) {
		END = eND;
	}
	
	public String getCOUPON_ID() {
		return COUPON_ID;
	}
	public void setCOUPON_ID(String cOUPON_ID) {
		COUPON_ID = cOUPON_ID;
	}
	
	public String getJIAN() {
		return JIAN;
	}
	public void setJIAN(String jIAN) {
		JIAN = jIAN;
	}
	
	public YhjBean(String dATE, String mAX, String uSER_ID, String eND,
			String cOUPON_ID, String jIAN) {
		super();
		DATE = dATE;
		MAX = mAX;
		USER_ID = uSER_ID;
		END = eND;
		COUPON_ID = cOUPON_ID;
		JIAN = jIAN;
	}
	public YhjBean() {
		super();
	}
	
	/**
	 * Keys are read with getString, so a missing one throws JSONException. The argument order must
	 * match the constructor's parameters.
	 */
	public static YhjBean getInstance(JSONObject ob) throws JSONException{
		return new YhjBean(ob.getString("DATE"), ob.getString("MAX"), ob.getString("USER_ID"), ob.getString("END"), 
				ob.getString("COUPON_ID"), ob.getString("JIAN"));
	}
	
	
	/**
	 * MAX, END and JIAN are stored as the text received, and no comparison or arithmetic is done
	 * on them here.
	 */
	private String DATE;					//日期
	private String MAX;					 //使用条件
	private String USER_ID;				//用户id
	private String END;             // 结束时间
	private String COUPON_ID;			//优惠券id
	private String JIAN;                //内容
	

}
