package common.support.util.helper;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import g.n.a.g0.ApiClient;
import g.n.a.g0.ApiService;

import java.util.HashMap;
import java.util.List;

import shared.app.main.widget.LoadingHelper;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Small helpers of the screens: grid item sizes, input text, request parameter maps, string
 * builders, list tails, text colours and drawable loading.
 */
public class GlideUtils {
    /**
     * The width of one of columns items across width px, after marginDp (the side paddings plus the
     * gaps between the items) is taken off.
     */
    public static int getItemWidth(Context context, float marginDp, int width, int columns) {
        return (width - ViewUtils.dp2px(context, marginDp)) / columns;
    }

    /**
     * The input's text without leading and trailing blanks.
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * A map of the given key, value, key, value ... pairs, for a request body.
     */
    public static HashMap<String, Object> mapOf(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The parameters of a request made for the signed-in user. The user is known to the server by
     * the token ApiClient sends with every call, so the map starts empty for the caller to fill.
     */
    public static HashMap<String, Object> createParams(Object user, Context context) {
        return mapOf();
    }

    /**
     * Shows the loading dialog and hands back the service, for a call whose callbacks close it.
     */
    public static ApiService getApiService(LoadingHelper loading, Context context) {
        loading.show(context);
        return ApiClient.getInstance().getService();
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The n-th item from the end of the list (1 is the last).
     */
    public static <T> T getFromEnd(List<T> list, int n) {
        return list.get(list.size() - n);
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void loadDrawable(Context context, int drawableRes, ImageView imageView) {
        Glide.with(context).load(drawableRes).into(imageView);
    }
}
