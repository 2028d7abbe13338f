/*
 * Holds thirteen fields with plain getters and setters, twelve Strings and one int, nameLength.
 * Values such as PRICE, PLANT_PRICE, NUM and MAXNUM are Strings, so any arithmetic or limit check
 * on them must parse them first and handle null or non-numeric text.
 */
package com.braberel.njk.bean;

public class Guige {
	private String REMARK_ID;
	private String PRODUCT_ID;
	private String REMARK;
	private String NUM;
	/**
	 * ORDE_BY is a String, so sorting by it directly puts "10" before "2"; parse it if numeric
	 * order is wanted.
	 */
	private String ORDE_BY;
	private String IMG;
	private String PRICE;
	private String EXPLAIN1;
	private String anzhuo;
	/**
	 * nameLength is only stored; nothing here computes it from REMARK or any other field, so it
	 * goes stale if REMARK changes without a matching setNameLength call.
	 */
	private int nameLength;
	private String KUCUN;
	private String MAXNUM;
	private String PLANT_PRICE;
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
	public String getORDE_BY() {
		return ORDE_BY;
	}
	public void setORDE_BY(String ORDE_BY) {
		this.ORDE_BY = ORDE_BY;
	}
	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}
	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String REMARK) {
		this.REMARK = REMARK;
	}
	public String getEXPLAIN1() {
		return EXPLAIN1;
	}
	public void setEXPLAIN1(String EXPLAIN1) {
		this.EXPLAIN1 = EXPLAIN1;
	}
	public String getAnzhuo() {
		return anzhuo;
	}
	public void setAnzhuo(String anzhuo) {
		this.anzhuo = anzhuo;
	}
	
	public int getNameLength() {
		return nameLength;
	}
	public void setNameLength(int nameLength) {
		this.nameLength = nameLength;
	}
	public String getKUCUN() {
		return KUCUN;
	}
	public void setKUCUN(String koucun) {
		KUCUN = koucun;
	}
	public String getMAXNUM() {
		return MAXNUM;
	}
	public void setMAXNUM(String maxnum) {
		MAXNUM = maxnum;
	}
	public String getPLANT_PRICE() {
		return PLANT_PRICE;
	}
	public void setPLANT_PRICE(String plannt_price) {
		PLANT_PRICE = plannt_price;
	}
	
	
}
