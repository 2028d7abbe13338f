/*
 * A plain holder filled through setters and read by ShareUtils.initShareParams, which copies each
 * of its five values into the ShareSDK parameters.
 */
package com.calbenor.util;

/**
 * What a share sends: text, title, the page's url and title url, a picture url.
 */
public class ShareModel {
	private String text;
	private String title;
	private String url;
	/**
	 * The link of the title, kept apart from url; initShareParams passes the two through
	 * setTitleUrl and setUrl.
	 */
	private String titleurl;
	private String imageUrl;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitleurl() {
		return titleurl;
	}

	public void setTitleurl(String titleurl) {
		this.titleurl = titleurl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
