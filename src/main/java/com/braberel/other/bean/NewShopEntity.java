/*
 * Describes one product detail as eight strings: date, image, parameter link, selection component,
 * product ID and name, merchant name and url. getDetailInstance parses them from a JSON object
 * through the eight-argument constructor. The empty constructor and setters serve hand-built
 * instances, and Serializable permits Java serialization.
 */
package com.braberel.other.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情接口
 * 
 */
public class NewShopEntity implements Serializable {
	/**
	 * @PRODUCT_ID --商品Id
	 * @PRODUCT_NAME--产品名称
	 * @IMG--图片链接
	 * @PList--参数链接
	 * @COMPONENT--选择框
	 * @DATE--发布时间
	 * @NAME--商家
	 */
	
	private String DATE;

	private String IMG;

	private String PList;

	private String COMPONENT;

	private String PRODUCT_ID;

	private String PRODUCT_NAME;

	private String NAME;
	
	/**
	 * Unlike the upper-case fields, url is read from the lower-case JSON key "url", and PList from
	 * the mixed-case key "PList".
	 */
	private String url;

	
	public String getDATE() {
		return DATE;
	}


	public void setDATE(String dATE) {
		DATE = dATE;
	}


	public String getIMG() {
		return IMG;
	}


	public void setIMG(String iMG) {
		IMG = iMG;
	}


	public String getPList() {
		return PList;
	}


	public void setPList(String pList) {
		PList = pList;
	}


	public String getCOMPONENT() {
		return COMPONENT;
	}


	public void setCOMPONENT(String cOMPONENT) {
		COMPONENT = cOMPONENT;
	}


	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}


	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}


	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}


	public void setPRODUCT_NAME(String pRODUCT_NAME) {
		PRODUCT_NAME = pRODUCT_NAME;
	}


	public String getNAME() {
		return NAME;
	}


	public void setNAME(String nAME) {
		NAME = nAME;
	}


	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public NewShopEntity(){
		
	}

	
	/**
	 * Keeps the parameter order DATE, IMG, PList, COMPONENT, PRODUCT_ID, PRODUCT_NAME, NAME, url,
	 * which getDetailInstance must follow.
	 */
	public NewShopEntity(String dATE, String iMG, String pList, String cOMPONENT, String pRODUCT_ID, String pRODUCT_NAME, String nAME, String url) {
		super();
		DATE = dATE;
		IMG = iMG;
		PList = pList;
		COMPONENT = cOMPONENT;
		PRODUCT_ID = pRODUCT_ID;
		PRODUCT_NAME = pRODUCT_NAME;
		NAME = nAME;
		this.url = url;
	}


	/**
	 * 解析商品详情接口信息
	 * 
	 * @return 商品详情：时间、图片、参数、选择框、产品Id、产品名称、商家、链接
	 */
	public static NewShopEntity getDetailInstance(JSONObject ob)
			throws JSONException {
		// JSON keys are case-sensitive, so a payload that sends "URL" or "plist" makes getString
		// throw JSONException. All eight keys are required.
		return new NewShopEntity(ob.getString("DATE"),ob.getString("IMG"),ob.getString("PList"),ob.getString("COMPONENT"), ob.getString("PRODUCT_ID"), ob.getString("PRODUCT_NAME"),ob.getString("NAME"),ob.getString("url"));
	}

}
