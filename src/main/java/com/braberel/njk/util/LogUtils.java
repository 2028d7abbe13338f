package com.braberel.njk.util;

import android.util.Log;

/**
 * The old screens' log lines, under one tag.
 */
public class LogUtils {

    private static final String TAG = "njk";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
