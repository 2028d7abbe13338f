/*
 * Holds sixteen string fields read from a JSON object. getInstance reads each key and passes the
 * values, in declaration order, to the sixteen-argument constructor. Every value, including counts
 * and dates, is kept as a string, so any parsing is left to callers.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

//青榜专家话题详情
public class Qb_tiezi {
	private String VIEWS;// 点击量
	private String DATE;// 日期
	private String MESSAGE;// 简介
	private String IMG;
	private String HUIFU;// 回复数
	/**
	 * RI, YUE and TIME are stored alongside DATE as independent strings, each read from its own
	 * key, with no link enforced between them.
	 */
	private String RI;
	private String YUE;
	private String SUBJECT;// 标题
	private String TIME;
	private String POST_IMG;// 图片
	private String TID;// 帖子id

	private String NAME;// 用户姓名
	/**
	 * KEYWORD1 and KEYWORD2 are two fixed fields. getInstance reads only these two keyword keys,
	 * so any other keys in the JSON object are ignored.
	 */
	private String KEYWORD1;
	private String KEYWORD2;

	private String MSTATUS;// 状态
	private String HUODONG1;
	public String getVIEWS() {
		return VIEWS;
	}
	public void setVIEWS(String vIEWS) {
		VIEWS = vIEWS;
	}
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	public String getMESSAGE() {
		return MESSAGE;
	}
	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getHUIFU() {
		return HUIFU;
	}
	public void setHUIFU(String hUIFU) {
		HUIFU = hUIFU;
	}
	public String getRI() {
		return RI;
	}
	public void setRI(String rI) {
		RI = rI;
	}
	public String getYUE() {
		return YUE;
	}
	public void setYUE(String yUE) {
		YUE = yUE;
	}
	public String getSUBJECT() {
		return SUBJECT;
	}
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}
	public String getTIME() {
		return TIME;
	}
	public void setTIME(String tIME) {
		TIME = tIME;
	}
	public String getPOST_IMG() {
		return POST_IMG;
	}
	public void setPOST_IMG(String pOST_IMG) {
		POST_IMG = pOST_IMG;
	}
	public String getTID() {
		return TID;
	}
	public void setTID(String tID) {
		TID = tID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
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
	public String getMSTATUS() {
		return MSTATUS;
	}
	public void setMSTATUS(String mSTATUS) {
		MSTATUS = mSTATUS;
	}
	public String getHUODONG1() {
		return HUODONG1;
	}
	public void setHUODONG1(String hUODONG1) {
		HUODONG1 = hUODONG1;
	}
	/**
	 * The sixteen String parameters are matched purely by position. Keep this order, from VIEWS to
	 * HUODONG1, identical to the getString calls in getInstance, since a swap still compiles.
	 */
	public Qb_tiezi(String vIEWS, String dATE, String mESSAGE, String iMG,
			String hUIFU, String rI, String yUE, String sUBJECT, String tIME,
			String pOST_IMG, String tID, String nAME, String kEYWORD1,
			String kEYWORD2, String mSTATUS, String hUODONG1) {
		super();
		VIEWS = vIEWS;
		DATE = dATE;
		MESSAGE = mESSAGE;
		IMG = iMG;
		HUIFU = hUIFU;
		RI = rI;
		YUE = yUE;
		SUBJECT = sUBJECT;
		TIME = tIME;
		POST_IMG = pOST_IMG;
		TID = tID;
		NAME = nAME;
		KEYWORD1 = kEYWORD1;
		KEYWORD2 = kEYWORD2;
		MSTATUS = mSTATUS;
		HUODONG1 = hUODONG1;
	}
	public Qb_tiezi() {
		super();
	}
	/**
	 * Every one of the sixteen keys must exist, HUODONG1 and both keywords included. A missing one
	 * makes getString throw JSONException and aborts the whole object, so there is no partial
	 * result.
	 */
	public static Qb_tiezi getInstance(JSONObject ob) throws JSONException{
		return new Qb_tiezi(
				ob.getString("VIEWS"),
				ob.getString("DATE"),
				ob.getString("MESSAGE"),
				ob.getString("IMG"),
				ob.getString("HUIFU"),
				ob.getString("RI"),
				ob.getString("YUE"),
				ob.getString("SUBJECT"),
				ob.getString("TIME"),
				ob.getString("POST_IMG"),
				ob.getString("TID"),
				ob.getString("NAME"),
				ob.getString("KEYWORD1"),
				ob.getString("KEYWORD2"),
				ob.getString("MSTATUS"),
				ob.getString("HUODONG1")
				);
	}
}
