/*
 * Loads images with Glide into views, reached through one shared instance. Each method first
 * checks that the host activity or fragment can still take a load, and otherwise only logs.
 * Rounded variants convert a dp radius to pixels and apply a GlideRoundTransform on all corners.
 * The long-picture method fetches the image itself, then picks a subsampling view for very tall
 * bitmaps or a plain ImageView for everything else.
 */
package com.braberel.njk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.view.widget.GlideRoundTransform;

public class GlideLoadUtils {

    /**
     * Log tag shared by every skipped-load message.
     */
    private String TAG = "ImageLoader";

    /**
     * Holder-class idiom: the instance is created on first call, and JVM class initialisation
     * makes that creation happen once.
     */
    public static GlideLoadUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    private static class GlideLoadUtilsHolder {
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }

    public void glideLoad(Context context, String path, ImageView iv) {

        // The context must be an Activity, since it is cast before the destroyed check; a null
        // context only logs.
        if (null != context && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(path).into(iv);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    public void glideLoad(Activity activity, String path, ImageView iv, boolean isRoundImage) {

        // The activity must be non-null; a destroyed activity is skipped instead of starting a
        // Glide request on it.
        if (!activity.isDestroyed()) {
            if (isRoundImage) {
                // Fixed 10 dp corner radius, converted to pixels for the transform.
                RequestOptions options = new RequestOptions()
                        .optionalTransform(new GlideRoundTransform(ViewUtils.dp2px(activity, 10), GlideRoundTransform.CornerType.ALL));
                Glide.with(activity).load(path).apply(options).into(iv);
            } else {
                Glide.with(activity).load(path).into(iv);
            }
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * @param diipSize 使用圆角,dip圆角大小
     */
    public void glideLoad(Activity activity, String path, ImageView iv, int diipSize) {

        if (!activity.isDestroyed()) {

            // The caller's dp radius is converted to pixels; corners are rounded on all four
            // sides.
            RequestOptions options = new RequestOptions()
                    .optionalTransform(new GlideRoundTransform(ViewUtils.dp2px(activity, diipSize), GlideRoundTransform.CornerType.ALL));
            Glide.with(activity).load(path).apply(options).into(iv);

        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * @param defaultImg 占位、空地址及加载失败时显示的图片id
     * @param diipSize   使用圆角,dip圆角大小
     */
    public void glideLoad(Activity activity, String path, ImageView iv, int defaultImg, int diipSize) {

        if (!activity.isDestroyed()) {

            RequestOptions options = new RequestOptions()
                    .optionalTransform(new GlideRoundTransform(ViewUtils.dp2px(activity, diipSize), GlideRoundTransform.CornerType.ALL));
            // One drawable covers the in-progress, null-path and failed-load states.
            options.placeholder(defaultImg).fallback(defaultImg).error(defaultImg);
            Glide.with(activity).load(path).apply(options).into(iv);

        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }


    /**
     * @param url      图片地址
     * @param customIv 自定义图片
     * @param defultIv 默认图片
     */
    public void glideLoadLongPicture(final Activity ac, final String url, final SubsamplingScaleImageView customIv, final ImageView defultIv) {
        if (!ac.isDestroyed()) {
            // Loads into a custom target so the decoded size can be inspected before choosing
            // which view shows it.
            Glide.with(ac).load(url).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Non-bitmap drawables (such as animated GIFs) go to the plain ImageView.
                    if (!(resource instanceof BitmapDrawable)) {
                        Glide.with(ac).load(url).into(defultIv);
                        return;
                    }
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    //高度超过宽度3倍时按长图显示
                    if (bitmap.getHeight() > (3 * bitmap.getWidth())) {
                        displayLongPic(bitmap, customIv);
                    } else {
                        // Short images are requested again by URL straight into the plain
                        // ImageView rather than reusing the decoded bitmap.
                        Glide.with(ac).load(url).into(defultIv);
                    }
                }
            });
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Configures the subsampling view for scrolling a tall image: panning and quick scale on,
     * pinch zoom off, with a 100 ms double-tap zoom.
     */
    private void displayLongPic(Bitmap bitmap, SubsamplingScaleImageView customIv) {
        customIv.setQuickScaleEnabled(true);
        customIv.setZoomEnabled(false);
        customIv.setPanEnabled(true);
        customIv.setDoubleTapZoomDuration(100);
        customIv.setMinimumScaleType(2);
        customIv.setDoubleTapZoomDpi(2);
        // Passes the already decoded bitmap as a cached source with an initial state of scale 0,
        // center (0,0) and orientation 0.
        customIv.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
    }


    public void glideLoad(androidx.fragment.app.Fragment fragment, String url, ImageView iv) {

        // Loads only while the fragment is attached, judged by a non-null host activity.
        if (fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment).load(url).into(iv);
        } else {
            Log.i(TAG, "Picture loading failed,fragment is null");
        }
    }


    public void glideLoad(android.app.Fragment fragment, String url, ImageView iv) {

        // Same attachment check for the framework Fragment type, which Glide accepts through its
        // own overload.
        if (fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment).load(url).into(iv);
        } else {
            Log.i(TAG, "Picture loading failed,android.app.Fragment is null");
        }
    }

}
