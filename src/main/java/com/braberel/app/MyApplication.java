/*
 * Sets the static isFirstLaunch flag to true each time the application process is created.
 */
package com.braberel.app;

import android.app.Application;

public class MyApplication extends Application {
	//是否第一次启动
    public static boolean isFirstLaunch = false;

    @Override
    public void onCreate() {
        isFirstLaunch = true;
        super.onCreate();
    }

}
