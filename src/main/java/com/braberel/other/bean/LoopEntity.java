package com.braberel.other.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A banner of the home tab: its picture, and a url that is a thread's tid when flag is "2", else a
 * web page.
 */
public class LoopEntity implements Serializable {
	private String pic;
	private String url;
	private String flag;

	public static LoopEntity getInstance(JSONObject ob) {
		LoopEntity entity = new LoopEntity();
		entity.pic = ob.optString("pic");
		entity.url = ob.optString("url");
		entity.flag = ob.optString("flag");
		return entity;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

	public String getFlag() {
		return flag;
	}
}
