/*
 * Holds one topic item as five text fields. getInstance reads each key from a JSON object and
 * passes the values by position to the full constructor; the empty constructor and setters are the
 * alternative.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题下面的item
 * 
 *
 */
public class Zhuanti_item {
	
	private String FID              ;//id
	private String POST             ;//主讲人
	/**
	 * This field and the two below carry no meaning within this class; they hold whatever the
	 * like-named JSON keys supply.
	 */
	private String POST_SPECIAL_TYPE_ID ;
	private String ORDE_BY          ;
	private String TYPE_NAME        ;
	
	
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		FID = fID;
	}
	public String getPOST() {
		return POST;
	}
	public void setPOST(String pOST) {
		POST = pOST;
	}
	public String getPOST_SPECIAL_TYPE_ID() {
		return POST_SPECIAL_TYPE_ID;
	}
	public void setPOST_SPECIAL_TYPE_ID(String pOST_SPECIAL_TYPE_ID) {
		POST_SPECIAL_TYPE_ID = pOST_SPECIAL_TYPE_ID;
	}
	public String getORDE_BY() {
		return ORDE_BY;
	}
	public void setORDE_BY(String oRDE_BY) {
		ORDE_BY = oRDE_BY;
	}
	public String getTYPE_NAME() {
		return TYPE_NAME;
	}
	public void setTYPE_NAME(String tYPE_NAME) {
		TYPE_NAME = tYPE_NAME;
	}
	/**
	 * The five String parameters come in a fixed order, and a swap still compiles, so keep this
	 * constructor and getInstance aligned.
	 */
	public Zhuanti_item(String fID, String pOST,
			String pOST_SPECIAL_TYPE_ID, String oRDE_BY, String tYPE_NAME) {
		super();
		FID = fID;
		POST = pOST;
		POST_SPECIAL_TYPE_ID = pOST_SPECIAL_TYPE_ID;
		ORDE_BY = oRDE_BY;
		TYPE_NAME = tYPE_NAME;
	}
	/**
	 * Leaves all five fields null.
	 */
	public Zhuanti_item() {
		super();
	}
	/**
	 * An absent key makes getString throw JSONException, and no item is returned.
	 */
	public static Zhuanti_item getInstance(JSONObject ob) throws JSONException {
		Zhuanti_item zd = null;
		zd = new Zhuanti_item(
				ob.getString("FID"),
				ob.getString("POST"),
				ob.getString("POST_SPECIAL_TYPE_ID"),
				ob.getString("ORDE_BY"),
				ob.getString("TYPE_NAME")
				);
		return zd;
	}
	
	
}
