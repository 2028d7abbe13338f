/*
 * Holds one user's data, builds it from a JSON object, and persists a single instance to a cache
 * file through Java serialization. saveToLocal writes and toRead reads the same file, "nuser.data"
 * under Common.DIR_CACHE, so that name must stay identical in both methods. getInstance fills
 * every field except the login flag, which stays false until setLogin is called. That flag is
 * serialized along with the rest.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Serializable is what lets saveToLocal write the whole object with
 * ObjectOutputStream; every field is a String or a boolean, so all of them are written.
 */
public class UserEntity implements Serializable{
	
	/**
	 * Not a constructor parameter or JSON key: it defaults to false and changes only through
	 * setLogin, yet it is saved to and restored from the cache file.
	 */
	private boolean isLogin;

	private String username;
	
	private String password;

	private String IMG ;// 头像
	

	private String SEX ;// 性别
	
	private String USER_ID ;// 用户id
	
	private String VIP ;// 是否为vip

	private String NAME ;// 用户姓名

	private String ENAME ;// 用户昵称

	private String EPHONE ;// 用户手机号
	
	private String WEIXIN ;// 用户微信
	
	private String UNIONID ;// 微信unionid
	
	

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}
	
	

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}
	
	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

	public String getVIP() {
		return VIP;
	}

	public void setVIP(String vIP) {
		VIP = vIP;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getENAME() {
		return ENAME;
	}

	public void setENAME(String eNAME) {
		ENAME = eNAME;
	}

	public String getEPHONE() {
		return EPHONE;
	}

	public void setEPHONE(String ePHONE) {
		EPHONE = ePHONE;
	}

	public String getWEIXIN() {
		return WEIXIN;
	}

	public void setWEIXIN(String wEIXIN) {
		WEIXIN = wEIXIN;
	}

	public String getUNIONID() {
		return UNIONID;
	}

	public void setUNIONID(String uNIONID) {
		UNIONID = uNIONID;
	}

	public UserEntity() {
		super();
	}

	public UserEntity(String username, String password, String iMG,
			String sEX, String uSER_ID, String vIP, String nAME,
			String ENAME, String ePHONE, String wEIXIN, String uNIONID) {
		super();
		this.username = username;
		this.password = password;
		IMG = iMG;
		SEX = sEX;
		USER_ID = uSER_ID;
		VIP = vIP;
		NAME = nAME;
		this.ENAME = ENAME;
		EPHONE = ePHONE;
		WEIXIN = wEIXIN;
		UNIONID = uNIONID;
	}

	/**
	 * Unlike the other keys, "username" and "password" are lowercase. JSON keys are
	 * case-sensitive, and a missing key throws JSONException before the constructor runs.
	 */
	public static UserEntity getInstance(JSONObject ob) throws JSONException {
		return new UserEntity(
				ob.getString("username"),
				ob.getString("password"),
				ob.getString("IMG"),
				ob.getString("SEX"),
				ob.getString("USER_ID"),
				ob.getString("VIP"),
				ob.getString("NAME"),
				ob.getString("ENAME"),
				ob.getString("EPHONE"),
				ob.getString("WEIXIN"),
				ob.getString("UNIONID")
		);
	}
	public static void saveToLocal(UserEntity data) {
		try {
			// Creates the cache directory and any missing parent directories on first use, so the
			// later FileOutputStream has a place to write.
			File file = new File(Common.DIR_CACHE);
			if (!file.exists()) {
				file.mkdirs();
			}
			// Removes any earlier copy before writing, so the file holds only this one serialized
			// object.
			File sdFile = new File(Common.DIR_CACHE, "nuser.data");
			if (sdFile.exists()) {
				sdFile.delete();
			}
			FileOutputStream fos = new FileOutputStream(sdFile);
			// The inner finally closes the file stream even when writeObject throws. On success,
			// closing oos also closes fos, and the second close has no further effect.
			try {
				ObjectOutputStream oos = new ObjectOutputStream(
						fos);
				oos.writeObject(data);
				oos.close();
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从本地缓存文件读取并实例化用户实体类，读取失败时返回null
	 */
	public static UserEntity toRead() {

		// Stays null unless both readObject and the cast succeed.
		UserEntity user = null;
		File sdFile = new File(Common.DIR_CACHE,"nuser.data");
		try {
			FileInputStream fis = new FileInputStream(sdFile);
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				user = (UserEntity) ois.readObject();
				ois.close();
			} finally {
				fis.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return user;
	}

	
}
