/*
 * Holds one shop product review as six strings, built either directly or from a JSON object by
 * getInstance.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

//商城商品的评价：pic 为图片数组的 JSON 文本，create 为秒数，re_content 为客服回复
public class JiKePingLunEntity {
	private String content;
	private String author;
	private String create;
	private String avatar;
	private String pic;
	private String re_content;

	public String getContent() {
		return content;
	}

	public String getAuthor() {
		return author;
	}

	public String getCreate() {
		return create;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getPic() {
		return pic;
	}

	public String getRe_content() {
		return re_content;
	}

	/**
	 * Stores the values as given; none is checked or parsed, so pic stays JSON text.
	 */
	public JiKePingLunEntity(String content, String author, String create, String avatar, String pic, String re_content) {
		this.content = content;
		this.author = author;
		this.create = create;
		this.avatar = avatar;
		this.pic = pic;
		this.re_content = re_content;
	}

	/**
	 * Uses getString, so a missing key throws JSONException rather than giving an empty value; all
	 * six keys must be present.
	 */
	public static JiKePingLunEntity getInstance(JSONObject ob) throws JSONException {
		return new JiKePingLunEntity(ob.getString("content"), ob.getString("author"), ob.getString("create"),
				ob.getString("avatar"), ob.getString("pic"), ob.getString("re_content"));
	}
}
