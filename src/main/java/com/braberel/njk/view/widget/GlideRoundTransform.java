/*
 * A Glide bitmap transformation that uses one radius in pixels and leaves each corner either at
 * that radius or square. The corner flags and the radius also go into the disk cache key, so
 * pictures rounded differently are cached apart.
 */
package com.braberel.njk.view.widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.braberel.njk.MyApplication;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Rounds the corners of a loaded picture: all four, or those chosen through setCorners.
 */
public class GlideRoundTransform extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    private final float radius;
    private boolean topLeft = true, topRight = true, bottomLeft = true, bottomRight = true;

    /**
     * @param dp corner radius in dp
     */
    public GlideRoundTransform(int dp) {
        // Converts dp to pixels through the application instance, which must already be set when
        // this runs.
        this(ViewUtils.dp2px(MyApplication.instance, dp), CornerType.ALL);
    }

    /**
     * @param px corner radius in pixels
     */
    public GlideRoundTransform(float px, CornerType type) {
        radius = px;
    }

    protected void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's roundedCorners takes topLeft, topRight, bottomRight, bottomLeft in that order,
        // hence the bottom two swap places here; setCorners(true, true, false, false) with radius
        // 8 gives 8, 8, 0, 0.
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft ? radius : 0, topRight ? radius : 0,
                bottomRight ? radius : 0, bottomLeft ? radius : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With radius 8 and all corners on, the class name is followed by 8.0truetruetruetrue.
        messageDigest.update((getClass().getName() + radius + topLeft + topRight + bottomLeft + bottomRight)
                .getBytes(Charset.forName("UTF-8")));
    }
}
