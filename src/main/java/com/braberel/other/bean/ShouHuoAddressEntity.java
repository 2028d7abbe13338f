/*
 * An immutable delivery address built from one JSON object by getInstance; it is Serializable, so
 * it can be written and read as one object through Java serialization.
 */
package com.braberel.other.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

//商城的收货地址：mainaddress 为省市区，address 为详细地址，default_address 为 "1" 时是默认地址
public class ShouHuoAddressEntity implements Serializable {
	private String id;
	private String consignee;
	private String tel;
	private String mainaddress;
	private String address;
	/**
	 * Kept as the server's text, so a check compares it with the string "1" rather than a number.
	 */
	private String default_address;

	public String getId() {
		return id;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getTel() {
		return tel;
	}

	public String getMainaddress() {
		return mainaddress;
	}

	public String getAddress() {
		return address;
	}

	public String getDefault_address() {
		return default_address;
	}

	public ShouHuoAddressEntity(String id, String consignee, String tel, String mainaddress, String address,
			String default_address) {
		this.id = id;
		this.consignee = consignee;
		this.tel = tel;
		this.mainaddress = mainaddress;
		this.address = address;
		this.default_address = default_address;
	}

	/**
	 * All six keys must be present, because getString throws JSONException on a missing key, so
	 * one incomplete address fails this parse.
	 */
	public static ShouHuoAddressEntity getInstance(JSONObject ob) throws JSONException {
		return new ShouHuoAddressEntity(ob.getString("id"), ob.getString("consignee"), ob.getString("tel"),
				ob.getString("mainaddress"), ob.getString("address"), ob.getString("default_address"));
	}
}
