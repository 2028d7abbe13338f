package com.braberel.njk.util;

import android.app.Activity;

public class ImageUtil {

    /**
     * True when the activity is gone or going, so that Glide, which refuses a destroyed activity, is not asked.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
