package com.braberel.other.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A reply inside a thread reply's conversation (replyagain): who wrote it (uid, username), to whom
 * (touid, tousername) and its message.
 */
public class HuiFuEntity implements Serializable {
	private String uid;
	private String username;
	private String touid;
	private String tousername;
	private String message;

	public static HuiFuEntity getInstance(JSONObject ob) {
		HuiFuEntity entity = new HuiFuEntity();
		entity.uid = ob.optString("uid");
		entity.username = ob.optString("username");
		entity.touid = ob.optString("touid");
		entity.tousername = ob.optString("tousername");
		entity.message = ob.optString("message");
		return entity;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getTouid() {
		return touid;
	}

	public String getTousername() {
		return tousername;
	}

	public String getMessage() {
		return message;
	}
}
