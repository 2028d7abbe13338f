/*
 * Lists every crop as a tab of pest galleries and lets the user share the selected tab to WeChat.
 * It fetches the crop groups and flattens all their crops into one list, headed by a synthetic
 * "latest" entry with crop id -1. initData turns that list into one PestsGalleryFragment per
 * entry. childrenBeanList, mTabEntities and mFragments stay parallel by index. The selected index,
 * pos, is updated by tab taps and swipes and drives sharing: setShareContent fills the share
 * fields from the selected tab and shows the share panel. The two WeChat buttons then send a
 * webpage message on a background thread and log an analytics event.
 */
package com.braberel.njk.view.pests;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.Toast;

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
import com.braberel.njk.bean.PestsGalleryTypeBean;
import com.braberel.njk.bean.TabEntity;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.adapter.ViewPagerFragmentStateAdapter;
import com.braberel.njk.view.fragment.BaseFragment;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 总的
 */

public class PestsGalleryAllFragment extends BaseFragment {


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Index 0 is the synthetic "latest" entry; the rest follow the server's group order.
     */
    private List<PestsGalleryTypeBean.InformationBean.ChildrenBean> childrenBeanList;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private ViewPagerFragmentStateAdapter pagerAdapter;
    private PestsGalleryFragment fragment;
    /**
     * Index of the selected tab, read by the share code; it starts at 0, the "latest" tab.
     */
    private int pos = 0;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.tv_share_top)
    TextView tvShareTop;

    /**
     * The four share fields are written by setShareContent and read by the share threads, so they
     * are only filled once the share icon has been tapped.
     */
    private String shareTitle;
    private String shareUrl;
    private String shareImgUrl;
    private String shareContent;
    private IWXAPI api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pests_gallery, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(mActivity);
        // One WeChat API handle serves both share buttons.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);

        iv_share.setOnClickListener(view -> setShareContent());

        ll_wx.setOnClickListener(v -> {
            // Captured on the UI thread so the analytics event names the tab that was selected at
            // the click, even if the user swipes during the download.
            final int sharePos = pos;
            // The thumbnail is downloaded on a background thread because Android forbids network
            // access on the main thread.
            new Thread(() -> {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareUrl;

                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareTitle;
                    msg.description = shareContent;
                    URL url = new URL(shareImgUrl);
                    Bitmap bitmap;
                    try (InputStream in = url.openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }

                    // Scaled to a fixed 150x150 whatever the source's aspect ratio. If decoding
                    // gave null, this throws, the catch logs it, and nothing is sent.
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    // createScaledBitmap can return the same bitmap when no scaling is needed, so
                    // the source is recycled only when it is a separate object.
                    if (thumb != bitmap) {
                        bitmap.recycle();
                    }
                    msg.thumbData = CommonUtils.bitmap2Bytes(thumb, 32);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time serves as the request's transaction id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession; // WXSceneSession代表发送给朋友,WXSceneTimeline代表发送到朋友圈

                    api.sendReq(req);

                    Map getMap = new HashMap();
                    getMap.put("cropName", mTabEntities.get(sharePos).getTabTitle());
                    // The synthetic "latest" entry (id -1) is logged with an empty crop id.
                    getMap.put("cropId", childrenBeanList.get(sharePos).cropId != -1 ? childrenBeanList.get(sharePos).cropId + "" : "");
                    MobclickAgent.onEvent(mActivity, "diseaseListShare", getMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();

            // The panel closes at once, without waiting for the send to finish.
            ll_fenxiang.setVisibility(View.GONE);
        });

        ll_pyq.setOnClickListener(v -> {
            final int sharePos = pos;
            new Thread(() -> {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareUrl;

                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareTitle;
                    msg.description = shareContent;
                    URL url = new URL(shareImgUrl);
                    Bitmap bitmap;
                    try (InputStream in = url.openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

                    msg.thumbData = CommonUtils.bitmap2Bytes(thumb, 32);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline; // WXSceneSession代表发送给朋友,WXSceneTimeline代表发送到朋友圈
                    api.sendReq(req);

                    // The full-size bitmap is recycled only after its thumbnail bytes are made and
                    // the request is sent.
                    bitmap.recycle();

                    Map getMap = new HashMap();
                    getMap.put("cropName", mTabEntities.get(sharePos).getTabTitle());
                    getMap.put("cropId", childrenBeanList.get(sharePos).cropId != -1 ? childrenBeanList.get(sharePos).cropId + "" : "");
                    MobclickAgent.onEvent(mActivity, "diseaseListShare", getMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();

            ll_fenxiang.setVisibility(View.GONE);
        });
        tvShareTop.setOnClickListener(view -> {
            ll_fenxiang.setVisibility(View.GONE);
        });
        iv_guanbi.setOnClickListener(view -> {
            ll_fenxiang.setVisibility(View.GONE);
        });

        tv_more.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, CropTypeListActivity.class);
            // Request code 10 is matched in onActivityResult. Unlike the activity, no current crop
            // id is passed.
            startActivityForResult(intent, 10);
        });
        // An empty listener still makes the panel consume taps, so they do not reach the views
        // beneath it.
        ll_fenxiang.setOnClickListener(v -> {

        });
        findPdCrop();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again with no tabs built, for example after a failed load,
        // the crops are fetched again. When it is hidden, the share panel is closed.
        if (hidden == false) {
            if (mFragments == null || mFragments.size() == 0) {
                findPdCrop();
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

    private void findPdCrop() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiManager.findPdCrop)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the loading view is hidden; the tabs stay empty
                        // until onHiddenChanged retries.
                        multipleStatusView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        multipleStatusView.hideLoading();
                        try {
                            PestsGalleryTypeBean pestsGalleryTypeBean = GsonUtils.fromJson(response, PestsGalleryTypeBean.class);

                            if (pestsGalleryTypeBean.status == 200) {
                                // A null information list builds nothing. An empty one still
                                // builds a single "latest" tab.
                                if (pestsGalleryTypeBean.information != null) {
                                    PestsGalleryTypeBean.InformationBean.ChildrenBean tallChild = new PestsGalleryTypeBean.InformationBean.ChildrenBean();
                                    tallChild.cropId = -1L;
                                    tallChild.cropName = "最新";
                                    childrenBeanList = new ArrayList<>();
                                    childrenBeanList.add(tallChild);

                                    // Example: groups [A: c1, c2; B: null children; C: c3] give
                                    // [latest, c1, c2, c3], that is, tabs 0 to 3.
                                    for (PestsGalleryTypeBean.InformationBean bean : pestsGalleryTypeBean.information) {
                                        if (bean.children != null) {
                                            childrenBeanList.addAll(bean.children);
                                        }
                                    }
                                    initData();
                                }
                            } else {
                                MyToast.show(getContext(), pestsGalleryTypeBean.message, Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            // Parse failures, such as a response that isn't valid JSON, only hide
                            // the loading view.
                            multipleStatusView.hideLoading();
                        }
                    }
                });


    }

    /**
     * 加载框架
     */
    private void initData() {
        // Clearing first lets a reload rebuild the tabs without duplicating them.
        mTabEntities.clear();
        mFragments.clear();

        if (childrenBeanList == null) {
            return;
        }
        for (int i = 0; i < childrenBeanList.size(); i++) {
            mTabEntities.add(new TabEntity(childrenBeanList.get(i).cropName, 0, 0,0L));

            fragment = new PestsGalleryFragment();
            Bundle bundle = new Bundle();
            // The "latest" entry's -1 becomes an empty cropId argument; the others pass their id
            // as text.
            bundle.putString("cropId", childrenBeanList.get(i).cropId != -1 ? childrenBeanList.get(i).cropId + "" : "");
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }


        //创建数据适配器
        pagerAdapter = new ViewPagerFragmentStateAdapter(getChildFragmentManager(), mFragments, mTabEntities);

        //数据适配器
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        if (mFragments.size() > 0) {
            // Only the first title is bolded here, matching the initial page.
            tabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Tab taps and page swipes both call setSelete, so pos follows either way of changing
        // page.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setSelete(position);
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
                setSelete(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Stores the index and bolds its title, setting every other title to normal. It relies on the
     * tab strip having one title view per fragment.
     */
    private void setSelete(int pos) {

        this.pos = pos;
        for (int i = 0; i < mFragments.size(); i++) {
            TextView textView = tabLayout.getTitleView(i);
            if (pos == i) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
    }

    private void setShareContent() {
        // Nothing happens before the crop list has loaded.
        if (childrenBeanList == null || childrenBeanList.size() == 0) {
            return;
        }
        String title = mTabEntities.get(pos).getTabTitle();
        // The "latest" tab gets a generic title and text; the others embed the tab's crop name in
        // both.
        if (pos == 0) {
            shareTitle = "农极客病虫害图库";
            shareContent = "邀请你来农极客免费学习作物病虫害管理要点";
        } else {
            shareTitle = "农极客" + title + "病虫害图库";
            shareContent = "邀请你来农极客免费学习" + title + "病虫害管理要点";
        }
        // The share link ends with the selected crop id, or nothing for the "latest" tab.
        shareUrl = "http://www.share-host.example/static/jsp/binghailist.html?cropId="
                + (childrenBeanList.get(pos).cropId != -1 ? (childrenBeanList.get(pos).cropId + "") : "");
        // The description is cut to its first 512 characters.
        if (shareContent.length() > 512) {
            shareContent = shareContent.substring(0, 512);
        }
        // The cast holds because initData fills mFragments only with PestsGalleryFragment. An
        // empty image URL from the page falls back to a default logo.
        shareImgUrl = ((PestsGalleryFragment) (mFragments.get(pos))).getShareImgUrl();
        if (TextUtils.isEmpty(shareImgUrl)) {
            shareImgUrl = "http://img-host.example/uploadFiles/uploadImgs/logo.png";
        }
        // This is the only place the share panel is made visible.
        ll_fenxiang.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10 && childrenBeanList != null) {
            // Defaults to 0 when no id is returned. If no tab matches, the current tab stays.
            // setCurrentTab moves the pager, whose page listener then updates pos and the bold
            // title.
            long cropId=data.getLongExtra("cropId",0L);
            for (int i=0;i<childrenBeanList.size();i++){
                if (cropId==childrenBeanList.get(i).cropId){
                    tabLayout.setCurrentTab(i);
                    break;
                }
            }

        }
    }
}
