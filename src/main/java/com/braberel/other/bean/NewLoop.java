package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页幻灯片接口
 * 
 *         setter and getter method
 * 
 */
public class NewLoop {
	
	/** 首页幻灯片接口   日期*/
	private String DATE;

	/** 幻灯片是文章为1、为附表关联对应ID 为2 */
	private String STATUS;
	
	/** 轮播图片地址 */
	private String PICTURE;
	
	/** 轮播Id */
	private String BANNER_ID;
	
	/** Tid链接的参数Id */
	private String TID;
	
	public String getDATE() {
		return DATE;
	}

	public void setDATE(String dATE) {
		DATE = dATE;
	}

	/**
	 * STATUS is stored as text, so compare it with string values such as "1", not with integers.
	 */
	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getPICTURE() {
		return PICTURE;
	}

	public void setPICTURE(String pICTURE) {
		PICTURE = pICTURE;
	}

	public String getBANNER_ID() {
		return BANNER_ID;
	}

	public void setBANNER_ID(String bANNER_ID) {
		BANNER_ID = bANNER_ID;
	}

	public String getTID() {
		return TID;
	}

	public void setTID(String tID) {
		TID = tID;
	}
	
	/**
	 * 首页幻灯片接口
	 * 
	 * @param dATE  日期
	 * @param sTATUS  幻灯片是文章为1、为附表关联对应ID 为2
	 * @param pICTURE  轮播图片地址
	 * @param bANNER_ID  轮播Id
	 * @param tID  Tid链接的参数Id
	 */
	public NewLoop(String dATE, String sTATUS, String pICTURE, String bANNER_ID,
			String tID) {
		super();
		DATE = dATE;
		STATUS = sTATUS;
		PICTURE = pICTURE;
		BANNER_ID = bANNER_ID;
		TID = tID;
	}
	/**
	 * Leaves all fields null.
	 */
	public NewLoop() {
		super();
	}
	/**新版首页幻灯片接口
	 * 
	 * @return 由JSON对象解析出的幻灯片：日期、状态、轮播图片地址、轮播Id、Tid
	 * @throws JSONException
	 * 
	 */
	public static NewLoop getInstance(JSONObject ob) throws JSONException {

		// The five keys are required; a missing one makes getString throw JSONException. Argument
		// order must match the constructor, since all parameters are Strings and a swap is not
		// caught.
		return new NewLoop(ob.getString("DATE"), ob.getString("STATUS"), ob.getString("PICTURE"), ob.getString("BANNER_ID"), ob.getString("TID"));
	}
	

}
