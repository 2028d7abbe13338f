/*
 * Handles the answer of getNewLaunchPage. The body goes through readMap and Gson into a
 * SplashBean. A non-empty image URL shows that image, and a non-empty sourceId shows the details
 * control. Any failure leaves the splash and countdown as they were.
 */
package g.n.a;

import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.R;
import com.braberel.njk.SplashActivity;
import com.braberel.njk.bean.SplashBean;
import com.google.gson.Gson;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.njk.app.image.ImageLoader;

/**
 * Shows the launch page the server holds over the default splash. When it points at a goods
 * (sourceId), "查看详情" leaves for that goods.
 */
public class LaunchPageSuccessListener implements ApiCallback.OnSuccess<String> {
    public final SplashActivity activity;

    public LaunchPageSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        SplashBean bean;
        // readMap throws for a status other than 1, and a malformed body throws while parsing.
        // Either way the method returns and the default splash stays.
        try {
            bean = new Gson().fromJson(ApiClient.readMap(data), SplashBean.class);
        } catch (Exception e) {
            return;
        }
        // Gson gives null when the answer has no "map".
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getLaunchImgUrl())) {
            activity.netLayout.setVisibility(View.VISIBLE);
            // splash_default is the placeholder while the image loads and the fallback if it
            // fails.
            ImageLoader.loadImage(activity, bean.getLaunchImgUrl(), activity.netImage, R.drawable.splash_default);
        }
        if (!TextUtils.isEmpty(bean.getSourceId())) {
            activity.lookLayout.setVisibility(View.VISIBLE);
            // The countdown and skip control call navigateNext with null. This control passes the
            // sourceId instead.
            activity.lookLayout.setOnClickListener(v -> activity.navigateNext(bean.getSourceId()));
        }
    }
}
