/*
 * Models one order line as twelve strings: status, transaction number, product image, remark ID
 * and remark text, price, quantity, user ID, product ID and name, cart ID and a size-and-colour
 * note. getInstance reads each of them from a JSON object into the twelve-argument constructor.
 * The empty constructor and setters let an order be built piece by piece.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表生成接口
 * 
 *         setter and getter method
 * 
 */
public class Newdingdan {
	
	/** 订单的状态*/
	private String STATUS;

	/** 交易号 */
	private String RNUM;
	
	/** 产品头图 */
	private String IMG;
	
	/** 备注Id */
	private String REMARK_ID;
	
	/** 商品价格 */
	private String PRICE;
	
	/** 商品数量 */
	private String NUM;
	
	/** 用户ＩＤ */
	private String USER_ID;
	
	/** 商品ＩＤ */
	private String PRODUCT_ID;
	
	/** 商品名称 */
	private String PRODUCT_NAME;

	/** 订单ID */
	private String CART_ID;
	/** 订单备注 */
	private String REMARK;
	/** 尺寸颜色说明 */
	private String SHUOMING;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getRNUM() {
		return RNUM;
	}

	public void setRNUM(String rNUM) {
		RNUM = rNUM;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

	public String getREMARK_ID() {
		return REMARK_ID;
	}

	public void setREMARK_ID(String rEMARK_ID) {
		REMARK_ID = rEMARK_ID;
	}

	/**
	 * Keeps PRICE as the raw string; this class never converts it, so any arithmetic needs parsing
	 * by the caller.
	 */
	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	/**
	 * Keeps NUM as a string too, so a quantity of 3 arrives and leaves as "3", not as an int.
	 */
	public String getNUM() {
		return NUM;
	}

	public void setNUM(String nUM) {
		NUM = nUM;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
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

	public String getCART_ID() {
		return CART_ID;
	}

	public void setCART_ID(String cART_ID) {
		CART_ID = cART_ID;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getSHUOMING() {
		return SHUOMING;
	}

	public void setSHUOMING(String sHUOMING) {
		SHUOMING = sHUOMING;
	}

	/**
	 * Leaves all twelve fields null until the setters run.
	 */
	public Newdingdan() {
		super();
	}
	/** 订单生成接口
	 * @param sTATUS 订单的状态
	 * @param rNUM  交易号
	 * @param iMG   产品头图
	 * @param rEMARK_ID  用户备注选择的类型
	 * @param pRICE     商品的价格
	 * @param nUM       订单的数量
	 * @param uSER_ID   用户Id
	 * @param pRODUCT_ID  商品Id 
	 * @param pRODUCT_NAME   商品名称
	 * @param cART_ID   订单ID
	 * @param rEMARK    订单备注
	 * @param sHUOMING  尺寸颜色说明
	 */
	public Newdingdan(String sTATUS, String rNUM, String iMG,
			String rEMARK_ID, String pRICE, String nUM, String uSER_ID,
			String pRODUCT_ID, String pRODUCT_NAME, String cART_ID,
			String rEMARK, String sHUOMING) {
		super();
		STATUS = sTATUS;
		RNUM = rNUM;
		IMG = iMG;
		REMARK_ID = rEMARK_ID;
		PRICE = pRICE;
		NUM = nUM;
		USER_ID = uSER_ID;
		PRODUCT_ID = pRODUCT_ID;
		PRODUCT_NAME = pRODUCT_NAME;
		CART_ID = cART_ID;
		REMARK = rEMARK;
		SHUOMING = sHUOMING;
	}
	/** 订单生成接口
	 * @return 由JSON对象解析出的订单
	 */
	public static Newdingdan getInstance(JSONObject ob) throws JSONException {

		// Passes the values by position, STATUS first and SHUOMING last, so the call order must
		// match the constructor's. With twelve String parameters the compiler cannot catch a swap.
		// If any of the twelve keys is absent, JSONException is thrown and no order is returned.
		return new Newdingdan(ob.getString("STATUS"),ob.getString("RNUM"),ob.getString("IMG"),
				
		ob.getString("REMARK_ID"),ob.getString("PRICE"),ob.getString("NUM"),
		ob.getString("USER_ID"),ob.getString("PRODUCT_ID"),ob.getString("PRODUCT_NAME"),
		ob.getString("CART_ID"),ob.getString("REMARK"),ob.getString("SHUOMING"));
	}	
	
}
