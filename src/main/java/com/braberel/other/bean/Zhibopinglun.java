/*
 * Holds one comment as seventeen text fields built from a JSON object. getInstance pulls every key
 * by name and passes the values by position to the full constructor, so the two must stay in the
 * same order. The empty constructor with setters is the alternative. Nothing is parsed or
 * validated, so flags and counts stay in the string form the JSON used.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播，评论
 *
 */
public class Zhibopinglun {
	private String IMG                        ;//评论人头像
	private String COMMENT_ACTIVITY_USER_ID   ;//评论id
	private String ZAN                        ;//赞数
	private String YUE                        ;//预约数
	private String USER_ID                    ;//评论人id
	private String ACTIVITY_ID                ;//活动id
	private String COMMENT                    ;//评论内容
	private String NAME                       ;//评论人
	private String VIEWS                      ;//浏览量
	private String PNAME                      ;//被评论人名称
	/**
	 * Filled from the JSON key MESSAGE; nothing in this class reads or checks it.
	 */
	private String MESSAGE                    ;
	private String DATE                       ;//日期
	/**
	 * Copied as-is from the STATUS key; no value is interpreted here.
	 */
	private String STATUS                     ;
	private String USER_ID1                   ;//被评论人id
	/**
	 * QUSER_ID and PUSER_ID carry their flags as text, so a check needs a string comparison such
	 * as "yes".equals(getQUSER_ID()), which also returns false when the field is null.
	 */
	private String QUSER_ID                   ;//当前用户赞过，yes
	private String PUSER_ID                   ;//当前用户预约过，yes
	private String CIMG                       ;//头像
	
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getCOMMENT_ACTIVITY_USER_ID() {
		return COMMENT_ACTIVITY_USER_ID;
	}
	public void setCOMMENT_ACTIVITY_USER_ID(String cOMMENT_ACTIVITY_USER_ID) {
		COMMENT_ACTIVITY_USER_ID = cOMMENT_ACTIVITY_USER_ID;
	}
	public String getZAN() {
		return ZAN;
	}
	public void setZAN(String zAN) {
		ZAN = zAN;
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
	public String getCOMMENT() {
		return COMMENT;
	}
	public void setCOMMENT(String cOMMENT) {
		COMMENT = cOMMENT;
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
	public String getUSER_ID1() {
		return USER_ID1;
	}
	public void setUSER_ID1(String uSER_ID1) {
		USER_ID1 = uSER_ID1;
	}
	public String getQUSER_ID() {
		return QUSER_ID;
	}
	public void setQUSER_ID(String qUSER_ID) {
		QUSER_ID = qUSER_ID;
	}
	public String getPUSER_ID() {
		return PUSER_ID;
	}
	public void setPUSER_ID(String pUSER_ID) {
		PUSER_ID = pUSER_ID;
	}
	public String getCIMG() {
		return CIMG;
	}
	public void setCIMG(String cIMG) {
		CIMG = cIMG;
	}
	/**
	 * All seventeen parameters are Strings in a fixed order, so a misordered argument compiles and
	 * silently lands in the wrong field; any edit here must be mirrored in getInstance.
	 */
	public Zhibopinglun(String iMG, String cOMMENT_ACTIVITY_USER_ID,
			String zAN, String yUE, String uSER_ID, String aCTIVITY_ID,
			String cOMMENT, String nAME, String vIEWS, String pNAME,
			String mESSAGE, String dATE, String sTATUS, String uSER_ID1,
			String qUSER_ID, String pUSER_ID, String cIMG) {
		super();
		IMG = iMG;
		COMMENT_ACTIVITY_USER_ID = cOMMENT_ACTIVITY_USER_ID;
		ZAN = zAN;
		YUE = yUE;
		USER_ID = uSER_ID;
		ACTIVITY_ID = aCTIVITY_ID;
		COMMENT = cOMMENT;
		NAME = nAME;
		VIEWS = vIEWS;
		PNAME = pNAME;
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		USER_ID1 = uSER_ID1;
		QUSER_ID = qUSER_ID;
		PUSER_ID = pUSER_ID;
		CIMG = cIMG;
	}
	/**
	 * Every field stays null until set.
	 */
	public Zhibopinglun() {
		super();

	}
	/**
	 * A missing key makes getString throw JSONException, which leaves this method at once. The
	 * arguments are evaluated before the constructor runs, so the object is built only after all
	 * seventeen reads succeed.
	 */
	public static Zhibopinglun getInstance(JSONObject ob) throws JSONException {
		Zhibopinglun zd = null;
		zd = new Zhibopinglun(
				ob.getString("IMG"),
				ob.getString("COMMENT_ACTIVITY_USER_ID"),
				ob.getString("ZAN"),
				ob.getString("YUE"),
				ob.getString("USER_ID"),
				ob.getString("ACTIVITY_ID"),
				ob.getString("COMMENT"),
				ob.getString("NAME"),
				ob.getString("VIEWS"),
				ob.getString("PNAME"),
				ob.getString("MESSAGE"),
				ob.getString("DATE"),
				ob.getString("STATUS"),
				ob.getString("USER_ID1"),
				ob.getString("QUSER_ID"),
				ob.getString("PUSER_ID"),
				ob.getString("CIMG")
				);
		 
		return zd;
	}
	
	
	
	
}
