package g.k.a.b.b.b;

import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.braberel.njk.bean.MoveAreaList;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Locale;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The view and settings helpers under their short names (the same helpers as ViewUtils), and the
 * size of the app's caches.
 */
public class a {
    public static void B(Context context, String msg) {
        ViewUtils.showToast(context, msg);
    }

    public static int d(Context context, float dp) {
        return ViewUtils.dp2px(context, dp);
    }

    public static MoveAreaList i(Context context) {
        return ViewUtils.loadAreaList(context);
    }

    public static int j(Context context) {
        return ViewUtils.getScreenWidth(context);
    }

    public static String k(Context context, String key, String defValue) {
        return ViewUtils.getString(context, key, defValue);
    }

    /**
     * The size of the internal and external cache folders, e.g. "0B", "12.50KB", "3.20MB".
     */
    public static String l(Context context) {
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

    public static void o(String tag, String msg) {
        ViewUtils.logDebug(tag, msg);
    }

    public static void u(Context context, TextView view) {
        ViewUtils.setNumberFont(context, view);
    }

    public static void z(Context context, Consumer<Boolean> onResult, Consumer<Throwable> onError) {
        ViewUtils.showShareDialog(context, onResult, onError);
    }
}
