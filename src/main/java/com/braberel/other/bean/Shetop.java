package com.braberel.other.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A headline thread over the forum's lists (top): its tid and subject.
 */
public class Shetop implements Serializable {
	private String tid;
	private String subject;

	public static Shetop getInstance(JSONObject ob) {
		Shetop top = new Shetop();
		top.tid = ob.optString("tid");
		top.subject = ob.optString("subject");
		return top;
	}

	public String getTid() {
		return tid;
	}

	public String getSubject() {
		return subject;
	}
}
