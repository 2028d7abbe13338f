/*
 * An immutable goods entry of an order awaiting review, holding its id, name and thumbnail, set
 * once by the constructor and only read afterwards.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

//待评价订单里的商品
public class OrderGoodEntity {
	private String goods_id;
	private String goods_name;
	private String goods_thumb;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public OrderGoodEntity(String goods_id, String goods_name, String goods_thumb) {
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_thumb = goods_thumb;
	}

	/**
	 * Uses getString, so a missing key throws JSONException instead of giving a default, and the
	 * caller must handle it.
	 */
	public static OrderGoodEntity getInstance(JSONObject ob) throws JSONException {
		return new OrderGoodEntity(ob.getString("goods_id"), ob.getString("goods_name"), ob.getString("goods_thumb"));
	}
}
