/*
 * Loads the article areas from the server and shows one ArticleFragment page for each, after a
 * leading catch-all page, as tabs over a ViewPager. A tab tap or a swipe updates pos and bolds the
 * selected title. The share icon fills the share fields from the entries at index pos and shows
 * the share panel. The friend and timeline buttons then download a thumbnail on a background
 * thread, send a web-page message through the WX API and log an analytics event. getArticleType
 * fills mTabEntities, ids, shareContents and mFragments together, so one index names the same area
 * in all four lists.
 */
package com.braberel.njk.view.article;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.TabEntity;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.view.adapter.ViewPagerFragmentStateAdapter;
import com.braberel.njk.view.fragment.ArticleFragment;
import com.braberel.njk.view.fragment.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgriculturalPoleArticleFragment extends BaseFragment {


    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;

    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi;

    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;

    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;

    @BindView(R.id.tab_layout_order)
    SlidingTabLayout commonTabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_share_top)
    TextView tvShareTop;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    private ViewPagerFragmentStateAdapter pagerAdapter;

    /**
     * Tab titles, kept index-aligned with ids, shareContents and mFragments; the adapter and tab
     * layout show them in this order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Area ids as strings. Index 0 is the empty id of the catch-all page.
     */
    private List<String> ids = new ArrayList<>();

    /**
     * Per-area description used as share text. setShareContent treats an empty value or the
     * literal "null" as missing.
     */
    private List<String> shareContents = new ArrayList<>();

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Index of the selected tab, shared by setShareContent and the share threads; it starts on the
     * catch-all page.
     */
    private int pos = 0;

    /**
     * Written by setShareContent on the main thread and read by the share threads, so a share uses
     * the values from the last time the panel was opened.
     */
    private String shareUrl, shareTitle, shareContent, shareImgUrl;


    private IWXAPI api;

    /**
     * True while the area request is in flight. onHiddenChanged checks it so a second request
     * cannot append a duplicate set of entries to the same lists.
     */
    private boolean isLoadingTypes;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agricultural_pole_article, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The client created here is the one every sendReq call in the share handlers goes
        // through.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", false);
        ButterKnife.bind(mActivity);
        //沉浸式状态栏
        initStatusBar(statusBar);
        //初始化标题栏
        initTitleBar();
        //获取文章类型
        getArticleType();
    }

    /**
     * Runs only after getArticleType has filled the lists; the adapter is given the lists
     * themselves. setViewPager reads the pager's adapter, so the adapter is set first.
     */
    private void initData() {
        pagerAdapter = new ViewPagerFragmentStateAdapter(getChildFragmentManager(), mFragments, mTabEntities);
        viewPager.setAdapter(pagerAdapter);
        commonTabLayout.setViewPager(viewPager);
        // Bolds the first title only when pages exist, because with no pages there is no title
        // view at index 0.
        if (mFragments.size() > 0) {
            commonTabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Both the tab listener and the page listener call setSelecte, so pos stays in step
        // whether the user taps a tab or swipes.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setSelecte(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelecte(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Stores the index and restyles every title. For example, selecting 2 of 4 tabs makes title 2
     * bold and titles 0, 1 and 3 normal. The loop bound assumes one tab per fragment.
     */
    private void setSelecte(int pos) {
        this.pos = pos;
        for (int i = 0; i < mFragments.size(); i++) {
            TextView title = commonTabLayout.getTitleView(i);
            if (this.pos == i) {
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        // Fills the share fields and shows the panel. Before any areas load, setShareContent
        // returns early and the panel stays hidden.
        iv_share.setOnClickListener(v -> setShareContent());
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thumbnail is fetched by opening a URL stream, which is network I/O and so
                // cannot run on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WXWebpageObject webpage = new WXWebpageObject();//创建WXWebpageObject对象
                            webpage.webpageUrl = shareUrl;//设置webpage的页面地址
                            WXMediaMessage msg = new WXMediaMessage(webpage);//用webpage对象创建WXMediaMessage对象
                            msg.title = shareTitle;//设置消息标题
                            msg.description = shareContent;//设置message中的描述字段

                            //获取缩略图
                            Bitmap bitmap;
                            // Try-with-resources closes the stream once decoding finishes, even
                            // when decoding throws.
                            try (InputStream in = new URL(shareImgUrl).openStream()) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }

                            // Scales the image to a 150x150 thumbnail. createScaledBitmap can
                            // return the same object when no scaling is needed, so the source is
                            // recycled only when it is a different bitmap.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                            if (thumbBmp != bitmap) {
                                bitmap.recycle();
                            }
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());//用于分享的唯一标识
                            req.message = msg;//把分享的内容封装添加进SendMessageToWX中
                            // The session scene sends to a single chat. The timeline handler below
                            // differs only in scene and in how it recycles the bitmap.
                            req.scene = SendMessageToWX.Req.WXSceneSession;//分享给朋友
                            api.sendReq(req);
                            Map<String, String> map = new HashMap<>();
                            // The event records the area title and id at index pos as read when
                            // the thread reaches this line.
                            map.put("areaName", mTabEntities.get(pos).getTabTitle());
                            map.put("articleAreaId", ids.get(pos));
                            MobclickAgent.onEvent(mActivity, "articleListShare", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // Hides the panel at once on the main thread, without waiting for the background
                // send.
                ll_fenxiang.setVisibility(View.GONE);

            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WXWebpageObject webpage = new WXWebpageObject();//创建WXWebpageObject对象
                            webpage.webpageUrl = shareUrl;//设置webpage的页面地址
                            WXMediaMessage msg = new WXMediaMessage(webpage);//用webpage对象创建WXMediaMessage对象
                            msg.title = shareTitle;//设置消息标题
                            msg.description = shareContent;//设置message中的描述字段
                            //获取缩略图
                            Bitmap bitmap;
                            try (InputStream in = new URL(shareImgUrl).openStream()) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());//用于分享的唯一标识
                            req.message = msg;//把分享的内容封装添加进SendMessageToWX中
                            // The timeline scene posts to the user's feed instead of a chat.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈
                            api.sendReq(req);
                            bitmap.recycle();
                            Map<String, String> map = new HashMap<>();
                            map.put("areaName", mTabEntities.get(pos).getTabTitle());
                            map.put("articleAreaId", ids.get(pos));
                            MobclickAgent.onEvent(mActivity, "articleListShare", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                ll_fenxiang.setVisibility(View.GONE);

            }
        });
        // The empty listener makes the panel clickable, so taps on the panel are consumed and do
        // not reach the views beneath it.
        ll_fenxiang.setOnClickListener(view -> {

        });
        tvShareTop.setOnClickListener(view -> ll_fenxiang.setVisibility(View.GONE));
    }

    /**
     * Builds the share data for the tab at pos. Index 0 gets a generic title; any other index puts
     * its tab title between the fixed prefix and suffix.
     */
    private void setShareContent() {
        if (ids == null || ids.size() == 0) {
            return;
        }
        String tabTitle = mTabEntities.get(pos).getTabTitle();

        if (pos == 0) {
            shareTitle = "农极客农技文章";
        } else {
            shareTitle = "农极客" + tabTitle + "农技文章";
        }

        // The page URL ends in the area id. For the catch-all page that id is empty, so the
        // parameter carries no value.
        shareUrl = "http://www.share-site.example/app/static/jsp/new_articalList.html?articleAreaId=" + ids.get(pos);

        shareContent = shareContents.get(pos);
        if (TextUtils.isEmpty(shareContent) || shareContent.equals("null")) {
            shareContent = "邀请你来农极客免费学习农技，还可以和同行交流互动";
        }

        // Caps the text at 512 characters. For example, a 600-character description keeps its
        // first 512.
        if (shareContent.length() > 512) {
            shareContent = shareContent.substring(0, 512);
        }
        // Takes the image from the current page. The cast holds because getArticleType only adds
        // ArticleFragment instances; if the page has no image, a fixed logo URL is used.
        shareImgUrl = ((ArticleFragment) mFragments.get(pos)).getShareImgUrl();
        if (TextUtils.isEmpty(shareImgUrl)) {
            shareImgUrl = "http://m.app-host.example/uploadFiles/uploadImgs/logo.png";
        }
        ll_fenxiang.setVisibility(View.VISIBLE);
    }

    /**
     * When the fragment is shown again with no pages and no request running, it retries the area
     * load, which also recovers from an earlier failure. When it is hidden, the panel is closed;
     * the null check covers a view that is not bound.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!isLoadingTypes && (mFragments == null || mFragments.size() == 0)) {
                getArticleType();
            }
        } else {
            if (ll_fenxiang != null) {
                ll_fenxiang.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ll_fenxiang != null) {
            ll_fenxiang.setVisibility(View.GONE);
        }
    }


    /**
     * Tagging the request with this fragment lets OkHttpUtils find it by tag later. A failed
     * request or a non-200 status leaves the lists empty, which lets onHiddenChanged retry.
     */
    private void getArticleType() {
        isLoadingTypes = true;
        OkHttpUtils.get().tag(this)
                .url(ApiManager.findArticleArea)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isLoadingTypes = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isLoadingTypes = false;
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // The status is read as a string and compared with "200", so a numeric
                            // status field is still read through getString.
                            if ("200".equals(status)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("information");
                                // Adds the catch-all entry: tab id 0L, with an empty area id and
                                // empty share text as placeholders so all four lists stay aligned.
                                mTabEntities.add(new TabEntity("全部", 0, 0, 0L));
                                Fragment fragment = new ArticleFragment("");
                                Bundle bundle = new Bundle();
                                bundle.putString("articleAreaId", "");
                                fragment.setArguments(bundle);
                                ids.add("");
                                shareContents.add("");
                                mFragments.add(fragment);
                                // Each area adds one entry to all four lists in the same order.
                                // For example, two areas in the response give lists of size 3,
                                // with the areas at indexes 1 and 2.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    long areaId = object.getLong("articleAreaId");
                                    String areaName = object.getString("areaName");
                                    String areaMsg=object.getString("areaMsg");
                                    shareContents.add(areaMsg);
                                    mTabEntities.add(new TabEntity(areaName, 0, 0, areaId));
                                    ids.add(areaId + "");
                                    // The area id goes both to the constructor and to the
                                    // arguments bundle under "articleAreaId".
                                    Fragment articleListFragment = new ArticleFragment(String.valueOf(areaId));
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("articleAreaId", String.valueOf(areaId));
                                    articleListFragment.setArguments(bundle1);
                                    mFragments.add(articleListFragment);
                                }
                                initData();

                            }
                        } catch (Exception e) {
                            // If parsing fails before the adapter exists, partly filled lists are
                            // cleared so a retry starts empty and aligned. Once an adapter exists
                            // it holds these lists, so they are left alone.
                            if (pagerAdapter == null) {
                                mTabEntities.clear();
                                ids.clear();
                                shareContents.clear();
                                mFragments.clear();
                            }
                        }
                    }
                });
    }
}
