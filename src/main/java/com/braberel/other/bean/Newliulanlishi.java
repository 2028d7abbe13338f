package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的浏览历史
 * 
 *         setter and getter method
 * 
 */
public class Newliulanlishi {
	
	/** 我的浏览历史,日期*/
	private String DATE;

	/** 历史Id */
	private String HISTORY_ID;
	
	/** 状态 */
	private String STATUS;
	
	/** 主题 */
	private String SUBJECT;
	
	/** 用户ｉｄ */
	private String USER_ID;
	
	/** ｉｄ */
	private String ID;
	
	/** 类型 */
	private String TYPE;
	
	/** 链接 */
	private String url;
	
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	public String getHISTORY_ID() {
		return HISTORY_ID;
	}
	public void setHISTORY_ID(String hISTORY_ID) {
		HISTORY_ID = hISTORY_ID;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getSUBJECT() {
		return SUBJECT;
	}
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	/**
	 * ID and HISTORY_ID are separate fields read from separate keys.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	/**
	 * url is the only lower-case field, so its accessors are getUrl and setUrl.
	 */
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Leaves all fields null.
	 */
	public Newliulanlishi() {
		super();
	}
	/**
	 * 我的浏览历史
	 * @param dATE 日期
	 * @param hISTORY_ID 历史Id
	 * @param sTATUS 状态
	 * @param sUBJECT 主题
	 * @param uSER_ID 用户ｉｄ
	 * @param iD ｉｄ
	 * @param tYPE 类型
	 * @param url 链接
	 */
	public Newliulanlishi(String dATE, String hISTORY_ID, String sTATUS,
			String sUBJECT, String uSER_ID, String iD, String tYPE,
			String url) {
		super();
		DATE = dATE;
		HISTORY_ID = hISTORY_ID;
		STATUS = sTATUS;
		SUBJECT = sUBJECT;
		USER_ID = uSER_ID;
		ID = iD;
		TYPE = tYPE;
		this.url = url;
	}
	/**
	 * 我的浏览历史
	 * @return 由JSON对象解析出的浏览历史
	 */
	public static Newliulanlishi getInstance(JSONObject ob) throws JSONException {

		// All eight keys are required, including the lower-case "url"; a missing key makes
		// getString throw JSONException. Arguments go in constructor order, and since all are
		// Strings, a swap is not caught.
		return new Newliulanlishi(ob.getString("DATE"),ob.getString("HISTORY_ID"),ob.getString("STATUS"),

		ob.getString("SUBJECT"),ob.getString("USER_ID"),ob.getString("ID"),
		ob.getString("TYPE"),ob.getString("url"));
	}		
	
}
