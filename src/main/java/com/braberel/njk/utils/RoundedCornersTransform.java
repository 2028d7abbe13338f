package com.braberel.njk.utils;

import android.content.Context;

import com.braberel.njk.view.widget.GlideRoundTransform;

/**
 * Rounds the chosen corners of a loaded picture by a radius in pixels.
 */
public class RoundedCornersTransform extends GlideRoundTransform {

    public RoundedCornersTransform(Context context, float px) {
        super(px, CornerType.ALL);
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        setCorners(leftTop, rightTop, leftBottom, rightBottom);
    }
}
