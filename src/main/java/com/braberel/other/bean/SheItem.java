package com.braberel.other.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A forum thread (post or article) as the forum's lists and detail send it: tid, subject, author,
 * avatar, dateline (seconds), heats (likes), replies, pic. The detail screens add the message, url,
 * zan, followstatus and introduce they read beside it; the topic list adds jianjie.
 */
public class SheItem implements Serializable {
	private String tid;
	private String subject;
	private String author;
	private String avatar;
	private String dateline;
	private String heats;
	private String replies;
	private String pic;
	private String message;
	private String url;
	private String zan;
	private String followstatus;
	private String introduce;
	private String jianjie;

	/** A thread of a topic's list. */
	public static SheItem getInstance(JSONObject ob) {
		SheItem item = new SheItem();
		item.tid = ob.optString("tid");
		item.subject = ob.optString("subject");
		item.author = ob.optString("author");
		item.avatar = ob.optString("avatar");
		item.dateline = ob.optString("dateline");
		item.heats = ob.optString("heats");
		item.replies = ob.optString("replies");
		item.pic = ob.optString("pic");
		return item;
	}

	/** A thread of the home lists (latest, digest, hot). */
	public static SheItem getListInstance(JSONObject ob) {
		return getInstance(ob);
	}

	/** The thread of a detail page (its forum_thread entry). */
	public static SheItem getDetailInstance(JSONObject ob) {
		return getInstance(ob);
	}

	public String getTid() {
		return tid;
	}

	public String getSubject() {
		return subject;
	}

	public String getAuthor() {
		return author;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDateline() {
		return dateline;
	}

	public String getHeats() {
		return heats;
	}

	public void setHeats(String heats) {
		this.heats = heats;
	}

	public String getReplies() {
		return replies;
	}

	public void setReplies(String replies) {
		this.replies = replies;
	}

	public String getPic() {
		return pic;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getZan() {
		return zan;
	}

	public void setZan(String zan) {
		this.zan = zan;
	}

	public String getFollowstatus() {
		return followstatus;
	}

	public void setFollowstatus(String followstatus) {
		this.followstatus = followstatus;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getJianjie() {
		return jianjie;
	}

	public void setJianjie(String jianjie) {
		this.jianjie = jianjie;
	}
}
