/*
 * Holds a carousel entry made of an image address and a TIWEN_ID string. It is filled either
 * through its setters or by getInstance, which reads both values from a JSON object.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播图片网址或接口
 * 
 *         setter and getter method
 * 
 */

public class Lunbotiwen {
	/** 链接轮播图片网址 */
	private String IMG;

	private String TIWEN_ID;

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

	public String getTIWEN_ID() {
		return TIWEN_ID;
	}

	public void setTIWEN_ID(String tIWEN_ID) {
		TIWEN_ID = tIWEN_ID;
	}

	public Lunbotiwen() {
		super();
	}

	public Lunbotiwen(String iMG, String tIWEN_ID) {
		super();
		IMG = iMG;
		TIWEN_ID = tIWEN_ID;
	}

	/**
	 * Throws JSONException if either IMG or TIWEN_ID is absent, so it never returns a half-filled
	 * entry.
	 */
	public static Lunbotiwen getInstance(JSONObject ob) throws JSONException {

		return new Lunbotiwen(ob.getString("IMG"), ob.getString("TIWEN_ID"));
	}

}
