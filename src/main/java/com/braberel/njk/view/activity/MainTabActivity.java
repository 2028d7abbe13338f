/*
 * Swaps four fragments inside one container under a BottomNavigationView, using show and hide so
 * each fragment keeps its state once created. pos holds the current tab index from 0 to 3; every
 * selection sets it, then hideAllFragment and showFragment act on it in one transaction. pos is
 * saved across recreation, and onAttachFragment refills the fragment fields when the system
 * restores them. Umeng events are logged per tab and on resume and pause, back must be pressed
 * twice within four seconds to exit, and a worker thread with its own Looper runs MobSDK setup
 * until onDestroy quits it.
 */
package com.braberel.njk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.braberel.njk.R;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.fragment.MyFragment;
import com.braberel.njk.view.fragment.OneFragment;
import com.braberel.njk.view.fragment.ThreeFragment;
import com.braberel.njk.view.fragment.ZoneTabFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.simple.eventbus.EventBus;

public class MainTabActivity extends BaseActivity implements OneFragment.CallBack, BottomNavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * Each stays null until its tab is first shown or the fragment manager reattaches it.
     */
    private OneFragment homeFragment;
    private MyFragment myFragment;
    private ThreeFragment threeFragment;
    private ZoneTabFragment zoneTabFragment;
    /**
     * Replaced on every selection; showFragment commits it once.
     */
    FragmentTransaction transaction;
    private int pos;
    private BroadcastReceiver ListBroadcastReceiver;
    /**
     * Written on the worker thread and read in onDestroy on the main thread; null until
     * Looper.prepare() has run.
     */
    private volatile Looper workLooper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        setTheme(R.style.AppTheme);
        ButterKnife.bind(this);
        // Must run before the selection below so a restored pos picks the tab.
        initStateData(savedInstanceState);
        registerListBroadcastReceivergengXXXX();
        navigation.setOnNavigationItemSelectedListener(this);
        navigation.setItemIconTintList(null);
        // Selecting an item calls onNavigationItemSelected, which sets pos again and shows that
        // tab's fragment.
        navigation.setSelectedItemId(navigation.getMenu().getItem(pos).getItemId());
        MobclickAgent.onEvent(this, "ZoneEventId", "社区");
        EventBus.getDefault().register(this);
        new Thread() {
            @Override
            public void run() {
                //必须调用Looper.prepare()
                Looper.prepare();
                workLooper = Looper.myLooper();
                MobSDK.init(getApplicationContext());

                Looper.loop();
            }
        }.start();
        // Runs after the restored selection, so onCreate always ends on index 1. Example: a
        // restored pos of 3 shows MyFragment, then this switches to ZoneTabFragment and sets pos
        // to 1.
        navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("pos", pos);
        super.onSaveInstanceState(outState);
    }

    protected void initStateData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pos = savedInstanceState.getInt("pos", 0);
        }
    }


    /**
     * On recreation the restored fragments attach during super.onCreate, so these fields are set
     * before any tab is shown and showFragment calls show instead of adding a second copy.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof OneFragment) {
            homeFragment = (OneFragment) fragment;
        } else if (fragment instanceof ZoneTabFragment) {
            zoneTabFragment = (ZoneTabFragment) fragment;
        } else if (fragment instanceof ThreeFragment) {
            threeFragment = (ThreeFragment) fragment;
        } else if (fragment instanceof MyFragment) {
            myFragment = (MyFragment) fragment;
        }
        super.onAttachFragment(fragment);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra gives 0; getItem throws for an index outside the menu.
            pos = intent.getIntExtra("flag", 0);
            navigation.setSelectedItemId(navigation.getMenu().getItem(pos).getItemId());
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Committed with commitAllowingStateLoss in showFragment, so a selection after
        // onSaveInstanceState does not throw, though that change may be lost on restore.
        transaction = getSupportFragmentManager().beginTransaction();
        switch (item.getItemId()) {
            case R.id.homeFragment:
                // pos is set before hiding because hideAllFragment skips the fragment at pos.
                pos = 0;
                hideAllFragment(transaction);
                showFragment(transaction, false);
                MobclickAgent.onEvent(this, "homeEventId", "商城");
                return true;
            case R.id.fastFragment:
                pos = 1;
                hideAllFragment(transaction);
                showFragment(transaction, false);
                MobclickAgent.onEvent(this, "ZoneEventId", "社区");
                return true;
            case R.id.postFragment:
                pos = 2;
                hideAllFragment(transaction);
                showFragment(transaction, false);
                MobclickAgent.onEvent(this, "findEventId", "查证号");
                return true;
            case R.id.myFragment:
                pos = 3;
                hideAllFragment(transaction);
                showFragment(transaction, false);
                MobclickAgent.onEvent(this, "myEventId", "我的");

                return true;
        }
        // An unknown id leaves the item unselected and the transaction uncommitted.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 101 with RESULT_OK re-selects the current tab, which reruns the listener
        // and re-shows its fragment.
        if (resultCode == RESULT_OK && requestCode == 101) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(pos).getItemId());

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showFragment(FragmentTransaction transaction, boolean isInit) {
        switch (pos) {
            case 0:
                // The first visit creates and adds the fragment; later visits only show it.
                // Example: selecting tab 2 twice adds ThreeFragment once, then shows it.
                if (homeFragment == null) {
                    homeFragment = new OneFragment();
                    transaction.add(R.id.home_container, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                if (zoneTabFragment == null) {
                    zoneTabFragment = new ZoneTabFragment();
                    transaction.add(R.id.home_container, zoneTabFragment);
                } else {
                    transaction.show(zoneTabFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                if (threeFragment == null) {
                    threeFragment = new ThreeFragment();
                    transaction.add(R.id.home_container, threeFragment);
                } else {
                    transaction.show(threeFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.home_container, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    public void hideAllFragment(FragmentTransaction transaction) {
        // Each existing fragment other than the one at pos is hidden; fragments not yet created
        // are skipped.
        if (homeFragment != null && pos != 0) {
            transaction.hide(homeFragment);
        }

        if (zoneTabFragment != null && pos != 1) {
            transaction.hide(zoneTabFragment);
        }

        if (threeFragment != null && pos != 2) {
            transaction.hide(threeFragment);
        }
        if (myFragment != null && pos != 3) {
            transaction.hide(myFragment);
        }

    }

    private boolean isBack = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same two-press exit as MainActivity: the first press shows a toast and arms
                // isBack for 4000 ms.
                if (isBack) {
                    OkHttpUtils.getInstance().cancelTag(this);
                    finish();
                } else {
                    OkHttpUtils.getInstance().cancelTag(this);
                    MyToast.show(getApplicationContext(), "再按一次退出", 0);
                    isBack = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isBack = false;
                        }
                    }, 4000);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);

    }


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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        if (workLooper != null) workLooper.quit();
    }

    //===================友盟统计必要生命周期
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void homeCallBack(int pos) {
        // Selecting item 1 runs showFragment, which assigns zoneTabFragment at once if it was
        // null, so the next line finds an instance even though the commit runs later.
        navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        zoneTabFragment.checkPos(pos);
    }
}
