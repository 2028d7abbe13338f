package com.calbenor.util;

import android.content.Context;

import app.common.core.ui.my.SettingCacheClickListener;

/**
 * Clears the app's cache: the files in its internal and external cache folders, as the settings
 * screen of the app does.
 */
public class CleanMessageUtil {

	public static void clearAllCache(Context context) {
		SettingCacheClickListener.deleteChildren(context.getCacheDir());
		SettingCacheClickListener.deleteChildren(context.getExternalCacheDir());
	}
}
