/*
 * Hosts four fragments in a swipeable pager, with four radio buttons kept in step as a bottom
 * indicator: a page change checks its button, and a checked button moves the pager. On Android 7.0
 * and later the status bar is recolored each time, with index 3 getting its own color and a light
 * status bar. An int posted on the EventBus sets the visibility of tv_xiaoxi, an Intent's "flag"
 * extra picks the page, and back must be pressed twice within four seconds to close. A worker
 * thread with its own Looper runs SDK setup and is stopped in onDestroy.
 */
package com.braberel.njk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.adapter.MainPageAdapter;
import com.braberel.njk.view.fragment.MyFragment;
import com.braberel.njk.view.fragment.OneFragment;
import com.braberel.njk.view.fragment.ThreeFragment;
import com.braberel.njk.view.fragment.ZoneTabFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity implements OneFragment.CallBack {
    @BindView(R.id.vp_activity_main)
    ViewPager vpActivityMain;
    @BindView(R.id.rb_navigation_1)
    RadioButton rbNavigation1;
    @BindView(R.id.rb_navigation_2)
    RadioButton rbNavigation2;
    @BindView(R.id.rb_navigation_3)
    RadioButton rbNavigation3;
    @BindView(R.id.rb_navigation_4)
    RadioButton rbNavigation4;
    @BindView(R.id.tv_xiaoxi)
    TextView tv_xiaoxi;

    /**
     * Index here is the pager position and matches the index in radioButtons; homeCallBack casts
     * index 1 to ZoneTabFragment, so the order set in initView must hold.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<RadioButton> radioButtons = new ArrayList<>();
    /**
     * One receiver instance, registered once for each of four actions.
     */
    private BroadcastReceiver ListBroadcastReceiver;
    /**
     * Written by the worker thread and read on the main thread in onDestroy, hence volatile; it
     * stays null until that thread has called Looper.prepare().
     */
    private volatile Looper workLooper;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pager);
        setTheme(R.style.AppTheme);
        ButterKnife.bind(this);
        // Registration lets onEventVisibility receive posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initView();
        registerListBroadcastReceivergengXXXX();
        setBackEnable(false);
        // Runs this init off the main thread. Looper.prepare() lets any Handler built here without
        // an explicit looper be created instead of throwing. Looper.loop() then keeps the thread
        // running its queue until onDestroy quits it.
        new Thread() {
            @Override
            public void run() {
                //必须调用Looper.prepare()
                Looper.prepare();
                // Kept so onDestroy can call quit(), which makes Looper.loop() below return and
                // the thread end.
                workLooper = Looper.myLooper();

                CustomActivityOnCrash.install(getApplicationContext());
                MobSDK.init(getApplicationContext());
                WXAPIFactory.createWXAPI(getApplicationContext(), null);

                Looper.loop();
            }
        }.start();
    }

    private void initView() {
        radioButtons.add(rbNavigation1);
        radioButtons.add(rbNavigation2);
        radioButtons.add(rbNavigation3);
        radioButtons.add(rbNavigation4);

        fragments.add(new OneFragment());
        fragments.add(new ZoneTabFragment());
        fragments.add(new ThreeFragment());
        fragments.add(new MyFragment());
        // With four pages a limit of four keeps every page alive, since no page is more than three
        // positions from another, so fragments are never destroyed when swiped away.
        vpActivityMain.setOffscreenPageLimit(fragments.size());
        vpActivityMain.setAdapter(new MainPageAdapter(getSupportFragmentManager(), fragments));
        vpActivityMain.addOnPageChangeListener(new PageChangeListener());
        // Called after the pager listener is set; initIndicator explains why its first check does
        // not move the pager.
        initIndicator();
    }

    /**
     * 注册
     */
    private void registerListBroadcastReceivergengXXXX() {
        ListBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        registerReceiver(ListBroadcastReceiver, new IntentFilter("xxxx"));
        registerReceiver(ListBroadcastReceiver, new IntentFilter("yhq"));
        registerReceiver(ListBroadcastReceiver, new IntentFilter("gz"));
        registerReceiver(ListBroadcastReceiver, new IntentFilter("xxhd"));

    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra gives 0, the first page; ViewPager clamps values outside 0 to 3 to
            // the nearest page.
            int flag = intent.getIntExtra("flag", 0);
            vpActivityMain.setCurrentItem(flag);
        }
    }

    private void initIndicator() {
        for (int i = 0; i < radioButtons.size(); i++) {
            // setChecked runs before the listener is attached, so this initial check of button 0
            // fires no PageCheckListener call.
            if (i == 0)
                radioButtons.get(i).setChecked(true);
            else
                radioButtons.get(i).setChecked(false);
            radioButtons.get(i).setOnCheckedChangeListener(new PageCheckListener());
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Unchecking fires PageCheckListener with false, which it ignores. The status bar code
            // runs for every j, so it ends on the j == 3 branch; the final check of button i then
            // fires PageCheckListener, which sets the color for i. Example: i = 0 leaves the bar
            // white.
            for (int j = 0; j < radioButtons.size(); j++) {
                radioButtons.get(j).setChecked(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && j != 3) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && j == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Window window = getWindow();
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.appzhuse3));
                    }
                }

            }
            // The loop just unchecked this button, so this call always changes its state and
            // reaches PageCheckListener; its setCurrentItem(i, false) targets the page already
            // shown.
            radioButtons.get(i).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    private class PageCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean b) {
            if (b) {
                // The button's tag must hold its page index as a decimal string; a null tag throws
                // NullPointerException and non-numeric text throws NumberFormatException.
                int pos = Integer.valueOf(view.getTag().toString());
                // No smooth scroll; onPageSelected then runs only if the page really changes.
                vpActivityMain.setCurrentItem(pos, false);
                // Only Android 7.0 (API 24) and up; position 3 gets appzhuse3 with the light
                // status bar flag, every other position gets white.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && pos != 3) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && pos == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Window window = getWindow();
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.appzhuse3));
                    }
                }
            }
        }
    }

    /**
     * Returns to the first page without animation; does nothing if already there.
     */
    public void back() {
        if (vpActivityMain.getCurrentItem() != 0)
            vpActivityMain.setCurrentItem(0, false);

    }

    /**
     * True during the four seconds after a first back press; a second press inside that window
     * finishes the activity.
     */
    private boolean isBack = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isBack) {
                    OkHttpUtils.getInstance().cancelTag(this);
                    finish();
                } else {
                    OkHttpUtils.getInstance().cancelTag(this);
                    MyToast.show(getApplicationContext(), "再按一次退出", 0);
                    isBack = true;
                    // Handler() binds to the main thread's Looper, since key events arrive there.
                    // Example: presses at 0 s and 3 s close the activity; presses at 0 s and 5 s
                    // show the toast twice.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isBack = false;
                        }
                    }, 4000);
                }
                // Back is always consumed here, so the base handling never sees it; other keys go
                // to super.
                return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Receives any int posted to the default EventBus and passes it straight to setVisibility, so
     * it should be View.VISIBLE, INVISIBLE or GONE.
     */
    @Subscriber
    public void onEventVisibility(int visibility) {
        tv_xiaoxi.setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity. Also stops bus delivery to this destroyed
        // instance, and ends the init thread's loop.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        if (workLooper != null) workLooper.quit();
    }

    /**
     * The home page's shortcuts open the community page at their tab.
     */
    @Override
    public void homeCallBack(int pos) {
        // Moves the pager with smooth scrolling; the fragment instance is then taken from the
        // list, not from the pager.
        vpActivityMain.setCurrentItem(1);
        ((ZoneTabFragment) fragments.get(1)).checkPos(pos);
    }
}
