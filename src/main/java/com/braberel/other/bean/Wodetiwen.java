/*
 * Holds one question entry as six string fields, filled from a JSON object by getInstance, which
 * requires every key.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/*****************
 * 我的提问的bean
 *
 */
public class Wodetiwen {
	/**
	 * 私有属性
	 */
	private String DATE;//日期
	private String MESSAGE;//内容
	private String VIEWS;//查看
	private String HUIFU;//回复数
	/**
	 * Unlike the upper-case fields, this one is read from the lower-case JSON key "url". JSON keys
	 * are case-sensitive, so a key spelled URL would not match and getInstance would throw.
	 */
	private String url;
	private String TIWEN_ID;//提问id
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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	public String getTIWEN_ID() {
		return TIWEN_ID;
	}
	public void setTIWEN_ID(String tIWEN_ID) {
		TIWEN_ID = tIWEN_ID;
	}
	/**
	 * All six parameters are Strings taken by position, in the same sequence that getInstance
	 * passes them.
	 */
	public Wodetiwen(String dATE, String mESSAGE, String vIEWS, String hUIFU,
			String url, String tIWEN_ID) {
		super();
		DATE = dATE;
		MESSAGE = mESSAGE;
		VIEWS = vIEWS;
		HUIFU = hUIFU;
		this.url = url;
		TIWEN_ID = tIWEN_ID;
	}
	public Wodetiwen() {
		super();
	}
	/**
	 * Any absent key makes getString throw JSONException, so the whole entry is rejected rather
	 * than partly filled.
	 */
	public static Wodetiwen getInstance(JSONObject ob) throws JSONException {
		return new Wodetiwen(ob.getString("DATE"), 
				ob.getString("MESSAGE"), 
				ob.getString("VIEWS"), 
				ob.getString("HUIFU"), 
				ob.getString("url"), 
				ob.getString("TIWEN_ID"));
	}
	
	
	
}
