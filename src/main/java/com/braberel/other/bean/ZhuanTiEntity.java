/*
 * getInstance builds a topic from one JSON object; every field except fid has a setter, so callers
 * can change the title, picture, counts or follow state on the same object without parsing again.
 */
package com.braberel.other.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A forum topic (专题): fid, title, pic, how many follow it (collectusers) and how many threads it has
 * (posts), and whether the user follows it (followstatus "1").
 */
public class ZhuanTiEntity implements Serializable {
	private String fid;
	private String title;
	private String pic;
	/**
	 * The counts stay text; a caller changing one parses it, so "12" becomes 13, and writes it
	 * back through the setter.
	 */
	private String collectusers;
	private String posts;
	private String followstatus;

	/**
	 * optString turns a missing key into an empty string rather than an exception, so a partial
	 * topic still yields an entity.
	 */
	public static ZhuanTiEntity getInstance(JSONObject ob) {
		ZhuanTiEntity entity = new ZhuanTiEntity();
		entity.fid = ob.optString("fid");
		entity.title = ob.optString("title");
		entity.pic = ob.optString("pic");
		entity.collectusers = ob.optString("collectusers");
		entity.posts = ob.optString("posts");
		entity.followstatus = ob.optString("followstatus");
		return entity;
	}

	public String getFid() {
		return fid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCollectusers() {
		return collectusers;
	}

	public void setCollectusers(String collectusers) {
		this.collectusers = collectusers;
	}

	public String getPosts() {
		return posts;
	}

	public void setPosts(String posts) {
		this.posts = posts;
	}

	public String getFollowstatus() {
		return followstatus;
	}

	public void setFollowstatus(String followstatus) {
		this.followstatus = followstatus;
	}
}
