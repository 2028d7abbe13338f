/*
 * Turns a login JSON object into a LoginBean, returning null when the input is null or when any of
 * the six expected keys cannot be read.
 */
package com.braberel.other.json;

import com.braberel.other.bean.LoginBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginJson {
	public static LoginBean login(JSONObject jsonObj) {
		LoginBean bean = null;
		if (jsonObj == null) {
			return null;
		} else {
			try {
				bean = new LoginBean();
				bean.setUserId(jsonObj.getString("userId"));
				bean.setUserName(jsonObj.getString("userName"));
				bean.setVip(jsonObj.getString("vip"));
				bean.setMsg(jsonObj.getString("msg"));
				bean.setUuid(jsonObj.getString("uuid"));
				bean.setIsAdmin(jsonObj.getBoolean("isAdmin"));
			} catch (JSONException e) {
				// The half-filled bean is dropped, so callers get either a complete bean or null.
				bean = null;
			}
			return bean;
		}
	}
}
