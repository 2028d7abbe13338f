package com.braberel.njk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    /**
     * 加密解密
     *
     * @param source 传入是否需要加密的字符串
     * @return 加密或解密后的字符串
     */
    private static String encryption(String source) {
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ 6);
        }
        return new String(chars);
    }

    /**
     * 存字符型
     */
    private static void setParam(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("userInfo",  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        value = encryption(value);
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 读字符型
     */
    private static String getParam(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("userInfo",  Context.MODE_PRIVATE);
        String name = sp.getString(key, "");
        name = encryption(name);
        return name;
    }

    /**
     * 存boolean型
     */
    private static void setParam(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("userInfo",  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 读boolean型
     */
    private static boolean getbooleanParam(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("userInfo",  Context.MODE_PRIVATE);
        boolean islogin = sp.getBoolean(key, false);
        return islogin;
    }

    /**
     * 存用户编号ID
     */
    public static void setUserId(Context context, String userId) {
        setParam(context, "userId", userId);
    }

    /**
     * 读用户编号ID
     */
    public static String getUserId(Context context) {
        String userId = getParam(context, "userId");
        return userId;
    }
    public static void setIsFirst(Context context, String isFirst) {
        setParam(context, "isFirst", isFirst);
    }

    public static String getIsFirst(Context context) {
        String isFirst = getParam(context, "isFirst");
        return isFirst;
    }

    public static void setIsCheck(Context context, String value) {
        setParam(context, "isCheck", value);
    }

    public static String getIsCheck(Context context) {
        String str = getParam(context, "isCheck");
        return str;
    }

    public static void setUserName(Context context, String value) {
        setParam(context, "username", value);
    }

    public static String getUserName(Context context) {
        String str = getParam(context, "username");
        return str;
    }

    public static void setName(Context context, String value) {
        setParam(context, "name", value);
    }

    public static String getName(Context context) {
        String str = getParam(context, "name");
        return str;
    }
    /**
     * 存密码
     */
    public static void setPassword(Context context, String password) {
        setParam(context, "password", password);
    }

    /**
     * 读密码
     */
    public static String getPassword(Context context) {
        String str = getParam(context, "password");
        return str;
    }
    /**
     * 存是否登陆状态
     *
     * @param islogin true,flase
     */
    public static void setBoolean(Context context, boolean islogin) {
        setParam(context, "islogin", islogin);
    }

    /**
     * 读是否登陆
     */
    public static boolean getBoolean(Context context) {
        return getbooleanParam(context, "islogin");
    }
    public static void setDid(Context context, String userId) {
        setParam(context, "Did", userId);
    }

    public static String Did(Context context) {
        String userId = getParam(context, "Did");
        return userId;
    }
    public static void setTouxiang(Context context, String touxiang) {
        setParam(context, "Touxiang", touxiang);
    }
    public static String getTouxiang(Context context) {
        String iconUrl = getParam(context, "Touxiang");
        return iconUrl;
    }

    public static void setVip(Context context, String level) {
        setParam(context, "Vip", level);
    }
    public static String getVip(Context context) {
        String vip = getParam(context, "Vip");
        return vip;
    }
    public static void setCommunityList(Context context, String response) {
        setParam(context, "communityList", response);
    }

    public static String getCommunityList(Context context) {
        String str = getParam(context, "communityList");
        return str;
    }
    public static void setCommunityBanner(Context context, String response) {
        setParam(context, "communityBanner", response);
    }

    public static String getCommunityBanner(Context context) {
        String str = getParam(context, "communityBanner");
        return str;
    }

    public static void setHomeBanner(Context context, String response) {
        setParam(context, "homeBanner", response);
    }

    public static String getHomeBanner(Context context) {
        String str = getParam(context, "homeBanner");
        return str;
    }

    public static void setHomeList(Context context, String response) {
        setParam(context, "homeList", response);
    }

    public static String getHomeList(Context context) {
        String str = getParam(context, "homeList");
        return str;
    }

    public static void setActivityList(Context context, String response) {
        setParam(context, "activityList", response);
    }

    public static String getActivityList(Context context) {
        String str = getParam(context, "activityList");
        return str;
    }

    public static void setNicheng(Context context, String userId) {
        setParam(context, "Nicheng", userId);
    }

    public static String getNicheng(Context context) {
        String str = getParam(context, "Nicheng");
        return str;
    }

    public static void setKphone(Context context, String userId) {
        setParam(context, "Kphone", userId);
    }

    public static String getKphone(Context context) {
        String str = getParam(context, "Kphone");
        return str;
    }

    public static void setGwc(Context context, String userId) {
        setParam(context, "Gwc", userId);
    }

    public static String getGwc(Context context) {
        String str = getParam(context, "Gwc");
        return str;
    }
    public static void setYe(Context context, String userId) {
        setParam(context, "Ye", userId);
    }

    public static String getYe(Context context) {
        String str = getParam(context, "Ye");
        return str;
    }

    public static void setZfmoney(Context context, String userId) {
        setParam(context, "Zfmoney", userId);
    }

    public static String getZffs(Context context) {
        String str = getParam(context, "Zffs");
        return str;
    }

    public static void setZffs(Context context, String userId) {
        setParam(context, "Zffs", userId);
    }

    public static String getZfmoney(Context context) {
        String str = getParam(context, "Zfmoney");
        return str;
    }

    public static void setZfnum(Context context, String userId) {
        setParam(context, "Zfnum", userId);
    }

    public static String getZfnum(Context context) {
        String str = getParam(context, "Zfnum");
        return str;
    }

    public static void setKyJf(Context context, String userId) {
        setParam(context, "KyJf", userId);
    }

    public static String getKyJf(Context context) {
        String str = getParam(context, "KyJf");
        return str;
    }
    public static void setClientid(Context context, String userId) {
        setParam(context, "Clientid", userId);
    }

    public static String getClientid(Context context) {
        String str = getParam(context, "Clientid");
        return str;
    }

    public static void setGzs(Context context, String userId) {
        setParam(context, "Gzs", userId);
    }

    public static String getGzs(Context context) {
        String str = getParam(context, "Gzs");
        return str;
    }

    public static void setJzs(Context context, String userId) {
        setParam(context, "Jzs", userId);
    }

    public static String getJzs(Context context) {
        String str = getParam(context, "Jzs");
        return str;
    }

    public static void setZrq(Context context, String userId) {
        setParam(context, "Zrq", userId);
    }

    public static String getZrq(Context context) {
        String str = getParam(context, "Zrq");
        return str;
    }
    public static void setZszt(Context context, String userId) {
        setParam(context, "Zszt", userId);
    }

    public static String getZszt(Context context) {
        String str = getParam(context, "Zszt");
        return str;
    }

    public static void setLoginPermissionsTime(Context context, String response) {
        setParam(context, "LoginPermissionsTime", response);
    }
    public static String getLoginPermissionsTime(Context context) {
        String str = getParam(context, "LoginPermissionsTime");
        return str;
    }
}
