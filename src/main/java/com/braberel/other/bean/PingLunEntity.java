/*
 * getInstance builds a reply from one JSON object, copying nine keys as strings. Only heats can
 * change afterwards, through setHeats, so a like count can be updated on the same object.
 */
package com.braberel.other.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A reply of a forum thread: pid, its writer (uid, username, avatar), dateline (seconds), message,
 * pic (its pictures as [{attachment}]), heats (likes) and replyagain (the replies to it).
 */
public class PingLunEntity implements Serializable {
	private String pid;
	private String uid;
	private String username;
	private String avatar;
	private String dateline;
	private String message;
	private String pic;
	private String heats;
	private String replyagain;

	/**
	 * optString turns a missing key into an empty string rather than an exception, so a partial
	 * reply still yields an entity.
	 */
	public static PingLunEntity getInstance(JSONObject ob) {
		PingLunEntity entity = new PingLunEntity();
		entity.pid = ob.optString("pid");
		entity.uid = ob.optString("uid");
		entity.username = ob.optString("username");
		entity.avatar = ob.optString("avatar");
		entity.dateline = ob.optString("dateline");
		entity.message = ob.optString("message");
		// optString gives the text form of whatever value sits under the key, so pic and
		// replyagain hold JSON text that readers parse themselves.
		entity.pic = ob.optString("pic");
		entity.heats = ob.optString("heats");
		entity.replyagain = ob.optString("replyagain");
		return entity;
	}

	public String getPid() {
		return pid;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getDateline() {
		return dateline;
	}

	public String getMessage() {
		return message;
	}

	public String getPic() {
		return pic;
	}

	public String getHeats() {
		return heats;
	}

	/**
	 * heats is text, so a caller changing the count parses it, changes it and writes it back as a
	 * string.
	 */
	public void setHeats(String heats) {
		this.heats = heats;
	}

	public String getReplyagain() {
		return replyagain;
	}
}
