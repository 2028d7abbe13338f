/*
 * Holds ten text fields parsed from one JSON object by getInstance, which reads each key with
 * getString and passes the values positionally to the full constructor. The three spec getters
 * differ from the rest: they turn the literal text "null" into an empty string, so callers can
 * display or concatenate them without checking. The stored field keeps the raw value. A missing
 * key throws JSONException and nothing is built.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopscBean {
	private String goods_id;//商品id
	private String name;//商品名字
	private String market_price;//商品市场价格
	private String shop_price;//商品本店价格
	private String promote_price;//商品促销的价格
	private String img;//商品图片
	private String rec_id;//收藏的id
	private String spec1;//颜色规格
	private String spec2;//尺寸
	private String spec3;//信息

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getShop_price() {
		return shop_price;
	}

	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}

	public String getPromote_price() {
		return promote_price;
	}

	public void setPromote_price(String promote_price) {
		this.promote_price = promote_price;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getRec_id() {
		return rec_id;
	}

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

	/**
	 * Only the exact lowercase text "null" is mapped; a Java null is returned unchanged and "NULL"
	 * passes through. Example: spec1 = "null" gives "", spec1 = "red" gives "red".
	 */
	public String getSpec1() {
		if ("null".equals(spec1)) {
			return "";
		}
		return spec1;
	}

	/**
	 * Stores the raw value, so a later getSpec1 still applies the "null" mapping.
	 */
	public void setSpec1(String spec1) {
		this.spec1 = spec1;
	}

	public String getSpec2() {
		if ("null".equals(spec2)) {
			return "";
		}
		return spec2;
	}

	public void setSpec2(String spec2) {
		this.spec2 = spec2;
	}

	public String getSpec3() {
		if ("null".equals(spec3)) {
			return "";
		}
		return spec3;
	}

	public void setSpec3(String spec3) {
		this.spec3 = spec3;
	}

	public ShopscBean() {
		super();
	}

	public ShopscBean(String goods_id, String name, String market_price, String shop_price, String promote_price,
					  String img, String rec_id, String spec1, String spec2, String spec3) {
		super();
		this.goods_id = goods_id;
		this.name = name;
		this.market_price = market_price;
		this.shop_price = shop_price;
		this.promote_price = promote_price;
		this.img = img;
		this.rec_id = rec_id;
		this.spec1 = spec1;
		this.spec2 = spec2;
		this.spec3 = spec3;
	}
	/**
	 * Keys here are lowercase, matching the field names; the spec values are stored as read, and
	 * the cleanup happens only in the getters.
	 */
	public static ShopscBean getInstance(JSONObject ob) throws JSONException{
		return new ShopscBean(ob.getString("goods_id"),
				ob.getString("name"),
				ob.getString("market_price"),
				ob.getString("shop_price"),
				ob.getString("promote_price"),
				ob.getString("img"),
				ob.getString("rec_id"),
				ob.getString("spec1"),
				ob.getString("spec2"),
				ob.getString("spec3")
				);
	}

}
