/*
 * Describes a shop product that also serves as a shopping-cart line. getDetailInstance builds it
 * from the product JSON, and the setters fill the optional details and the cart's count and
 * remark. saveToLocal and toRead store and restore a whole cart list as one serialized file named
 * after the current user's id, so Common.currUser must be set before calling either. equals and
 * hashCode compare goods_id only, so list lookups treat two entries of the same product as one
 * line.
 */
package com.braberel.other.bean;

import com.braberel.njk.common.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：商城商品，也是购物车（Common.shopCar）的一项，count 为购买数量
 */
public class ShopEntity implements Serializable {
	private String goods_id;
	private String goods_name;
	private String goods_thumb;
	private String shop_price;
	private String goods_number;// 库存
	private String goods_desc;
	private String gallery;// 图片数组的 JSON 文本
	private String collectstatus;
	private String spec1, spec2, spec3;
	private String min_number;// 起订量
	private String tel;
	/**
	 * Stays null until setCount is called, and holds the bought quantity as text.
	 */
	private String count;
	private String remark;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public String getShop_price() {
		return shop_price;
	}

	public String getGoods_number() {
		return goods_number;
	}

	public String getGoods_desc() {
		return goods_desc;
	}

	public String getGallery() {
		return gallery;
	}

	public void setGallery(String gallery) {
		this.gallery = gallery;
	}

	public String getCollectstatus() {
		return collectstatus;
	}

	public void setCollectstatus(String collectstatus) {
		this.collectstatus = collectstatus;
	}

	public String getSpec1() {
		return spec1;
	}

	public void setSpec1(String spec1) {
		this.spec1 = spec1;
	}

	public String getSpec2() {
		return spec2;
	}

	public void setSpec2(String spec2) {
		this.spec2 = spec2;
	}

	public String getSpec3() {
		return spec3;
	}

	public void setSpec3(String spec3) {
		this.spec3 = spec3;
	}

	public String getMin_number() {
		return min_number;
	}

	public void setMin_number(String min_number) {
		this.min_number = min_number;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public ShopEntity(String goods_id, String goods_name, String goods_thumb, String shop_price, String goods_number,
			String goods_desc) {
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_thumb = goods_thumb;
		this.shop_price = shop_price;
		this.goods_number = goods_number;
		this.goods_desc = goods_desc;
	}

	/**
	 * getString throws JSONException if any of the six keys is missing; the remaining fields stay
	 * null until their setters run.
	 */
	public static ShopEntity getDetailInstance(JSONObject ob) throws JSONException {
		return new ShopEntity(ob.getString("goods_id"), ob.getString("goods_name"), ob.getString("goods_thumb"),
				ob.getString("shop_price"), ob.getString("goods_number"), ob.getString("goods_desc"));
	}

	/* 购物车保存到本地 */
	public static void saveToLocal(ArrayList<ShopEntity> data) {
		try {
			File file = new File(Common.DIR_CACHE);
			// Creates the cache folder first, or the FileOutputStream below would fail for a
			// missing parent.
			if (!file.exists()) {
				file.mkdirs();
			}
			// One cart file per user; Common.currUser must be set before calling.
			FileOutputStream fos = new FileOutputStream(new File(Common.DIR_CACHE,
					Common.currUser.getUSER_ID() + "shopCar.data"));
			// fos is closed in finally even when writing fails; closing the ObjectOutputStream
			// already closes it, and a second close of a FileOutputStream does nothing.
			try {
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(data);
				oos.close();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			// A failed save is only logged; the caller is not told, and the file keeps its
			// previous contents or is absent.
			e.printStackTrace();
		}
	}

	/* 读取本地购物车，没有时为 null */
	@SuppressWarnings("unchecked")
	public static ArrayList<ShopEntity> toRead() {
		try {
			FileInputStream fis = new FileInputStream(new File(Common.DIR_CACHE,
					Common.currUser.getUSER_ID() + "shopCar.data"));
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				// The unchecked cast holds only when the file was written by saveToLocal.
				ArrayList<ShopEntity> list = (ArrayList<ShopEntity>) ois.readObject();
				ois.close();
				return list;
			} finally {
				fis.close();
			}
		} catch (Exception e) {
			// Any failure, a missing file included, becomes null, so callers cannot tell an absent
			// cart from an unreadable one.
			return null;
		}
	}

	/**
	 * 比较：同一商品（goods_id 相同）即为购物车里的同一项
	 */
	@Override
	public boolean equals(Object o) {
		// goods_id must be non-null, or this method and hashCode throw NullPointerException; a
		// null or foreign argument gives false.
		return o instanceof ShopEntity && goods_id.equals(((ShopEntity) o).goods_id);
	}

	@Override
	public int hashCode() {
		return goods_id.hashCode();
	}
}
