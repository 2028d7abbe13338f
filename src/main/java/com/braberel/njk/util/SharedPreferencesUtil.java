/*
 * Persists user session values and cached screen data in the private "userInfo" preferences file
 * through pairs of public static setters and getters, each fixed to one key. String values pass
 * through a per-character XOR with 6 when written and again when read, which restores the original
 * because applying the same XOR twice cancels out; booleans are stored as they are. Every write is
 * committed synchronously, and reading a key that was never written returns an empty string or
 * false. A value can only be read back under the exact key it was written with, and keys differ by
 * letter case.
 */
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
        // Each char is XORed with 6 on its own, so the length is kept and the call is its own
        // inverse: 'a' (0x61) becomes 'g' (0x67), and 'g' turns back into 'a'. A null source
        // throws NullPointerException here, so every String setter rejects null.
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
        // Every accessor reopens the same "userInfo" file; renaming it here but not in the other
        // methods would split the data across two files.
        SharedPreferences sp = context.getSharedPreferences("userInfo",  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        value = encryption(value);
        editor.putString(key, value);
        // commit blocks until the write finishes, so a getter called right after the setter sees
        // the new value.
        editor.commit();
    }

    /**
     * 读字符型
     */
    private static String getParam(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("userInfo",  Context.MODE_PRIVATE);
        // A missing key yields the default "", which the XOR leaves empty, so getters return ""
        // rather than null for values that were never set.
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
        // Booleans skip the XOR step and are stored in plain form.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 读boolean型
     */
    private static boolean getbooleanParam(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("userInfo",  Context.MODE_PRIVATE);
        // Keys that were never set read as false.
        boolean value = sp.getBoolean(key, false);
        return value;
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
        // Returns "" if no user id was ever stored, so callers should test for an empty string
        // rather than null.
        String userId = getParam(context, "userId");
        return userId;
    }
    /**
     * isFirst and isCheck are kept as strings rather than booleans, so they go through the XOR and
     * read back as "" when unset.
     */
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
        String isCheck = getParam(context, "isCheck");
        return isCheck;
    }

    public static void setUserName(Context context, String value) {
        // The key is lowercase "username"; any other casing would be a separate entry.
        setParam(context, "username", value);
    }

    public static String getUserName(Context context) {
        String userName = getParam(context, "username");
        return userName;
    }

    public static void setName(Context context, String value) {
        setParam(context, "name", value);
    }

    public static String getName(Context context) {
        String name = getParam(context, "name");
        return name;
    }
    /**
     * 存密码
     */
    public static void setPassword(Context context, String password) {
        // Stored through the same XOR transform as every other string value.
        setParam(context, "password", password);
    }

    /**
     * 读密码
     */
    public static String getPassword(Context context) {
        String password = getParam(context, "password");
        return password;
    }
    /**
     * 存是否登陆状态
     *
     * @param islogin true,flase
     */
    public static void setBoolean(Context context, boolean islogin) {
        // Login state uses the key "islogin" and the boolean path, so getBoolean returns false
        // until this has been called with true.
        setParam(context, "islogin", islogin);
    }

    /**
     * 读是否登陆
     */
    public static boolean getBoolean(Context context) {
        return getbooleanParam(context, "islogin");
    }
    public static void setDid(Context context, String did) {
        setParam(context, "Did", did);
    }

    /**
     * Reads the key "Did" written by setDid; unlike the other readers, this method has no get
     * prefix.
     */
    public static String Did(Context context) {
        String did = getParam(context, "Did");
        return did;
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
    /**
     * The whole response string is stored under one key, and each call replaces the previous value
     * completely.
     */
    public static void setCommunityList(Context context, String response) {
        setParam(context, "communityList", response);
    }

    public static String getCommunityList(Context context) {
        String communityList = getParam(context, "communityList");
        return communityList;
    }
    public static void setCommunityBanner(Context context, String response) {
        setParam(context, "communityBanner", response);
    }

    public static String getCommunityBanner(Context context) {
        String communityBanner = getParam(context, "communityBanner");
        return communityBanner;
    }

    /**
     * homeBanner and homeList are separate keys, so either one can be updated without touching the
     * other.
     */
    public static void setHomeBanner(Context context, String response) {
        setParam(context, "homeBanner", response);
    }

    public static String getHomeBanner(Context context) {
        String homeBanner = getParam(context, "homeBanner");
        return homeBanner;
    }

    public static void setHomeList(Context context, String response) {
        setParam(context, "homeList", response);
    }

    public static String getHomeList(Context context) {
        String homeList = getParam(context, "homeList");
        return homeList;
    }

    public static void setActivityList(Context context, String response) {
        setParam(context, "activityList", response);
    }

    public static String getActivityList(Context context) {
        String activityList = getParam(context, "activityList");
        return activityList;
    }

    public static void setNicheng(Context context, String nicheng) {
        setParam(context, "Nicheng", nicheng);
    }

    public static String getNicheng(Context context) {
        String nicheng = getParam(context, "Nicheng");
        return nicheng;
    }

    /**
     * Each setter overwrites any earlier value for its key; no history is kept and nothing is
     * merged.
     */
    public static void setKphone(Context context, String kphone) {
        setParam(context, "Kphone", kphone);
    }

    public static String getKphone(Context context) {
        String kphone = getParam(context, "Kphone");
        return kphone;
    }

    public static void setGwc(Context context, String gwc) {
        setParam(context, "Gwc", gwc);
    }

    public static String getGwc(Context context) {
        String gwc = getParam(context, "Gwc");
        return gwc;
    }
    public static void setYe(Context context, String ye) {
        setParam(context, "Ye", ye);
    }

    public static String getYe(Context context) {
        String ye = getParam(context, "Ye");
        return ye;
    }

    /**
     * The Zfmoney and Zffs accessors are interleaved; each setter pairs with the getter that uses
     * the same key, "Zfmoney" or "Zffs".
     */
    public static void setZfmoney(Context context, String zfmoney) {
        setParam(context, "Zfmoney", zfmoney);
    }

    public static String getZffs(Context context) {
        String zffs = getParam(context, "Zffs");
        return zffs;
    }

    public static void setZffs(Context context, String zffs) {
        setParam(context, "Zffs", zffs);
    }

    public static String getZfmoney(Context context) {
        String zfmoney = getParam(context, "Zfmoney");
        return zfmoney;
    }

    public static void setZfnum(Context context, String zfnum) {
        setParam(context, "Zfnum", zfnum);
    }

    public static String getZfnum(Context context) {
        String zfnum = getParam(context, "Zfnum");
        return zfnum;
    }

    public static void setKyJf(Context context, String kyJf) {
        setParam(context, "KyJf", kyJf);
    }

    public static String getKyJf(Context context) {
        String kyJf = getParam(context, "KyJf");
        return kyJf;
    }
    public static void setClientid(Context context, String clientid) {
        setParam(context, "Clientid", clientid);
    }

    public static String getClientid(Context context) {
        String clientid = getParam(context, "Clientid");
        return clientid;
    }

    public static void setGzs(Context context, String gzs) {
        setParam(context, "Gzs", gzs);
    }

    public static String getGzs(Context context) {
        String gzs = getParam(context, "Gzs");
        return gzs;
    }

    public static void setJzs(Context context, String jzs) {
        setParam(context, "Jzs", jzs);
    }

    public static String getJzs(Context context) {
        String jzs = getParam(context, "Jzs");
        return jzs;
    }

    public static void setZrq(Context context, String zrq) {
        setParam(context, "Zrq", zrq);
    }

    public static String getZrq(Context context) {
        String zrq = getParam(context, "Zrq");
        return zrq;
    }
    public static void setZszt(Context context, String zszt) {
        setParam(context, "Zszt", zszt);
    }

    public static String getZszt(Context context) {
        String zszt = getParam(context, "Zszt");
        return zszt;
    }

    /**
     * Stored as a plain string like the rest; whatever time format the caller passes is kept as
     * is, with no parsing here.
     */
    public static void setLoginPermissionsTime(Context context, String response) {
        setParam(context, "LoginPermissionsTime", response);
    }
    public static String getLoginPermissionsTime(Context context) {
        String loginPermissionsTime = getParam(context, "LoginPermissionsTime");
        return loginPermissionsTime;
    }
}
