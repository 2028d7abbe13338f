/*
 * Holds one activity post as thirteen string fields, each copied from the JSON key of the same
 * name. It implements Serializable, and since every field is a String, the whole object can be
 * written with Java serialization. getInstance is strict: each of the thirteen keys must be
 * present. The no-argument constructor leaves all fields null for filling through the setters.
 */
package com.braberel.other.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Wodezhibo implements Serializable{
	private String ACTIVITY_POST_ID;//活动id
	private String IMG;//图片
	private String YUE;//月
	private String USER_ID;//用户ID
	private String ACTIVITY_ID;//主表的id
	private String NAME;//昵称
	private String VIEWS;//查看
	private String MESSAGE1;//消息
	private String DATE;//天
	/**
	 * Read from its own key, MESSAGE2; no code here combines it with MESSAGE1.
	 */
	private String MESSAGE2;
	private String HUIFU;//回复
	private String TITLE;//标题名称
	/**
	 * Kept apart from IMG, with each read from its own JSON key.
	 */
	private String POST_IMG;
	public String getACTIVITY_POST_ID() {
		return ACTIVITY_POST_ID;
	}
	public void setACTIVITY_POST_ID(String aCTIVITY_POST_ID) {
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getYUE() {
		return YUE;
	}
	public void setYUE(String yUE) {
		YUE = yUE;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getACTIVITY_ID() {
		return ACTIVITY_ID;
	}
	public void setACTIVITY_ID(String aCTIVITY_ID) {
		ACTIVITY_ID = aCTIVITY_ID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getVIEWS() {
		return VIEWS;
	}
	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}
	public String getMESSAGE1() {
		return MESSAGE1;
	}
	public void setMESSAGE1(String mESSAGE1) {
		MESSAGE1 = mESSAGE1;
	}
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	public String getMESSAGE2() {
		return MESSAGE2;
	}
	public void setMESSAGE2(String mESSAGE2) {
		MESSAGE2 = mESSAGE2;
	}
	public String getHUIFU() {
		return HUIFU;
	}
	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}
	
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	
	public String getPOST_IMG() {
		return POST_IMG;
	}
	public void setPOST_IMG(String pOST_IMG) {
		POST_IMG = pOST_IMG;
	}
	public Wodezhibo() {
		super();
	}
	/**
	 * The thirteen String parameters are positional. TITLE and POST_IMG come last, matching their
	 * place at the end of the getInstance call, so any new field must be added in the same
	 * position in both places.
	 */
	public Wodezhibo(String aCTIVITY_POST_ID, String iMG, String yUE,
			String uSER_ID, String aCTIVITY_ID, String nAME, String vIEWS,
			String mESSAGE1, String dATE, String mESSAGE2, String hUIFU,String tITLE,String pOST_IMG) {
		super();
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
		IMG = iMG;
		YUE = yUE;
		USER_ID = uSER_ID;
		ACTIVITY_ID = aCTIVITY_ID;
		NAME = nAME;
		VIEWS = vIEWS;
		MESSAGE1 = mESSAGE1;
		DATE = dATE;
		MESSAGE2 = mESSAGE2;
		HUIFU = hUIFU;
		TITLE=tITLE;
		POST_IMG = pOST_IMG;
	}
	/**
	 * Every key, including the trailing TITLE and POST_IMG, is read with getString. A response
	 * without either one therefore throws JSONException rather than leaving those fields null.
	 */
	public static Wodezhibo getInstance(JSONObject ob) throws JSONException {
		return new Wodezhibo(ob.getString("ACTIVITY_POST_ID"), 
				ob.getString("IMG"), 
				ob.getString("YUE"), 
				ob.getString("USER_ID"), 
				ob.getString("ACTIVITY_ID"), 
				ob.getString("NAME"), 
				ob.getString("VIEWS"), 
				ob.getString("MESSAGE1"), 
				ob.getString("DATE"), 
				ob.getString("MESSAGE2"), 
				ob.getString("HUIFU"), 
				ob.getString("TITLE"),
				ob.getString("POST_IMG"));
	}
	
	
}
