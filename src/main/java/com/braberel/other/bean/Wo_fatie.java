/*
 * Carries one post record as twelve string fields, each filled by getInstance from the JSON key of
 * the same name. DATE, RI, YUE and TIME are kept as separate strings exactly as received, and
 * nothing here parses or combines them. Counts such as VIEWS and HUIFU also stay text, so callers
 * must convert them before doing any arithmetic.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的发贴
 */
public class Wo_fatie {
	private String VIEWS;// 查看
	private String DATE;// 天
	private String MESSAGE;// 主题信息
	private String IMG;// 头像的路径
	private String HUIFU;// 回复
	private String RI;// 日
	private String YUE;// 月
	private String USER_ID;// 用户ID
	private String SUBJECT;// 回复的内容
	private String TID;// 回复的ID值
	private String NAME;// 用户的昵称
	private String TIME;// 时间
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
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getSUBJECT() {
		return SUBJECT;
	}
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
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
	public String getTIME() {
		return TIME;
	}
	public void setTIME(String tIME) {
		TIME = tIME;
	}
	public Wo_fatie() {
		super();
	}
	/**
	 * The twelve String parameters are positional and must follow the order of the getInstance
	 * call. A mismatch would put values into the wrong fields without any compile error.
	 */
	public Wo_fatie(String vIEWS, String dATE, String mESSAGE, String iMG,
			String hUIFU, String rI, String yUE, String uSER_ID,
			String sUBJECT, String tID, String nAME, String tIME) {
		super();
		VIEWS = vIEWS;
		DATE = dATE;
		MESSAGE = mESSAGE;
		IMG = iMG;
		HUIFU = hUIFU;
		RI = rI;
		YUE = yUE;
		USER_ID = uSER_ID;
		SUBJECT = sUBJECT;
		TID = tID;
		NAME = nAME;
		TIME = tIME;
	}
	/**
	 * Uses getString for all twelve keys, so a response missing any one of them, TID included,
	 * throws JSONException instead of yielding a partly filled post.
	 */
	public static Wo_fatie getInstance(JSONObject ob) throws JSONException {
		return new Wo_fatie(ob.getString("VIEWS"), 
				ob.getString("DATE"), 
				ob.getString("MESSAGE"), 
				ob.getString("IMG"), 
				ob.getString("HUIFU"), 
				ob.getString("RI"), 
				ob.getString("YUE"), 
				ob.getString("USER_ID"), 
				ob.getString("SUBJECT"), 
				ob.getString("TID"), 
				ob.getString("NAME"),
				ob.getString("TIME"));
	}
}
