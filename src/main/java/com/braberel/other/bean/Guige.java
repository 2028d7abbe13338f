/*
 * Describes one spec entry of a product, built from JSON by getInstance, and keeps a per-user copy
 * of a whole list on disk. saveToLocal writes an ArrayList of these through Java serialization to
 * a file in Common.DIR_CACHE named after the current user's ID, and toRead loads that same file
 * back. Common.currUser must therefore be set before either method runs. Equality looks only at
 * PRODUCT_ID.
 */
package com.braberel.other.bean;

import com.braberel.njk.common.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：产品规格
 */
public class Guige implements Serializable {
    private String IMG;//首页图片
	private String REMARK_ID;//商品内部的ID（根据其产生商品的ID）
	private String PRICE;//商品售价
	private String NUM;//库存数量
	private String ORDE_BY;//商品过滤属性
	private String PRODUCT_ID;//商品ID
	private String REMARK;//规格ID
	private String EXPLAIN1;//规格

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

	public String getREMARK_ID() {
		return REMARK_ID;
	}

	public void setREMARK_ID(String rEMARK_ID) {
		REMARK_ID = rEMARK_ID;
	}

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public String getNUM() {
		return NUM;
	}

	public void setNUM(String nUM) {
		NUM = nUM;
	}

	public String getORDE_BY() {
		return ORDE_BY;
	}

	public void setORDE_BY(String oRDE_BY) {
		ORDE_BY = oRDE_BY;
	}

	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}

	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getEXPLAIN1() {
		return EXPLAIN1;
	}

	public void setEXPLAIN1(String eXPLAIN1) {
		EXPLAIN1 = eXPLAIN1;
	}

	

	public Guige(String iMG, String rEMARK_ID, String pRICE, String nUM,
			String oRDE_BY, String pRODUCT_ID, String rEMARK, String eXPLAIN1) {
		super();
		IMG = iMG;
		REMARK_ID = rEMARK_ID;
		PRICE = pRICE;
		NUM = nUM;
		ORDE_BY = oRDE_BY;
		PRODUCT_ID = pRODUCT_ID;
		REMARK = rEMARK;
		EXPLAIN1 = eXPLAIN1;
	}

	public Guige() {
		super();
	}
	
	/**
	 * Every one of the eight keys is required; the first missing one throws JSONException out of
	 * this method.
	 */
	static public  Guige getInstance(JSONObject ob)throws JSONException{
		return new Guige(
				ob.getString("IMG"), 
				ob.getString("REMARK_ID"), 
				ob.getString("PRICE"), 
				ob.getString("NUM"), 
				ob.getString("ORDE_BY"), 
				ob.getString("PRODUCT_ID"), 
				ob.getString("REMARK"), 
				ob.getString("EXPLAIN1"));
	}
	/* 规格保存到本地 */
	public static void saveToLocal(ArrayList<Guige> data) {
		try {
			// Creates the cache directory tree first so the output stream below can open a file
			// inside it.
			File file = new File(Common.DIR_CACHE);
			if (!file.exists()) {
				file.mkdirs();
			}
			// For a user ID of 42 the file is 42shopGuige.data; toRead builds the same name, so
			// the two must change together.
			File sdFile = new File(Common.DIR_CACHE, Common.currUser
					.getUSER_ID()
					+ "shopGuige.data");
			if (sdFile.exists()) {
				sdFile.delete();
			}

			FileOutputStream fos = new FileOutputStream(sdFile);
			try {
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				// Writes the whole list as one object, so toRead must read it back as a single
				// ArrayList.
				oos.writeObject(data);
				oos.close();
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			// Failures are only printed, so the caller gets no signal that nothing was saved.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/* 读取本地规格 */
	public static ArrayList<Guige> toRead() {
		ObjectInputStream ois = null;
		ArrayList<Guige> list = null;
		File sdFile = new File(Common.DIR_CACHE, Common.currUser.getUSER_ID()
				+ "shopGuige.data");
		try {
			FileInputStream fis = new FileInputStream(sdFile);
			try {
				// The class declares no serialVersionUID, so changing its fields changes the
				// default one; a file saved before such a change then fails to read here and
				// toRead returns null.
				ois = new ObjectInputStream(fis);
				// A file whose top-level object is not an ArrayList raises ClassCastException,
				// which the catch below handles.
				list = (ArrayList<Guige>) ois.readObject();
				ois.close();
			} finally {
				fis.close();
			}
		} catch (Exception e) {
			// Any failure returns null rather than an empty list, including a missing file before
			// the first save, so callers must test for null.
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	/**
	 * 比较
	 */
	@Override
	public boolean equals(Object o) {
		// Two specs match when their PRODUCT_ID strings are equal, even if REMARK or PRICE differ,
		// so contains or remove on a list treats every spec of one product as the same entry.
		Guige  entity1 = null;
		if (o instanceof Guige) {
			entity1 = (Guige) o;
			if (this.getPRODUCT_ID().equals(entity1.getPRODUCT_ID())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hashes the same single field that equals compares, so equal objects land in one hash bucket;
	 * a null ID hashes to 0.
	 */
	@Override
	public int hashCode() {
		return PRODUCT_ID == null ? 0 : PRODUCT_ID.hashCode();
	}
}
