/*
 * Represents one live-stream list entry as fifteen strings, among them title, description, image,
 * date, status, view count, group ID, room ID, two keywords and a second user ID. getInstance
 * fills it from a JSON object through the fifteen-argument constructor, and the empty constructor
 * plus setters cover manual construction. Unlike the other beans in this package, it treats most
 * keys as optional when parsing, but three keys are still required.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播信息列表接口
 * 
 *         setter and getter method
 * 
 */
public class Newguanzhuzhibo {
	
	/** 描述*/
	private String MESSAGE;

	/** 时间*/
	private String DATE;
	
	/** 状态 */
	private String STATUS;
	
	/** 图片 */
	private String IMG;
	
	/** 用户ID号 */
	private String USER_ID;
	
	/** 标题*/
	private String TITLE;

	/** 分组ID*/
	private String ACTIVITY_ID;
	/** 专家 */
	private String KEYWORD1;
	/** 主题 */
	private String KEYWORD2;
	/** 人数 */
	private String VIEWS;

	/** 趣值*/
	private String HUIFU;
	/** 简介*/
	private String JIANJIE;
	/** 党员圈1 党建活动 2  党建书吧 3*/
	private String SPECIAL_STATUS;
	/** 房间ID */
	private String ACTIVITY_ROOM_ID;
	/** 推荐人*/
	private String USER_ID1;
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
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	public String getACTIVITY_ID() {
		return ACTIVITY_ID;
	}
	public void setACTIVITY_ID(String aCTIVITY_ID) {
		ACTIVITY_ID = aCTIVITY_ID;
	}
	public String getKEYWORD1() {
		return KEYWORD1;
	}
	public void setKEYWORD1(String kEYWORD1) {
		KEYWORD1 = kEYWORD1;
	}
	public String getKEYWORD2() {
		return KEYWORD2;
	}
	public void setKEYWORD2(String kEYWORD2) {
		KEYWORD2 = kEYWORD2;
	}
	public String getVIEWS() {
		return VIEWS;
	}
	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}
	public String getHUIFU() {
		return HUIFU;
	}
	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}
	public String getJIANJIE() {
		return JIANJIE;
	}
	public void setJIANJIE(String jIANJIE) {
		JIANJIE = jIANJIE;
	}
	/**
	 * Holds a category code as a string. The field comment lists the codes 1, 2 and 3, and nothing
	 * in this class checks the value against them.
	 */
	public String getSPECIAL_STATUS() {
		return SPECIAL_STATUS;
	}
	public void setSPECIAL_STATUS(String sPECIAL_STATUS) {
		SPECIAL_STATUS = sPECIAL_STATUS;
	}
	public String getACTIVITY_ROOM_ID() {
		return ACTIVITY_ROOM_ID;
	}
	public void setACTIVITY_ROOM_ID(String aCTIVITY_ROOM_ID) {
		ACTIVITY_ROOM_ID = aCTIVITY_ROOM_ID;
	}
	public String getUSER_ID1() {
		return USER_ID1;
	}
	public void setUSER_ID1(String uSER_ID1) {
		USER_ID1 = uSER_ID1;
	}
	/**
	 * Leaves all fields null until the setters run.
	 */
	public Newguanzhuzhibo() {
		super();
	}
	/** 直播信息列表接口
	 * @param mESSAGE 描述
	 * @param dATE 时间
	 * @param sTATUS 状态
	 * @param iMG 图片
	 * @param uSER_ID 用户ID号
	 * @param tITLE 标题
	 * @param aCTIVITY_ID 分组ID
	 * @param kEYWORD1 专家
	 * @param kEYWORD2 主题
	 * @param vIEWS 人数
	 * @param hUIFU 趣值
	 * @param jIANJIE 简介
	 * @param sPECIAL_STATUS 党员圈1 党建活动 2  党建书吧 3
	 * @param aCTIVITY_ROOM_ID 房间ID
	 * @param uSER_ID1 推荐人
	 */


	public Newguanzhuzhibo(String mESSAGE, String dATE, String sTATUS,
			String iMG, String uSER_ID, String tITLE, String aCTIVITY_ID,
			String kEYWORD1, String kEYWORD2, String vIEWS, String hUIFU,
			String jIANJIE, String sPECIAL_STATUS, String aCTIVITY_ROOM_ID,
			String uSER_ID1) {
		// Stores every argument unchanged; this parameter order is the one getInstance must
		// follow.
		super();
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		IMG = iMG;
		USER_ID = uSER_ID;
		TITLE = tITLE;
		ACTIVITY_ID = aCTIVITY_ID;
		KEYWORD1 = kEYWORD1;
		KEYWORD2 = kEYWORD2;
		VIEWS = vIEWS;
		HUIFU = hUIFU;
		JIANJIE = jIANJIE;
		SPECIAL_STATUS = sPECIAL_STATUS;
		ACTIVITY_ROOM_ID = aCTIVITY_ROOM_ID;
		USER_ID1 = uSER_ID1;
	}
	/** 直播信息列表接口
	 * @return 由JSON对象解析出的直播信息
	 * @throws JSONException
	 */
	public static Newguanzhuzhibo getInstance(JSONObject ob) throws JSONException {

		// The first twelve values use optString, which returns an empty string for an absent key,
		// so a payload without TITLE still yields an entry whose TITLE is "". The last three,
		// SPECIAL_STATUS, ACTIVITY_ROOM_ID and USER_ID1, use getString and throw JSONException
		// when missing. Parsing therefore fails for any payload without them, even if every other
		// key is present.
		return new Newguanzhuzhibo(ob.optString("MESSAGE"),ob.optString("DATE"),ob.optString("STATUS"),

				ob.optString("IMG"),ob.optString("USER_ID"),ob.optString("TITLE"),
				ob.optString("ACTIVITY_ID"),ob.optString("KEYWORD1"),ob.optString("KEYWORD2"),
				ob.optString("VIEWS"),ob.optString("HUIFU"),ob.optString("JIANJIE"),
				ob.getString("SPECIAL_STATUS"),ob.getString("ACTIVITY_ROOM_ID"),ob.getString("USER_ID1"));
	}	
	
	

}
