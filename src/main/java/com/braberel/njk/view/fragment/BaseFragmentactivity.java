/*
 * An activity base that applies shared window defaults. These are a hidden soft keyboard with pan
 * adjustment, dark status-bar icons, a font scale pinned at 1.0, and an image loader set up with
 * the default configuration. On Android 8 and up, translucent or floating activities get
 * fixOrientation before creation and ignore later orientation requests.
 */
package com.braberel.njk.view.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.braberel.njk.utils.UiUtils;

public class BaseFragmentactivity extends FragmentActivity {
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so the change is in place when the activity is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this))
            UiUtils.fixOrientation(this);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//软键盘默认隐藏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//修改顶部状态栏颜色全局
        // setSoftInputMode replaces the earlier mode, so this call keeps it hidden and adds pan
        // adjustment.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//各个activity自动适应软键盘切进去的时候
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));//使用SDK的默认配置
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Pins fontScale at 1.0 so the system font-size setting does not change text size. The
        // configuration is rewritten only when the scale differs.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Uses the same condition as onCreate; matching activities drop every orientation request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this))
            return;
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Here the status-bar placeholder is always hidden, unlike the fragment bases that size it.
     */
    public void initStatusBar(View statusBarView) {
        statusBarView.setVisibility(View.GONE);
    }
}
