/*
 * Holds the fields of a login answer, written through its setters; the class has no getters, so
 * nothing here reads the values back.
 */
package com.braberel.other.bean;

/**
 * The login answer as LoginJson reads it.
 */
public class LoginBean {
	private String userId;
	private String userName;
	private String vip;
	private String msg;
	private String uuid;
	/**
	 * Stays false until setIsAdmin is called.
	 */
	private boolean isAdmin;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setIsAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}
}
