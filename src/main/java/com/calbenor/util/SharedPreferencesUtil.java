package com.calbenor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写工具类，数据保存在"userInfo"文件中，
 * 字符串值经过简单的异或处理后保存。
 * 
 */
public class SharedPreferencesUtil {

	/**
	 * 每个字符与6异或，加密与解密是同一操作。
	 */
	private static String encryption(String s) {
		char[] ch = s.toCharArray();
		for (int i = 0; i < ch.length; i++) {
			ch[i] = (char) (ch[i] ^ 6);
		}
		return new String(ch);
	}

	/**
	 * 存储键值对.
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	private static void setParam(Context context, String key, String value) {
		SharedPreferences.Editor sped = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE).edit();
		value = encryption(value);
		sped.putString(key, value);
		sped.commit();
	}

	/**
	 * 取出键值对.
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @return String
	 */
	private static String getParam(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String str = sp.getString(key, "");
		str = encryption(str);
		return str;
	}

	/**
	 * 存储键值对.
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	private static void setParam(Context context, String key, boolean value) {
		SharedPreferences.Editor sped = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE).edit();
		sped.putBoolean(key, value);
		sped.commit();
	}

	/**
	 * 取出键值对.
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @return boolean
	 */
	private static boolean getbooleanParam(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}

	/**
	 * 保存用户id到sp中
	 * 
	 * @param context
	 *            上下文
	 * @param userId
	 *            用户id
	 */
	public static void setUserId(Context context, String userId) {
		setParam(context, "userId", userId);

	}

	/**
	 * 从sp中取出userid.
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserId(Context context) {
		return getParam(context, "userId");

	}

	/**
	 * 保存用户账号到sp中.
	 * 
	 * @param context
	 *            上下文
	 * @param userName
	 *            用户账号
	 */
	public static void setUserName(Context context, String userName) {
		setParam(context, "username", userName);
	}

	/**
	 * 从sp中取出userName.
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserName(Context context) {
		return getParam(context, "username");

	}

	/**
	 * 保存姓名到sp中.
	 * 
	 * @param context
	 *            上下文
	 * @param userName
	 *            姓名
	 */
	public static void setName(Context context, String userName) {
		setParam(context, "name", userName);
	}

	/**
	 * 从sp中取出姓名.
	 * 
	 * @param context
	 * @return
	 */
	public static String getName(Context context) {
		return getParam(context, "name");

	}

	/**
	 * 保存密码到sp中.
	 * 
	 * @param context
	 *            上下文
	 * @param password
	 *            密码
	 */
	public static void setPassword(Context context, String password) {
		setParam(context, "password", password);
	}

	/**
	 * 从sp中取出密码.
	 * 
	 * @param context
	 * @return
	 */
	public static String getPassword(Context context) {
		return getParam(context, "password");

	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param boolea
	 *            是否已登录
	 */
	public static void setBoolean(Context context, boolean boolea) {
		setParam(context, "islogin", boolea);
	}

	/**
	 * 取出登录状态。已登录返回true，否则返回false
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getBoolean(Context context) {
		return getbooleanParam(context, "islogin");

	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param ShequName
	 *            小区名
	 */
	public static void setShequName(Context context, String ShequName) {
		setParam(context, "ShequName", ShequName);
	}

	/**
	 * 将小区名从sp文件中拿出来
	 * 
	 * @param context
	 * @return
	 */
	public static String getShequName(Context context) {
		return getParam(context, "ShequName");

	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param ShequCode
	 *            小区编码
	 */
	public static void setShequCode(Context context, String ShequCode) {
		setParam(context, "ShequCode", ShequCode);
	}

	/**
	 * 将小区编码从sp文件中拿出来
	 * 
	 * @param context
	 * @return
	 */
	public static String getShequCode(Context context) {
		return getParam(context, "ShequCode");

	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param Position
	 *            位置
	 */
	public static void setPosition(Context context, String Position) {
		setParam(context, "Position", Position);
	}

	/**
	 * 将位置从sp文件中拿出来
	 * 
	 * @param context
	 * @return
	 */
	public static String getPosition(Context context) {
		return getParam(context, "Position");

	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param b
	 *            通知
	 */
	public static void setTongzhi(Context context, boolean b) {
		setParam(context, "tongzhi", b);
	}

	public static boolean getTongzhi(Context context) {
		return getbooleanParam(context, "tongzhi");

	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param b
	 *            振动
	 */
	public static void setVibrator(Context context, boolean b) {
		setParam(context, "vibrator", b);
	}

	public static boolean getVibrator(Context context) {
		return getbooleanParam(context, "vibrator");

	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param b
	 *            声音
	 */
	public static void setMediaPlayer(Context context, boolean b) {
		setParam(context, "MediaPlayer", b);
	}

	public static boolean getMediaPlayer(Context context) {
		return getbooleanParam(context, "MediaPlayer");

	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param value
	 *            声音文件路径
	 */
	public static void setMediaPath(Context context, String value) {
		setParam(context, "mediapath", value);
	}

	public static String getMediaPath(Context context) {
		return getParam(context, "mediapath");

	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param value
	 *            声音序号，以字符串保存
	 */
	public static void setMediaIndex(Context context, int value) {
		setParam(context, "mediaindex", Integer.toString(value));
	}

	public static String getMediaIndex(Context context) {
		return getParam(context, "mediaindex");

	}

	public static void setQidongtu(Context context, String Qidongtu) {
		setParam(context, "Qidongtu", Qidongtu);
	}

	public static String getQidongtu(Context context) {
		return getParam(context, "Qidongtu");

	}

	public static void setChengji(Context context, String Chengji) {
		setParam(context, "Chengji", Chengji);
	}

	public static String getChengji(Context context) {
		return getParam(context, "Chengji");

	}

	public static void setShijuanid(Context context, String Shijuanid) {
		setParam(context, "Shijuanid", Shijuanid);
	}

	public static String getShijuanid(Context context) {
		return getParam(context, "Shijuanid");

	}

	public static void setQidong(Context context, String Qidong) {
		setParam(context, "Qidong", Qidong);
	}

	public static String getQidong(Context context) {
		return getParam(context, "Qidong");

	}

	public static void setQID(Context context, String QID) {
		setParam(context, "QID", QID);
	}

	public static String getQID(Context context) {
		return getParam(context, "QID");

	}
}
