/*
 * Drives a shop home screen: a header with an image carousel and three shortcut views, a list of
 * product groups laid out as rows of one or two images, a cart badge and a promotional popup shown
 * at most once a day. onActivityCreated first paints the carousel and product list from JSON
 * cached in SharedPreferences, then starts requests for the carousel, product list, cart count,
 * popup list and a login report. Every request is tagged with this fragment, so onDestroyView can
 * cancel them all in one call. Responses are parsed into fields and turned into UI by the handler:
 * message 1 fills the list, 2 rebuilds the carousel and 3 decides the popup.
 */
package com.braberel.njk.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.NewLoop;
import com.braberel.njk.bean.Shangpin;
import com.braberel.njk.bean.Shouyelunbo;
import com.braberel.njk.view.NoScrollListView;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.utils.RoundedCornersTransform;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.activity.WebViewContantTitleActivity;
import com.braberel.njk.view.shopxiangguan.ShopGouwuche;
import com.braberel.njk.view.shopxiangguan.Shopitemdetail;
import com.braberel.njk.view.shopxiangguan.Shopsousuo;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The host activity must implement CallBack, because onAttach casts to it. Header shortcut taps
 * reach the activity through that callback, and a refresh swipe reloads page 1 of the product
 * list.
 */
public class OneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.ll_sousou)
    LinearLayout ll_sousou;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mainSwipe;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ff_gwc)
    FrameLayout ff_gwc;
    @BindView(R.id.tv_gwcnum)
    TextView tv_gwcnum;
    @BindView(R.id.iv_gif)
    ImageView iv_gif;
    View rootView;
    private CustomAdapter adapter;
    /**
     * Carousel entries, from the cache or the server. Message 2 copies their pictures into
     * imagePath, and the click handlers in init look entries up here by carousel position.
     */
    private ArrayList<NewLoop> array = new ArrayList<>();
    /**
     * Picture URLs handed to the banner. Message 2 clears and refills this list in the same order
     * as array, so image i belongs to entry i.
     */
    private ArrayList<String> imagePath = new ArrayList<>();
    /**
     * A value of 1 makes message 1 replace the list contents; any other value appends the page
     * instead.
     */
    private int pageIndex = 1;              // 当前是第几页
    private int pageTotal = 1;              // 总共有多少页
    private int status = 0;
    private HeadViewHolder headViewHolder;
    private String carnum;
    protected Activity mActivity;
    /**
     * Set in onDestroyView. The carousel response checks it and drops results that arrive after
     * the views are gone.
     */
    private boolean isUnBinder;
    /**
     * Null from onDetach until the next onAttach, so onClick tests it before use.
     */
    private CallBack mCallback;
    private ImageView iv_guanbi11, iv_guanbi111, iv_tiaotiao1;
    private Dialog dialog1, dialog2;
    private ImageView iv_tiaotiao;

    /**
     * The latest product groups, from the cache or the server. CustomAdapter.convert also reads
     * its size to find the last row.
     */
    private ArrayList<Shangpin> newshops = new ArrayList<>();
    /**
     * Code sent by initHdshuju. The request reads this field when it is built, so every caller
     * sets it right before the call. The values used are "0", "1", "3", "4" and "6".
     */
    private String activeType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.shangcheng, container, false);
        // Fills the @BindView fields from rootView; nothing below may touch those views before
        // this runs.
        ButterKnife.bind(this, rootView);
        // Cleared for each newly created view, so carousel responses are accepted again after the
        // fragment's view is re-created.
        isUnBinder = false;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusBar(statusBar);
        ButterKnife.bind(getActivity());
        EventBus.getDefault().register(this);
        // Must run before any cached data is posted: messages 1 and 2 use the adapter and
        // headViewHolder that are created here.
        initTitleBar();//初始化tilebar
        initView();//初始化控件
        initBanner();//轮播图
        initDatagwc();
        String shows = SharedPreferencesUtil.getHomeList(mActivity);
        String shows1 = SharedPreferencesUtil.getHomeBanner(mActivity);
        // Cache-first: a cached carousel is shown at once, and a fresh copy is still requested. If
        // the cached JSON fails to parse, only the network request runs.
        if (TextUtils.isEmpty(shows1)) {
            initData1();
        } else {
            try {
                JSONArray jsonArray = new JSONArray(shows1);
                Type type = new TypeToken<ArrayList<NewLoop>>() {
                }.getType();
                array = GsonUtils.fromJson(jsonArray.toString(), type);
                // Message 2 rebuilds imagePath from array and then binds the banner through init.
                handler.sendEmptyMessage(2);
                initData1();//轮播图
            } catch (Exception e) {
                e.printStackTrace();
                initData1();//轮播图
            }
        }
        // The product list follows the same cache-then-network pattern, using message 1 to fill
        // the adapter.
        if (TextUtils.isEmpty(shows)) {
            initData2();
        } else {
            try {
                JSONArray jsonArray = new JSONArray(shows);
                Type type = new TypeToken<ArrayList<Shangpin>>() {
                }.getType();
                newshops = GsonUtils.fromJson(jsonArray.toString(), type);
                handler.sendEmptyMessage(1);
                initData2();
            } catch (Exception e) {
                e.printStackTrace();
                initData2();
            }
        }
        // Reports the launch. Its result is not used.
        countUserLogin();//启动时调用接口
    }

    /**
     * Besides the title, this builds the RecyclerView adapter and its header. The header view
     * comes from shangchenglunbo, and headViewHolder keeps references to its banner and shortcut
     * views.
     */
    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("爆品");
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CustomAdapter(R.layout.ashangpinitem);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The alpha-in animation plays only the first time each item appears, not on every rebind.
        adapter.isFirstOnly(true);
        View view = View.inflate(getActivity(), R.layout.shangchenglunbo, null);
        headViewHolder = new HeadViewHolder(view);
        // The header occupies adapter position 0, so products start at position 1; convert relies
        // on this offset.
        adapter.addHeaderView(view);
        swipeTarget.setAdapter(adapter);
        ff_gwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters rapid repeat taps, so a double tap opens the cart only once.
                if (CommonUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), ShopGouwuche.class));
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes message 1 replace the list instead of appending to it. The
        // refresh spinner is stopped in initData2's callbacks.
        pageIndex = 1;
        initData2();
    }

    /**
     * Binds the carousel from array and imagePath. It runs each time message 2 is handled, so a
     * cached carousel followed by a server carousel configures and starts the banner twice.
     */
    private void init() {
        // An empty banner list hides the banner, so no tap reaches the handlers below.
        headViewHolder.banner.setVisibility(array.size() > 0 ? View.VISIBLE : View.GONE);
        headViewHolder.llHomeArticle.setOnClickListener(this);
        headViewHolder.llHomeGallery.setOnClickListener(this);
        headViewHolder.llHomeQa.setOnClickListener(this);
        headViewHolder.banner.setImageLoader(new GlideImageLoader());
        headViewHolder.banner.setImages(imagePath);
        headViewHolder.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        headViewHolder.banner.setIndicatorGravity(BannerConfig.RIGHT);
        // Each slide stays for 2500 ms.
        headViewHolder.banner.setDelayTime(2500);
        headViewHolder.banner.start();
        // With two or more entries, taps are dispatched on the tapped entry's bannerType: 0 opens
        // product detail; 1 and 4 open research detail and report "3" and "4"; 2 opens the entry
        // URL in a web page; 3 opens a web page for result 101 and reports "3"; 6 opens research
        // detail with a subject and researchStatus 2. Any other type does nothing.
        if (array.size() > 1) {
            headViewHolder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (array.get(position).getBannerType() == 0) {
                        Intent intent = new Intent(getActivity(), Shopitemdetail.class);
                        intent.putExtra("goodid", "" + array.get(position).getBannerId());
                        startActivity(intent);
                    } else if (array.get(position).getBannerType() == 1) {
                        startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("ResearchId", "" + array.get(position).getBannerId()));
                        activeType = "3";
                        initHdshuju(array.get(position).getBannerId());
                    } else if (array.get(position).getBannerType() == 2) {
                        startActivity(new Intent(getActivity(), WebViewContantTitleActivity.class).putExtra("url", "" + array.get(position).getUrl()));
                    } else if (array.get(position).getBannerType() == 3) {
                        startActivityForResult(new Intent(getActivity(), WebViewContantTitleActivity.class).putExtra("type", "3").putExtra("ResearchId", String.valueOf(array.get(position).getBannerId())), 101);
                        activeType = "3";
                        initHdshuju(array.get(position).getBannerId());
                    } else if (array.get(position).getBannerType() == 4) {
                        startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("ResearchId", "" + array.get(position).getBannerId()));
                        activeType = "4";
                        initHdshuju(array.get(position).getBannerId());
                    } else if (array.get(position).getBannerType() == 6) {
                        Intent intent = new Intent(mActivity, Shopyjsxiangqing.class);
                        intent.putExtra("ResearchId", "" + array.get(position).getBannerId());
                        intent.putExtra("subject", array.get(position).getBannerName());
                        intent.putExtra("researchStatus", 2);
                        startActivity(intent);
                    }
                }
            });
        } else {
            // With exactly one entry, a plain click listener opens product detail for
            // array.get(0), whatever its bannerType is.
            headViewHolder.banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Shopitemdetail.class);
                    intent.putExtra("goodid", "" + array.get(0).getBannerId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 is started by carousel type 3 and popup type 5. On RESULT_OK the host's
        // BottomNavigationView switches to its second menu item, so the host layout must contain
        // R.id.navigation.
        Activity act = mActivity;
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            BottomNavigationView navigationView = (BottomNavigationView) act.findViewById(R.id.navigation);
            navigationView.setSelectedItemId(navigationView.getMenu().getItem(1).getItemId());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        // The search bar opens the search screen, with rapid repeat taps filtered.
        ll_sousou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick())
                    startActivity(new Intent(getActivity(), Shopsousuo.class));
            }
        });
        mainSwipe.setOnRefreshListener(this);
    }


    @Override
    public void onClick(View v) {
        // Maps each shortcut view to a callback id: qa sends 0, article sends 1, gallery sends 2.
        // Taps made while detached are dropped.
        switch (v.getId()) {
            case R.id.ll_home_qa:
                if (mCallback != null)
                    mCallback.homeCallBack(0);
                break;
            case R.id.ll_home_article:
                if (mCallback != null)
                    mCallback.homeCallBack(1);
                break;
            case R.id.ll_home_gallery:
                if (mCallback != null)
                    mCallback.homeCallBack(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isUnBinder = true;
        // Cancels every in-flight request tagged with this fragment, which covers each request in
        // this class.
        OkHttpUtils.getInstance().cancelTag(this);
        // A null token removes all pending messages, so no handler case runs against destroyed
        // views.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the register call in onActivityCreated, so the gengxingwc1 subscriber stops
        // receiving events once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //用于记录当前的用户登录信息
    private void countUserLogin() {
        // Fire-and-forget: sends the user id, app version name and device brand. Both callbacks
        // are empty, so a failure goes unnoticed.
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiManager.countUserLogin)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .addParams("versionNum", ViewUtils.getAppVersionName(mActivity))
                .addParams("phoneType", CommonUtils.getDeviceBrand())
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Loads the cart item count for the badge. The loading state shown here is hidden again by
     * whichever callback runs.
     */
    private void initDatagwc() {
        if (null != multipleStatusView) {
            multipleStatusView.showLoading();
        }
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiManager.Shopcarnum)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");//网络
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // The status is compared as the string "200". Any other status shows
                            // the server's message, and unparseable JSON shows a generic error.
                            if ("200".equals(json.getString("status"))) { //成功
                                onSuccess(json.getString("information").toString());
                            } else {
                                onExcption(json.getString("message"));//服务器返回来的错误
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");//解析错误
                        }
                    }

                    // Does nothing when multipleStatusView is null, so no toast appears without a
                    // bound status view.
                    public void onExcption(String msg) {
                        if (null != multipleStatusView) {
                            multipleStatusView.hideLoading();
                            MyToast.show(mActivity, msg, 0);
                        }
                    }

                    public void onSuccess(String result) throws JSONException {
                        if (null != multipleStatusView) {
                            multipleStatusView.hideLoading();
                            // The raw count is stored in preferences before the badge is decided,
                            // so it is saved even for non-VIP users.
                            SharedPreferencesUtil.setGwc(mActivity, result);
                            String vip = SharedPreferencesUtil.getVip(mActivity);
                            // An empty VIP value or the literal text "null" counts as 0. For
                            // example, "0" hides the badge and "2" shows the count.
                            double vip1 = Double.valueOf(TextUtils.isEmpty(vip) || TextUtils.equals(vip, "null") ? "0" : vip);
                            if (vip1 > 0) {
                                //vip用户
                                tv_gwcnum.setText("" + result);
                                tv_gwcnum.setVisibility(View.VISIBLE);
                            } else {
                                //非vip用户
                                tv_gwcnum.setVisibility(View.INVISIBLE);
                            }
                            // Posts an empty string with tag gerenxx, telling any subscriber of
                            // that tag that the cart count was refreshed.
                            EventBus.getDefault().post("", "gerenxx");
                        }
                    }
                });
    }

    /**
     * Reports a popup or banner action on the given research to the server. The response is
     * logged and otherwise ignored.
     */
    private void initHdshuju(String researchId) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiManager.ResearchActive)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .addParams("researchId", "" + researchId)
                .addParams("activeType", activeType)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误3");//网络
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(activeType + "wx");
                        LogUtils.i(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("200".equals(json.getString("status"))) { //成功
                                onSuccess(json.getString("information").toString());
                            } else {
                                onExcption(json.getString("message"));//服务器返回来的错误
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");//解析错误
                        }
                    }

                    public void onExcption(String msg) {

                    }

                    public void onSuccess(String result) throws JSONException {

                    }
                });
    }

    /**
     * Loads the carousel entries. The request carries no parameters.
     */
    private void initData1() {
        if (null != multipleStatusView) {
            multipleStatusView.showLoading();
        }
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiManager.Banner)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");//网络
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // This is the one request in the class that checks isUnBinder before
                        // touching state.
                        if (isUnBinder) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("200".equals(json.getString("status"))) { //成功
                                // The raw array is cached before parsing, so the next launch can
                                // render it at once even if parsing below fails.
                                SharedPreferencesUtil.setHomeBanner(mActivity, json.getJSONArray("information").toString());
                                onSuccess(json.getJSONArray("information").toString());
                            } else {
                                onExcption(json.getString("message"));//服务器返回来的错误
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");//解析错误
                        }
                    }

                    public void onExcption(String msg) {
                        if (null != multipleStatusView) {
                            multipleStatusView.hideLoading();
                            MyToast.show(mActivity, msg, 0);
                        }
                    }

                    public void onSuccess(String result) throws JSONException {
                        if (null != multipleStatusView) {
                            multipleStatusView.hideLoading();
                            JSONArray jsonArray = new JSONArray(result);
                            Type type = new TypeToken<ArrayList<NewLoop>>() {
                            }.getType();
                            // Replaces array with a new list, then lets message 2 rebuild
                            // imagePath and the banner from it.
                            array = GsonUtils.fromJson(jsonArray.toString(), type);
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    /**
     * Loads one page of product groups: pageSize 100, pageNum taken from pageIndex, status 0.
     */
    private void initData2() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiManager.Shoplist)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .addParams("pageSize", "100")
                .addParams("pageNum", "" + pageIndex)
                .addParams("status", "" + 0)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");//网络
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("200".equals(json.getString("status"))) { //成功
                                // Caches the page for the next cache-first start in
                                // onActivityCreated.
                                SharedPreferencesUtil.setHomeList(mActivity, json.getJSONArray("information").toString());
                                onSuccess(json.getJSONArray("information").toString());
                            } else {
                                onExcption(json.getString("message"));//服务器返回来的错误
                            }
                        } catch (Exception e) {
                            onExcption("网络请求失败");//解析错误
                        }
                    }

                    public void onExcption(String msg) {
                        if (null != multipleStatusView) {
                            multipleStatusView.hideLoading();
                            // Stops the refresh spinner on failure too, so a failed swipe refresh
                            // does not spin forever.
                            mainSwipe.setRefreshing(false);
                            MyToast.show(mActivity, msg, 0);
                        }
                    }

                    public void onSuccess(String result) throws JSONException {
                        if (null != multipleStatusView) {
                            multipleStatusView.hideLoading();
                            JSONArray jsonArray = new JSONArray(result);
                            Type type = new TypeToken<ArrayList<Shangpin>>() {
                            }.getType();
                            newshops = GsonUtils.fromJson(jsonArray.toString(), type);
                            // The handler decides between replacing and appending based on
                            // pageIndex, then the spinner stops.
                            handler.sendEmptyMessage(1);
                            mainSwipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Turns parsed data into UI by message code: 1 fills the product list, 2 rebuilds the
     * carousel, 3 decides the popup, and 11 hides the floating gif. It is a field, so it exists
     * before any callback can post to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (pageIndex == 1) {
                        adapter.setNewData(newshops);//刷新
                    } else {
                        adapter.addData(newshops);//加载更多
                    }
                    break;
                case 2:
                    // Clears and refills imagePath in array order, which keeps each image index in
                    // step with the entry the click handler reads.
                    imagePath.clear();
                    for (int i = 0; i < array.size(); i++) {
                        imagePath.add(array.get(i).getPicture());
                    }
                    init();
                    break;
                case 3:
                    // Message 3 is only sent for a non-empty Shouyelunbo, so get(0) has an element
                    // here.
                    if (!TextUtils.isEmpty(Shouyelunbo.get(0).getPopImgUrl())) {
                        Calendar calendar = Calendar.getInstance();
                        int yearint = calendar.get(Calendar.YEAR);
                        int monthint = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DATE);
                        // Builds a yyyymmdd key. For example, month 3 and day 7 add 3*100 + 7 =
                        // 307 to year*10000.
                        final String time = String.valueOf(yearint * 10000 + monthint * 100 + day);//当天只弹一次
                        String zrq = SharedPreferencesUtil.getZrq(getActivity());
                        // A different stored key means the popup has not been shown today. The key
                        // is saved before showing, so a repeat message later the same day skips
                        // it.
                        if (!zrq.equals(time)) {
                            SharedPreferencesUtil.setZrq(getActivity(), time);
                            agreementUpdate();
                        }
                    } else {
                        // If the first entry has no popup image, the second entry's popup is shown
                        // only when it has an image and the stored user id equals the fixed
                        // literal. The gif is hidden in every branch.
                        if (Shouyelunbo.size() > 1) {
                            if (Shouyelunbo.get(1).getPopImgUrl() != null && !Shouyelunbo.get(1).getPopImgUrl().equals("") && SharedPreferencesUtil.getUserId(getActivity()).equals("04229e34ad47412ea911be9319ca8bfb")) {
                                agreementUpdate1();
                                iv_gif.setVisibility(View.GONE);
                            } else {
                                iv_gif.setVisibility(View.GONE);
                            }
                        } else {
                            iv_gif.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 11:
                    iv_gif.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the first popup entry's image with 12 dp rounded corners in a dialog that cannot be
     * cancelled. Its only exits are tapping the image and tapping the close button.
     */
    public void agreementUpdate() {
        dialog1 = new Dialog(getActivity(), R.style.Theme_dialog11);
        View inflate1 = View.inflate(getActivity(), R.layout.huodongxunwenlinshi, null);
        iv_tiaotiao = (ImageView) inflate1.findViewById(R.id.iv_tiaotiao);
        RoundedCornersTransform transformation = new RoundedCornersTransform(getActivity(), ViewUtils.dp2px(getActivity(), 12));
        transformation.setNeedCorner(true, true, true, true);//角度+角方向
        RequestOptions ro = new RequestOptions().transform(transformation);
        // Skips the image load while the host activity is finishing.
        if (!getActivity().isFinishing()) {
            Glide.with(mActivity).asBitmap()
                    .load(Shouyelunbo.get(0).getPopImgUrl())
                    .apply(ro)
                    .into(iv_tiaotiao);
        }
        iv_tiaotiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick()) {
                    if (Shouyelunbo.get(0).getBannerType() == 0) {
                        startActivity(new Intent(getActivity(), Shopitemdetail.class).putExtra("goodid", "" + Shouyelunbo.get(0).getResearchBannerId()));
                    } else if (Shouyelunbo.get(0).getBannerType() == 1) {
                        activeType = "0";
                        initHdshuju(Shouyelunbo.get(0).getResearchBannerId());
                        startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("ResearchId", "" + Shouyelunbo.get(0).getResearchBannerId()));
                    } else if (Shouyelunbo.get(0).getBannerType() == 2) {
                        activeType = "1";
                        initHdshuju(Shouyelunbo.get(0).getResearchBannerId());
                        startActivity(new Intent(getActivity(), WebViewContantTitleActivity.class).putExtra("url", "" + Shouyelunbo.get(0).getUrl()));
                    } else if (Shouyelunbo.get(0).getBannerType() == 3) {
                        startActivity(new Intent(getActivity(), ShequTiwenxiangqing.class).putExtra("TIWEN_ID", "" + Shouyelunbo.get(0).getResearchBannerId()));
                    } else if (Shouyelunbo.get(0).getBannerType() == 4) {
                        activeType = "0";
                        initHdshuju(Shouyelunbo.get(0).getResearchBannerId());
                        startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("ResearchId", "" + Shouyelunbo.get(0).getResearchBannerId()));
                    } else if (Shouyelunbo.get(0).getBannerType() == 5) {
                        startActivityForResult(new Intent(getActivity(), WebViewContantTitleActivity.class).putExtra("type", "3").putExtra("ResearchId", String.valueOf(Shouyelunbo.get(0).getResearchBannerId())), 101);
                    }
                }
                // These lines sit outside the fast-click check, so any tap on the image closes the
                // popup, even one whose navigation was filtered out.
                iv_gif.setVisibility(View.GONE);
                dialog1.dismiss();
            }
        });
        iv_guanbi11 = (ImageView) inflate1.findViewById(R.id.iv_guanbi);
        iv_guanbi11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Here the dismissal sits inside the fast-click check, so a filtered tap leaves
                // the dialog open. Closing reports code "6".
                if (CommonUtils.isFastClick()) {
                    activeType = "6";
                    initHdshuju(Shouyelunbo.get(0).getResearchBannerId());
                    iv_gif.setVisibility(View.GONE);
                    dialog1.dismiss();
                }
            }
        });
        dialog1.setContentView(inflate1);
        // Back presses and touches outside the dialog do not close it.
        dialog1.setCancelable(false);
        dialog1.show();
    }

    /**
     * Same as agreementUpdate, but for the second popup entry, using dialog2 and iv_tiaotiao1 with
     * the same layout.
     */
    public void agreementUpdate1() {
        dialog2 = new Dialog(getActivity(), R.style.Theme_dialog11);
        View inflate1 = View.inflate(getActivity(), R.layout.huodongxunwenlinshi, null);
        iv_tiaotiao1 = (ImageView) inflate1.findViewById(R.id.iv_tiaotiao);
        RoundedCornersTransform transformation = new RoundedCornersTransform(getActivity(), ViewUtils.dp2px(getActivity(), 12));
        transformation.setNeedCorner(true, true, true, true);//角度+角方向
        RequestOptions ro = new RequestOptions().transform(transformation);
        if (!getActivity().isFinishing()) {
            Glide.with(mActivity).asBitmap()
                    .load(Shouyelunbo.get(1).getPopImgUrl())
                    .apply(ro)
                    .into(iv_tiaotiao1);
        }
        iv_tiaotiao1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick()) {
                    // Same dispatch table as the first popup, reading entry 1 instead of entry 0.
                    if (Shouyelunbo.get(1).getBannerType() == 0) {
                        startActivity(new Intent(getActivity(), Shopitemdetail.class).putExtra("goodid", "" + Shouyelunbo.get(1).getResearchBannerId()));
                    } else if (Shouyelunbo.get(1).getBannerType() == 1) {
                        activeType = "0";
                        initHdshuju(Shouyelunbo.get(1).getResearchBannerId());
                        startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("ResearchId", "" + Shouyelunbo.get(1).getResearchBannerId()));
                    } else if (Shouyelunbo.get(1).getBannerType() == 2) {
                        activeType = "1";
                        initHdshuju(Shouyelunbo.get(1).getResearchBannerId());
                        startActivity(new Intent(getActivity(), WebViewContantTitleActivity.class).putExtra("url", "" + Shouyelunbo.get(1).getUrl()));
                    } else if (Shouyelunbo.get(1).getBannerType() == 3) {
                        startActivity(new Intent(getActivity(), ShequTiwenxiangqing.class).putExtra("TIWEN_ID", "" + Shouyelunbo.get(1).getResearchBannerId()));
                    } else if (Shouyelunbo.get(1).getBannerType() == 4) {
                        activeType = "0";
                        initHdshuju(Shouyelunbo.get(1).getResearchBannerId());
                        startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("ResearchId", "" + Shouyelunbo.get(1).getResearchBannerId()));
                    } else if (Shouyelunbo.get(1).getBannerType() == 5) {
                        startActivityForResult(new Intent(getActivity(), WebViewContantTitleActivity.class).putExtra("type", "3").putExtra("ResearchId", String.valueOf(Shouyelunbo.get(1).getResearchBannerId())), 101);
                    }
                }
                iv_gif.setVisibility(View.GONE);
                dialog2.dismiss();
            }
        });
        iv_guanbi111 = (ImageView) inflate1.findViewById(R.id.iv_guanbi);
        iv_guanbi111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the second popup also reports "6" and is dismissed only when the
                // fast-click check passes.
                if (CommonUtils.isFastClick()) {
                    activeType = "6";
                    initHdshuju(Shouyelunbo.get(1).getResearchBannerId());
                    iv_gif.setVisibility(View.GONE);
                    dialog2.dismiss();
                }
            }
        });
        dialog2.setContentView(inflate1);
        dialog2.setCancelable(false);
        dialog2.show();
    }

    /**
     * Popup entries, replaced by initBanner. Index 0 feeds agreementUpdate, and index 1 feeds
     * agreementUpdate1.
     */
    private ArrayList<Shouyelunbo> Shouyelunbo = new ArrayList<>();

    /**
     * Loads the popup entries into Shouyelunbo and hands the show decision to message 3.
     */
    private void initBanner() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiManager.ListResearchBanner)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");//网络
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("200".equals(json.getString("status"))) { //成功
                                Type type = new TypeToken<ArrayList<Shouyelunbo>>() {
                                }.getType();
                                // The field is replaced before onSuccess runs, so message 3 reads
                                // the fresh list.
                                Shouyelunbo = GsonUtils.fromJson(json.getJSONArray("information").toString(), type);
                                onSuccess("");
                            } else {
                                onExcption(json.getString("message"));//服务器返回来的错误
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");//解析错误
                        }
                    }

                    public void onExcption(String msg) {
                        if (null != multipleStatusView) {
                            multipleStatusView.hideLoading();
                            MyToast.show(mActivity, msg, 0);
                        }
                    }

                    public void onSuccess(String result) throws JSONException {
                        if (null != multipleStatusView) {
                            multipleStatusView.hideLoading();
                            // An empty list sends no message, so no popup is considered and case 3
                            // never reads a missing entry.
                            if (Shouyelunbo.size() > 0) {
                                handler.sendEmptyMessage(3);
                            }
                        }
                    }
                });
    }

    /**
     * EventBus calls this for events tagged gengxingwc1. It reloads only the cart badge, although
     * it also resets pageIndex to 1.
     */
    @Subscriber(tag = "gengxingwc1")
    private void onRefulsh(String name) {
        pageIndex = 1;
        initDatagwc();//加载数据
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement CallBack, so
        // attaching fails right away rather than on the first shortcut tap.
        mActivity = (Activity) context;
        mCallback = (CallBack) mActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mActivity is cleared here, while the SharedPreferences calls above pass it as their
        // context.
        mActivity = null;
        mCallback = null;
    }

    /**
     * Implemented by the host activity. Receives 0, 1 or 2 from onClick, one value for each header
     * shortcut.
     */
    public interface CallBack {
        void homeCallBack(int callBackId);
    }

    public void onLoadMoreRequested() {
    }

    //轮播图
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (!mActivity.isFinishing()) {
                Glide.with(context).load(path).into(imageView);
            }
        }
    }

    /**
     * Binds one product group per RecyclerView row: the group name as a title, and an inner
     * NoScrollListView whose rows hold one or two product images.
     */
    private class CustomAdapter extends BaseQuickAdapter<Shangpin, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, Shangpin item) {
            NoScrollListView lv_list = helper.getView(R.id.lv_list);
            TextView tv_biaoti = helper.getView(R.id.tv_name);
            tv_biaoti.setText(item.getName());
            LinearLayout ll_huaxian = helper.getView(R.id.ll_huaxian);
            // Because the header sits at position 0, the last group is at position
            // newshops.size(). With 3 groups at positions 1, 2 and 3, only position 3 shows
            // ll_huaxian.
            if (helper.getAdapterPosition() == newshops.size()) {
                ll_huaxian.setVisibility(View.VISIBLE);
            } else {
                ll_huaxian.setVisibility(View.GONE);
            }
            // Each element is a row list: one bean for a single-image row, or two slots for a
            // paired row, where the second slot may be null.
            ArrayList<Object> shuju = new ArrayList<>();
            shuju.clear();
            // Groups products by their bigImg flag. For flags [1,1,0,1]: i=0 pairs p0 with p1 and
            // skips to 2; i=2 makes [p2]; i=3 is last and makes [p3, null]. That gives three rows.
            for (int i = 0; i < item.getProductEntities().size(); i++) {

                if (!(item.getProductEntities().get(i).getBigImg() == 0)) { //大图
                    try {
                        List<Shangpin.ProductEntitiesBean> yuanshi = new ArrayList<>();
                        yuanshi.clear();
                        // The last flagged product has no partner, so it gets a null second slot
                        // and is drawn in the two-slot layout with only the left image.
                        if (i == (item.getProductEntities().size() - 1)) {
                            yuanshi.add(item.getProductEntities().get(i));
                            yuanshi.add(null);
                            shuju.add(yuanshi);
                        } else {
                            // A flagged product followed by an unflagged one stays alone, again
                            // with a null partner.
                            if (item.getProductEntities().get(i + 1).getBigImg() == 0) { //小图
                                yuanshi.add(item.getProductEntities().get(i));
                                yuanshi.add(null);
                                shuju.add(yuanshi);
                            } else {
                                // two big images share one row
                                yuanshi.add(item.getProductEntities().get(i));
                                yuanshi.add(item.getProductEntities().get(i + 1));
                                shuju.add(yuanshi);

                                // Together with the loop's i++, the next pass starts at i+2, past
                                // the partner that was just used.
                                i = i + 1;
                            }
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // An unflagged product becomes a one-element row, which huifuAdapter draws in
                    // the single-image layout.
                    List<Shangpin.ProductEntitiesBean> yuanshi = new ArrayList<>();
                    yuanshi.clear();
                    yuanshi.add(item.getProductEntities().get(i));
                    shuju.add(yuanshi);
                }
            }
            huifuAdapter huifuAdapter = new huifuAdapter(shuju);
            lv_list.setAdapter(huifuAdapter);
        }
    }

    /**
     * Draws the rows built by convert. The size of each row list picks the layout: 1 shows
     * ll_yige, 2 shows ll_erge.
     */
    private class huifuAdapter extends BaseAdapter {
        List<Object> List;

        public huifuAdapter(List<Object> datas) {
            List = datas;
        }

        @Override
        public int getCount() {
            return List.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            List list = (List) List.get(i);
            // A recycled convertView keeps its previous state, so visibility and click listeners
            // are set again on every call.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.shopitem, null);
            }
            LinearLayout ll_huaxian = (LinearLayout) convertView.findViewById(R.id.ll_huaxian);
            LinearLayout ll_yige = (LinearLayout) convertView.findViewById(R.id.ll_yige);
            LinearLayout ll_erge = (LinearLayout) convertView.findViewById(R.id.ll_erge);
            ImageView iv_yige = (ImageView) convertView.findViewById(R.id.iv_yige);
            ImageView iv_eryi = (ImageView) convertView.findViewById(R.id.iv_eryi);
            ImageView iv_erer = (ImageView) convertView.findViewById(R.id.iv_erer);
            LogUtils.e("+++++++++++" + list.size());
            // Single-image row: the one image is loaded into iv_yige and opens that product when
            // tapped.
            if (list.size() == 1) {
                ll_yige.setVisibility(View.VISIBLE);
                ll_erge.setVisibility(View.GONE);
                if (!getActivity().isFinishing()) {
                    Glide.with(mActivity).load(((Shangpin.ProductEntitiesBean) list.get(0)).getImg()).into(iv_yige);
                }
                iv_yige.setOnClickListener(new Yiyi(((Shangpin.ProductEntitiesBean) list.get(0)).getProductId(), ((Shangpin.ProductEntitiesBean) list.get(0)).getProductName(), ((Shangpin.ProductEntitiesBean) list.get(0)).getDetails()));
            } else if (list.size() == 2) {
                ll_yige.setVisibility(View.GONE);
                ll_erge.setVisibility(View.VISIBLE);
                // A null second slot means only the left image is loaded and given a click
                // listener.
                if (list.get(1) != null) {
                    if (!getActivity().isFinishing()) {
                        Glide.with(mActivity).load(((Shangpin.ProductEntitiesBean) list.get(0)).getImg()).into(iv_eryi);
                        Glide.with(mActivity).load(((Shangpin.ProductEntitiesBean) list.get(1)).getImg()).into(iv_erer);
                    }
                    iv_eryi.setOnClickListener(new Eiyi(((Shangpin.ProductEntitiesBean) list.get(0)).getProductId(), ((Shangpin.ProductEntitiesBean) list.get(0)).getProductName(), ((Shangpin.ProductEntitiesBean) list.get(0)).getDetails()));
                    iv_erer.setOnClickListener(new Eier(((Shangpin.ProductEntitiesBean) list.get(1)).getProductId(), ((Shangpin.ProductEntitiesBean) list.get(1)).getProductName(), ((Shangpin.ProductEntitiesBean) list.get(1)).getDetails()));
                } else {
                    if (!getActivity().isFinishing()) {
                        Glide.with(mActivity).load(((Shangpin.ProductEntitiesBean) list.get(0)).getImg()).into(iv_eryi);
                    }
                    iv_eryi.setOnClickListener(new Eiyi(((Shangpin.ProductEntitiesBean) list.get(0)).getProductId(), ((Shangpin.ProductEntitiesBean) list.get(0)).getProductName(), ((Shangpin.ProductEntitiesBean) list.get(0)).getDetails()));
                }

            }
            return convertView;
        }
    }

    /**
     * Click listener for the single-image layout. After the fast-click check it records the
     * homeProductDetails analytics event with goodid and name, then opens product detail with the
     * id and details captured when the row was bound.
     */
    private class Yiyi implements View.OnClickListener {
        private String PRODUCT_ID;
        private String details;
        private String name;

        public Yiyi(String productId, String name, String details) {
            this.PRODUCT_ID = productId;
            this.details = details;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastClick()) {
                Map<String, String> map = new HashMap<>();
                map.put("goodid", PRODUCT_ID);
                map.put("name", name);
                MobclickAgent.onEvent(mActivity, "homeProductDetails", map);
                startActivity(new Intent(getActivity(), Shopitemdetail.class).putExtra("goodid", PRODUCT_ID).putExtra("details", details));
                LogUtils.e(PRODUCT_ID + "6666666666666666666666666");
            }

        }
    }

    /**
     * Same behaviour as Yiyi, attached to the left image of a two-slot row.
     */
    private class Eiyi implements View.OnClickListener {
        private String PRODUCT_ID;
        private String details;
        private String name;

        public Eiyi(String productId, String name, String details) {
            this.PRODUCT_ID = productId;
            this.details = details;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastClick()) {
                Map<String, String> map = new HashMap<>();
                map.put("goodid", PRODUCT_ID);
                map.put("name", name);
                MobclickAgent.onEvent(mActivity, "homeProductDetails", map);
                startActivity(new Intent(getActivity(), Shopitemdetail.class).putExtra("goodid", PRODUCT_ID).putExtra("details", details));
                LogUtils.e(PRODUCT_ID + "6666666666666666666666666");
            }
        }
    }

    /**
     * Same behaviour as Yiyi, attached to the right image of a two-slot row. It is only set when
     * the second slot is not null.
     */
    private class Eier implements View.OnClickListener {
        private String PRODUCT_ID;
        private String details;
        private String name;

        public Eier(String productId, String name, String details) {
            this.PRODUCT_ID = productId;
            this.details = details;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastClick()) {
                Map<String, String> map = new HashMap<>();
                map.put("goodid", PRODUCT_ID);
                map.put("name", name);
                MobclickAgent.onEvent(mActivity, "homeProductDetails", map);
                startActivity(new Intent(getActivity(), Shopitemdetail.class).putExtra("goodid", PRODUCT_ID).putExtra("details", details));
                LogUtils.e(PRODUCT_ID + "6666666666666666666666666");
            }
        }
    }

    //轮播图
    static class HeadViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.ll_home_qa)
        LinearLayout llHomeQa;
        @BindView(R.id.ll_home_article)
        LinearLayout llHomeArticle;
        @BindView(R.id.ll_home_gallery)
        LinearLayout llHomeGallery;

        /**
         * ButterKnife.bind runs OneFragment$HeadViewHolder_ViewBinding, which assigns these
         * package-private fields and throws if the header layout lacks any of the four views.
         */
        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //底部
    class FootViewHolder {

        FootViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
