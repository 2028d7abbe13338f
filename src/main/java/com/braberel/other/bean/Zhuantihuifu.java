/*
 * Holds one reply under a topic comment as thirteen text fields read from a JSON object.
 * getInstance fetches every key and hands the values in parameter order to the full constructor;
 * the no-argument constructor with setters is the other route. Values are stored unchanged, with
 * no parsing or checks.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题下面的,评论的回复
 * 
 *
 */
public class Zhuantihuifu {
	
	private String FID                ;//id
	private String IMG                ;//头像
	private String COMMENT_SPECIAL_ID      ;//id
	/**
	 * Held as text, so a check needs a comparison such as "yes".equals(getYUE()), which also
	 * returns false when the field is null.
	 */
	private String YUE                ;//是否预约过该活动，yes或no
	private String USER_ID            ;//评论人id
	private String PID                ;//id
	private String NAME               ;//评论人
	/**
	 * VIEWS and STATUS are stored as the JSON gives them; nothing in this class interprets them.
	 */
	private String VIEWS              ;
	private String PNAME              ;//被评论人
	private String MESSAGE            ;//回复主要内容
	private String DATE               ;//时间
	private String STATUS             ;
	private String PUSER_ID            ;//被评论人id
	
	
	
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		FID = fID;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getCOMMENT_SPECIAL_ID() {
		return COMMENT_SPECIAL_ID;
	}
	public void setCOMMENT_SPECIAL_ID(String cOMMENT_SPECIAL_ID) {
		COMMENT_SPECIAL_ID = cOMMENT_SPECIAL_ID;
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
	public String getPID() {
		return PID;
	}
	public void setPID(String pID) {
		PID = pID;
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
	public String getPNAME() {
		return PNAME;
	}
	public void setPNAME(String pNAME) {
		PNAME = pNAME;
	}
	public String getMESSAGE() {
		return MESSAGE;
	}
	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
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
	public String getPUSER_ID() {
		return PUSER_ID;
	}
	public void setPUSER_ID(String pUSER_ID) {
		PUSER_ID = pUSER_ID;
	}
	
	/**
	 * Every field is null until a setter assigns it.
	 */
	public Zhuantihuifu() {
		super();
		
	}
	/**
	 * All thirteen parameters are Strings, so the compiler cannot catch misordered arguments;
	 * getInstance passes the keys in exactly this order.
	 */
	public Zhuantihuifu(String fID, String iMG,
			String cOMMENT_SPECIAL_ID, String yUE, String uSER_ID, String pID,
			String nAME, String vIEWS, String pNAME, String mESSAGE,
			String dATE, String sTATUS, String pUSER_ID) {
		super();
		FID = fID;
		IMG = iMG;
		COMMENT_SPECIAL_ID = cOMMENT_SPECIAL_ID;
		YUE = yUE;
		USER_ID = uSER_ID;
		PID = pID;
		NAME = nAME;
		VIEWS = vIEWS;
		PNAME = pNAME;
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		PUSER_ID = pUSER_ID;
	}
	/**
	 * If any of the thirteen keys is missing, getString throws JSONException before the
	 * constructor runs, so no partly built reply is returned.
	 */
	public static Zhuantihuifu getInstance(JSONObject ob) throws JSONException {
		Zhuantihuifu zd = null;
		zd = new Zhuantihuifu(
				ob.getString("FID"),
				ob.getString("IMG"),
				ob.getString("COMMENT_SPECIAL_ID"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("PID"),
				ob.getString("NAME"),
				ob.getString("VIEWS"),
				ob.getString("PNAME"),
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("STATUS"),
				ob.getString("PUSER_ID")
				);
		return zd;
	}
	
	
	
	
}
