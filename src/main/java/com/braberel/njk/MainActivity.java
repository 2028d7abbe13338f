/*
 * Hosts four fragment pages in a pager that can't be swiped and starts the first network calls.
 * initView links the tab bar to the pages through TabLayoutMediator and recolors the status bar on
 * each page change. If a goodsId was passed in, it opens a goods detail screen. It then queues
 * cart-count, user-info and, when enabled, device-report requests. onBackPressed needs two presses
 * within backPressInterval to exit, and onNewIntent switches tabs on an instance that already
 * exists.
 */
package com.braberel.njk;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.luck.picture.lib.immersive.LightStatusBarUtils;
import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.base.BaseActivity;

import shared.kit.base.ui.view.util.ViewUtils;
import app.main.core.adapter.CouponPagerAdapter;
import app.main.core.fragment.ShopFragment;
import app.main.core.fragment.CommunityFragment;
import app.main.core.fragment.CertificateFragment;
import app.main.core.fragment.MineFragment;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import app.main.core.CartCountCallback;
import app.main.core.CartErrorHandler;
import app.main.core.UserErrorHandler;
import app.main.core.DeviceReportSuccess;
import app.main.core.DeviceReportError;
import app.main.core.UserInfoCallback;
import app.main.core.TabConfigStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public List<Fragment> fragments;
    /**
     * titles and icons line up by index with fragments: entry 0 of each goes with ShopFragment,
     * and entry 3 with MineFragment.
     */
    public ArrayList<String> titles;
    public ArrayList<Drawable> icons;
    // 字段定义
    public long backPressInterval = 3000; // 按下返回键两次的最大时间间隔
    public long lastBackPressTime = 0; // 上一次按下返回键的时间

    /**
     * Static, so one value covers every MainActivity instance; when it is false, initView skips
     * the device report.
     */
    public static boolean deviceReportEnabled=true;

    @Override
    public void initView() {
        LightStatusBarUtils.setLightStatusBar(MainActivity.this, false);
        topBarView.removeAllViews();
        fragments = new ArrayList<>();
        fragments.add(new ShopFragment());
        fragments.add(new CommunityFragment());
        fragments.add(new CertificateFragment());
        fragments.add(new MineFragment());

        titles = new ArrayList<>();
        titles.add("商城");
        titles.add("社区");
        titles.add("查证号");
        titles.add("我的");
        icons = new ArrayList<>();
        icons.add(context.getDrawable(R.drawable.seletor_main_1));
        icons.add(context.getDrawable(R.drawable.seletor_main_2));
        icons.add(context.getDrawable(R.drawable.seletor_main_3));
        icons.add(context.getDrawable(R.drawable.seletor_main_4));


        View view = View.inflate(context, R.layout.activity_main, null);
        contentView.addView(view);
        viewPager = findViewById(R.id.vp_main);
        tabLayout = findViewById(R.id.tl_main);

        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The adapter has to be set before the mediator's attach below, which rejects a pager with
        // no adapter.
        viewPager.setAdapter(new CouponPagerAdapter(this, fragments));


        // autoRefresh true rebuilds the tabs when the adapter's data changes; smoothScroll false
        // makes a tab tap jump straight to its page.
        new TabLayoutMediator(tabLayout, viewPager, true, false, new TabConfigStrategy(this)).attach();

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages 0 and 3 use base_color with the light flag off, and pages 1 and 2 use
                // background with it on; any other position leaves the status bar unchanged.
                switch (position) {
                    case 0:
                        getWindow().setStatusBarColor(getResources().getColor(R.color.base_color));
                        LightStatusBarUtils.setLightStatusBar(MainActivity.this, false);
                        break;
                    case 1:
                    case 2:
                        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
                        LightStatusBarUtils.setLightStatusBar(MainActivity.this, true);
                        break;
                    case 3:
                        getWindow().setStatusBarColor(getResources().getColor(R.color.base_color));
                        LightStatusBarUtils.setLightStatusBar(MainActivity.this, false);
                        break;
                }
            }
        });


        // 禁用 ViewPager2 页面左右滑动
        viewPager.setUserInputEnabled(false);

        // 获取传递过来的 goodsId
        Intent intent = getIntent();
        String goodsId = intent.getStringExtra("goodsId");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so the detail
        // screen opens on top of this one only for a non-empty id.
        if (!TextUtils.isEmpty(goodsId)) {
            // 启动商品详情页面
            Intent detailIntent = new Intent(context, GoodsDetailActivity.class);
            detailIntent.putExtra("goodsId", goodsId);
            startActivity(detailIntent);
        }




        // The requests are queued asynchronously, so initView returns before any answer arrives;
        // the success callbacks are given this activity.
        ApiClient.getInstance().getService().getCartCount()
                .enqueue(new ApiCallback<>(new CartCountCallback(MainActivity.this),new CartErrorHandler()));

        // 获取用户信息
        ApiClient.getInstance().getService().getUserInfo()
                .enqueue(new ApiCallback<>(new UserInfoCallback(MainActivity.this),new UserErrorHandler()));

        if(deviceReportEnabled) {
            //app上报设备信息
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("appVersionName", ViewUtils.getAppVersionName(context));
            // The parts are joined with slashes, e.g. brand "acme", model "X1" and release "13"
            // give "acme/X1/13".
            String phoneModel = Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE;
            hashMap.put("phoneModel", phoneModel);
            ApiClient.getInstance().getService()
                    .reportDevice(buildRequestBody(hashMap))
                    .enqueue(new ApiCallback<>(new DeviceReportSuccess(), new DeviceReportError()));
        }

    }


    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at 10000 ms records 10000. A second press at 12500 is 2500 apart, within 3000, so
        // it exits. A press at 14000 would be 4000 apart and only show the toast again.
        if (currentTime - lastBackPressTime > backPressInterval) {
            ViewUtils.showToast(context, "再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * In this class the "index" extra is read in onNewIntent, so it picks a tab when the intent
     * reaches an existing instance.
     */
    public static void startWithIndex(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Activity已经存在
        int index = intent.getIntExtra("index", 0);
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        tab.select();

    }


}
