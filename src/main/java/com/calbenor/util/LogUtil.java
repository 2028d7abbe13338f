package com.calbenor.util;

import android.util.Log;

/**
 * Log lines under the app's tag, or under the tag given.
 */
public class LogUtil {
	private static final String TAG = "njk";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
