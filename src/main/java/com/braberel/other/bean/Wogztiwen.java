/*
 * Holds one followed-question entry as six string fields, filled from a JSON object by
 * getInstance. It keeps two separate id strings, COLLECTION_TIWEN_ID and TIWEN_ID. Each is read
 * from its own key, and neither is derived from the other.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/*******************
 * 我关注的提问bean
 *
 */
public class Wogztiwen {
	/**
	 * 私有属性
	 */
	private String MESSAGE;//内容
	private String DATE;//日期
	private String STATUS;//状态
	private String COLLECTION_TIWEN_ID;// 收藏主题id
	private String TIWEN_ID;// 主题id
	/**
	 * Read from the lower-case JSON key "url", unlike the upper-case keys used for the other
	 * fields.
	 */
	private String url;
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
	public String getCOLLECTION_TIWEN_ID() {
		return COLLECTION_TIWEN_ID;
	}
	public void setCOLLECTION_TIWEN_ID(String cOLLECTION_TIWEN_ID) {
		COLLECTION_TIWEN_ID = cOLLECTION_TIWEN_ID;
	}
	public String getTIWEN_ID() {
		return TIWEN_ID;
	}
	public void setTIWEN_ID(String tIWEN_ID) {
		TIWEN_ID = tIWEN_ID;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Wogztiwen(String mESSAGE, String dATE, String sTATUS,
			String cOLLECTION_TIWEN_ID, String tIWEN_ID, String url) {
		super();
		MESSAGE = mESSAGE;
		DATE = dATE;
		STATUS = sTATUS;
		COLLECTION_TIWEN_ID = cOLLECTION_TIWEN_ID;
		TIWEN_ID = tIWEN_ID;
		this.url = url;
	}
	public Wogztiwen() {
		super();
	}
	/**
	 * All six keys are required: getString throws JSONException for any missing one, so STATUS and
	 * url must be present in every record.
	 */
	public static Wogztiwen getInstance(JSONObject ob) throws JSONException {
		return new Wogztiwen(ob.getString("MESSAGE"), 
				ob.getString("DATE"), 
				ob.getString("STATUS"),
				ob.getString("COLLECTION_TIWEN_ID"),
				ob.getString("TIWEN_ID"),
				ob.getString("url"));
	}
	
	
	
	
}
