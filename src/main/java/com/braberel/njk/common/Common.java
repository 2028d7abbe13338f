package com.braberel.njk.common;

import android.os.Environment;

import com.braberel.njk.api.ApiManager;
import com.braberel.other.bean.ShopEntity;
import com.braberel.other.bean.UserEntity;

import java.util.ArrayList;

/**
 * Globals of the screens that reach the server through HttpTool. The picture viewer's statics
 * (imageToSeeList, selectIndex, imageToSeeIshowSave, imageToSeeIshowDetele) and DIR_IMAGES are
 * ApiManager's, inherited: the screens on ApiManager set them there before opening the same viewer.
 */
public class Common extends ApiManager {
	/** The logged-in user, kept on disk by UserEntity.saveToLocal and read back by UserEntity.toRead. */
	public static UserEntity currUser;

	/** The shop's cart, kept on disk by ShopEntity.saveToLocal and read back by ShopEntity.toRead. */
	public static ArrayList<ShopEntity> shopCar;

	public static String DIR_CACHE = Environment.getExternalStorageDirectory() + "/njk/cache/";

	/** The push channel the login sends as CHANNELID. */
	public static String CHANNEL_ID = "";

	/** The version the welcome screen compares with the one saved, and the update check sends. */
	public static String versionCode = "1.0";

	/** Whether an unread dot shows, and on which tab: 0 activities, 1 reminders. */
	public static boolean isShow;
	public static int isShowTag;

	// Broadcast actions between screens
	public static final String FRAGMENT_ONE_WODEDIANZHAN = "com.braberel.njk.FRAGMENT_ONE_WODEDIANZHAN";
	public static final String FRAGMENT_TWO_WODEDIANZHAN = "com.braberel.njk.FRAGMENT_TWO_WODEDIANZHAN";
	public static final String UPHONGDIAN = "com.braberel.njk.UPHONGDIAN";
	public static final String ZHIBOFATIE = "com.braberel.njk.ZHIBOFATIE";
	public static final String TIWEN = "com.braberel.njk.TIWEN";
	public static final String GENXINTIWEN = "com.braberel.njk.GENXINTIWEN";
	public static final String GENXIN = "com.braberel.njk.GENXIN";
	public static final String BAOPINPINGJIA = "com.braberel.njk.BAOPINPINGJIA";
	public static final String FAWENZHANG = "com.braberel.njk.FAWENZHANG";
	public static final String TOUCHUAN = "com.braberel.njk.TOUCHUAN";
	public static final String TOUCHUAN1 = "com.braberel.njk.TOUCHUAN1";

	// Alipay merchant settings: placeholders, this app has no Alipay account here
	public static final String ZFB_PARTNER = "";
	public static final String ZFB_SELLER = "";
	public static final String ZFB_HUIDIAO = "";
	public static final String ZFB_PRIVATE = "";
}
