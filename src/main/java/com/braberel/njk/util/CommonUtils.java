package com.braberel.njk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.njk.BuildConfig;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The old screens' shared helpers: clicks, keyboard, texts, times and sums, pictures and their upload.
 */
public class CommonUtils {

    private static final int MIN_CLICK_DELAY = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * False for a click that comes within a second of the one before, so that a double tap acts once.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean allowed = now - lastClickTime >= MIN_CLICK_DELAY || now < lastClickTime;
        lastClickTime = now;
        return allowed;
    }

    /**
     * JPEG bytes of the bitmap in at most maxKb kilobytes (a WeChat share thumbnail takes 32).
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        return ViewUtils.compressBitmap(bitmap, maxKb * 1024);
    }

    /**
     * The badge beside a user's name: the expert one, the one of a user's label, or none (0).
     */
    public static int getImageResId(Integer expertStatus, String labelName) {
        if (expertStatus != null && expertStatus == 1) {
            return R.drawable.label_expert;
        }
        return TextUtils.isEmpty(labelName) ? 0 : R.drawable.label_user;
    }

    /**
     * Puts the drawable (none for 0) at the right of the text.
     */
    public static void setTextDrawableRight(Context context, TextView textView, int resId) {
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawablePadding(ViewUtils.dp2px(context, 4));
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * A time of "yyyy-MM-dd HH:mm:ss" told as how long ago; the date itself after a week, the text as it is
     * when it is no such time.
     */
    public static String getTimeStr1(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return getDateFormat("yyyy-MM-dd", date);
    }

    public static String getDateFormat(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * A name for an upload: the time to the hundredth of a second, then random digits, 20 characters.
     */
    public static String getNowTime() {
        return (getDateFormat("yyyyMMddHHmmssSS", new Date()) + Math.random()).replace(".", "").substring(0, 20);
    }

    /**
     * The text of a piece of HTML: scripts, styles and tags taken out.
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .trim();
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static void hindKey(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hindKey(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /**
     * Hides the keyboard that a dialog's input opened.
     */
    public static void hideSoftKeyboard(Activity activity, Dialog dialog) {
        View focus = dialog.getCurrentFocus();
        hindKey(activity, focus != null ? focus : dialog.getWindow().getDecorView());
    }

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static long mul(long v1, long v2) {
        return v1 * v2;
    }

    /**
     * v1 / v2 to two decimals.
     */
    public static double div(double v1, double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A count or a sum of money with at most two decimals and no trailing zeros (3.0 gives "3").
     */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * A number without ".0" when it is whole.
     */
    public static String doubleTrans1(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Plays a video full screen; without a video, shows the picture in the image viewer.
     */
    public static void startVideo(Activity activity, String videoUrl, String imgUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            ApiManager.imageToSeeList.clear();
            ApiManager.imageToSeeList.add(imgUrl);
            ApiManager.selectIndex = 0;
            activity.startActivity(new Intent().setClassName(activity, "com.braberel.njk.activity.ImageToSeeActivity"));
        } else {
            Jzvd.startFullscreenDirectly(activity, JzvdStd.class, videoUrl, "");
        }
    }

    /**
     * Opens the profile of the user who wrote an item (a question, post or comment bean): the extras that
     * screen reads, taken from the bean's fields of those names.
     */
    public static void startActivity(Context context, Object item) {
        JsonObject bean = new Gson().toJsonTree(item).getAsJsonObject();
        String nickName = text(bean, "nickName");
        String expertStatus = text(bean, "expertStatus");
        context.startActivity(new Intent().setClassName(context, "com.braberel.njk.view.mexiangguan.Meqitarenxinxi")
                .putExtra("userId", text(bean, "userId"))
                .putExtra("userImg", text(bean, "userImg"))
                .putExtra("nickName", nickName != null ? nickName : text(bean, "userName"))
                .putExtra("labelName", text(bean, "labelName"))
                .putExtra("expertStatus", expertStatus == null ? 0 : Integer.parseInt(expertStatus)));
    }

    /**
     * A field's value as text; numbers without a trailing ".0" (Gson reads an untyped 5 as 5.0).
     */
    private static String text(JsonObject bean, String name) {
        JsonElement value = bean.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        if (value.getAsJsonPrimitive().isNumber()) {
            return new BigDecimal(value.getAsString()).stripTrailingZeros().toPlainString();
        }
        return value.getAsString();
    }

    /**
     * The Qiniu upload host: this app's own server (host and port of BuildConfig.BASE_URL), over http.
     */
    public static Configuration uploadConfiguration() {
        URI base = URI.create(BuildConfig.BASE_URL);
        String host = base.getPort() < 0 ? base.getHost() : base.getHost() + ":" + base.getPort();
        return new Configuration.Builder().zone(new FixedZone(new String[]{host})).useHttps(false).build();
    }

    public interface QiNiuCallback {
        /**
         * @param list one map a picture, its name to its address
         */
        void onSuccess(List<HashMap<String, String>> list);

        void onError(String error);
    }

    /**
     * Uploads the pictures of pathList (one map a picture, its name to a local path; an address that is
     * already on the web is kept) and hands back each name with its address, or the first failure.
     */
    public static void uploadImages(String token, final List<HashMap<String, String>> pathList, final QiNiuCallback callback) {
        final List<HashMap<String, String>> result = new ArrayList<>();
        final boolean[] failed = {false};
        UploadManager uploadManager = new UploadManager(uploadConfiguration());
        int uploads = 0;
        for (HashMap<String, String> map : pathList) {
            for (final Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue().contains("http:") || entry.getValue().contains("https:")) {
                    result.add(picture(entry.getKey(), entry.getValue()));
                    continue;
                }
                uploads++;
                uploadManager.put(new File(entry.getValue()), getNowTime() + ".png", token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (failed[0]) {
                            return;
                        }
                        if (!info.isOK()) {
                            failed[0] = true;
                            callback.onError(info.error);
                            return;
                        }
                        result.add(picture(entry.getKey(), BuildConfig.BASE_URL + "files/" + key));
                        if (result.size() == pathList.size()) {
                            callback.onSuccess(result);
                        }
                    }
                }, null);
            }
        }
        if (uploads == 0) {
            callback.onSuccess(result);
        }
    }

    private static HashMap<String, String> picture(String name, String address) {
        HashMap<String, String> map = new HashMap<>();
        map.put(name, address);
        return map;
    }
}
