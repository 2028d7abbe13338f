/*
 * Sets up process-wide services once per app start. When the class loads, it installs the default
 * pull-to-refresh header and footer. attachBaseContext installs multidex, and onCreate then builds
 * a static Room database and the shared image loader. It also pins the font scale of its own
 * resources at 1.0.
 */
package com.braberel.njk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDex;
import androidx.room.Room;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.db.AppDatabase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.main.core.RefreshFooterCreator;
import app.main.core.RefreshHeaderCreator;

public class MyApplication extends Application {
    // 添加全局静态变量
    public static AppDatabase database;

    /**
     * Assigned in onCreate, so it is null for any code that runs before then.
     */
    public static Application instance;


    // 静态代码块，在类加载时执行
    static {
        // 设置刷新头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new RefreshHeaderCreator());
        // 设置刷新底部
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new RefreshFooterCreator());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing in this earliest hook lets classes from secondary dex files load before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance=  this;
        Context context = getApplicationContext();

        // The static field gives the whole process one database, and the migration lets an
        // existing version 1 file upgrade to version 2.
        database =  Room.databaseBuilder(context, AppDatabase.class, "searchHistory.db")
                .addMigrations(AppDatabase.MIGRATION_1_2)
                .build();
        // The older screens' image loader, set up once for the whole app.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));




    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Example: a system font scale of 1.3 is reset to 1.0, so sp-sized text draws at its
        // default size; at 1.0 the update is skipped.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


}
