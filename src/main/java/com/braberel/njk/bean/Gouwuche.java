/*
 * Holds fifteen String fields, each with a getter and setter that store or return it unchanged, so
 * a record can be filled field by field. Values such as NUM, MAXNUM, PRICE and PMONEY are text, so
 * any arithmetic or comparison must parse them first and deal with null or non-numeric input.
 */
package com.braberel.njk.bean;

public class Gouwuche {
	private String PRODUCT_NAME;
	private String PRODUCT_ID;
	private String REMARK_ID;
	private String IMG;
	private String CART_ID;
	private String USER_ID;
	private String REMARK;
	/**
	 * Comparing NUM with MAXNUM as strings gives the wrong order for numbers: "10".compareTo("9")
	 * is negative because '1' sorts before '9', so parse both before checking a limit.
	 */
	private String NUM;
	private String PRICE;
	private String MAXNUM;
	private String SHUOMING;
	private String STATUS;
	/**
	 * SHUMING and SHUOMING are separate fields with separate accessors; writing one does not touch
	 * the other.
	 */
	private String SHUMING;
	private String PMONEY;
	private String RNUM;


	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String STATUS) {
		this.STATUS = STATUS;
	}
	public String getRNUM() {
		return RNUM;
	}
	public void setRNUM(String RNUM) {
		this.RNUM = RNUM;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String IMG) {
		this.IMG = IMG;
	}
	public String getREMARK_ID() {
		return REMARK_ID;
	}
	public void setREMARK_ID(String REMARK_ID) {
		this.REMARK_ID = REMARK_ID;
	}
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String PRICE) {
		this.PRICE = PRICE;
	}
	public String getNUM() {
		return NUM;
	}
	public void setNUM(String NUM) {
		this.NUM = NUM;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String USER_ID) {
		this.USER_ID = USER_ID;
	}
	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}
	public void setPRODUCT_ID(String PRODUCT_ID) {
		this.PRODUCT_ID = PRODUCT_ID;
	}
	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}
	public void setPRODUCT_NAME(String PRODUCT_NAME) {
		this.PRODUCT_NAME = PRODUCT_NAME;
	}
	public String getCART_ID() {
		return CART_ID;
	}
	public void setCART_ID(String CART_ID) {
		this.CART_ID = CART_ID;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String REMARK) {
		this.REMARK = REMARK;
	}
	public String getSHUOMING() {
		return SHUOMING;
	}
	public void setSHUOMING(String shuoming) {
		this.SHUOMING = shuoming;
	}
	public String getPMONEY() {
		return PMONEY;
	}
	public void setPMONEY(String pMONEY) {
		PMONEY = pMONEY;
	}
	public String getSHUMING() {
		return SHUMING;
	}
	public void setSHUMING(String shuming) {
		this.SHUMING = shuming;
	}
	public String getMAXNUM() {
		return MAXNUM;
	}
	public void setMAXNUM(String maxnum) {
		this.MAXNUM = maxnum;
	}
	
}
