package shared.kit.base.ui.view.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braberel.njk.bean.CityBean;
import com.braberel.njk.bean.MoveAreaList;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * View, display and settings helpers shared by the screens.
 */
public class ViewUtils {
    /**
     * The SharedPreferences file the app keeps its settings in (the login token among them).
     */
    public static final String SP_NAME = "sp_name_njk";
    public static final String AREA_ASSET = "address1.json";

    private static Typeface numberFont;
    private static MoveAreaList areaList;

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Sets the app's number font (condensed sans) on a text view: prices, counts, phone numbers, times.
     */
    public static void setNumberFont(Context context, TextView view) {
        if (numberFont == null) {
            numberFont = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        }
        view.setTypeface(numberFont);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static String getSavedString(Context context, String key, String defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    /**
     * The province/city/area lists, built once from the area table in the assets (address1.json:
     * province, city and district rows of id i, name n and parent id p) and kept for the process;
     * null when the asset can't be read.
     */
    public static synchronized MoveAreaList loadAreaList(Context context) {
        if (areaList == null) {
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(AREA_ASSET), StandardCharsets.UTF_8)) {
                JsonObject table = JsonParser.parseReader(reader).getAsJsonObject();
                List<CityBean> provinces = nodes(table, "province", null);
                List<List<CityBean>> cities = new ArrayList<>();
                List<List<List<CityBean>>> areas = new ArrayList<>();
                for (CityBean province : provinces) {
                    List<CityBean> provinceCities = nodes(table, "city", province.getNodeCode());
                    List<List<CityBean>> provinceAreas = new ArrayList<>();
                    for (CityBean city : provinceCities) {
                        provinceAreas.add(nodes(table, "district", city.getNodeCode()));
                    }
                    cities.add(provinceCities);
                    areas.add(provinceAreas);
                }
                MoveAreaList list = new MoveAreaList();
                list.setProvinceList(provinces);
                list.setCityList(cities);
                list.setAreaList(areas);
                areaList = list;
            } catch (Exception e) {
                Log.e("ViewUtils", "area list", e);
            }
        }
        return areaList;
    }

    /**
     * The rows of one level of the area table, those under parent only when it is given.
     */
    public static List<CityBean> nodes(JsonObject table, String level, String parent) {
        List<CityBean> nodes = new ArrayList<>();
        for (JsonElement element : table.getAsJsonArray(level)) {
            JsonObject row = element.getAsJsonObject();
            if (parent == null || parent.equals(row.get("p").getAsString())) {
                CityBean node = new CityBean();
                node.setNodeCode(row.get("i").getAsString());
                node.setNodeName(row.get("n").getAsString());
                nodes.add(node);
            }
        }
        return nodes;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The size of the internal and external cache folders, e.g. "0B", "12.50KB", "3.20MB".
     */
    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += size(context.getExternalCacheDir());
        }
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    public static void loadHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }

    /**
     * JPEG bytes of the bitmap, the quality lowered step by step until they fit in maxBytes (or the
     * lowest quality is reached).
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Asks for the storage permission that saving a share image needs, then hands the answer
     * (granted or not) to onResult; a failure, or an exception thrown by onResult, goes to onError.
     * From Android 10 on, saving a picture needs no permission, so the answer is given at once.
     */
    public static void showShareDialog(Context context, Consumer<Boolean> onResult, Consumer<Throwable> onError) {
        try {
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                onResult.accept(true);
            } else {
                PermissionFragment fragment = new PermissionFragment();
                fragment.permission = permission;
                fragment.onResult = onResult;
                fragment.onError = onError;
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
            }
        } catch (Throwable t) {
            try {
                onError.accept(t);
            } catch (Exception e) {
                Log.e("ViewUtils", "permission", e);
            }
        }
    }

    /**
     * Requests one permission for its activity and removes itself once the answer is in.
     */
    public static class PermissionFragment extends Fragment {
        public String permission;
        public Consumer<Boolean> onResult;
        public Consumer<Throwable> onError;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (onResult == null) {
                // Brought back by the system without its callbacks: nobody waits for the answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(new String[]{permission}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            try {
                onResult.accept(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            } catch (Throwable t) {
                try {
                    onError.accept(t);
                } catch (Exception e) {
                    Log.e("ViewUtils", "permission", e);
                }
            }
        }
    }
}
