/*
 * Shows a community feed: a header with an image banner and a sort switch sits above a paged list
 * of question posts and research items loaded from the server. onActivityCreated first renders
 * cached banner and list JSON from SharedPreferences, then requests both from the network. Each
 * result replaces the shared field Shouyelunbo or item and posts message 1 or 2 to the handler,
 * which redraws the banner or fills the adapter. Refresh, load-more, the sort popup, the first
 * row's sort buttons and the event-bus subscriber all share pageIndex, pageTotal and zhuangtai.
 * listRequestSeq drops list responses that a later request has superseded, and onDestroyView stops
 * callbacks, queued messages and event delivery.
 */
package com.braberel.njk.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Shequbean;
import com.braberel.njk.bean.Shouyelunbo;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.ImageUtil;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.Shequxiangguan.Shequtiwen;
import com.braberel.njk.activity.WebViewContantTitleActivity;
import com.braberel.njk.view.mexiangguan.MeJfshangchengDetail;
import com.braberel.njk.view.rank.AskRankActivity;
import com.braberel.njk.view.shopxiangguan.Shopitemdetail;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import shared.kit.base.ui.view.util.ViewUtils;

public class WoneFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Set to true in onDestroyView and back to false in onCreateView. Network callbacks check it
     * and return early, so they never touch views after the view is destroyed.
     */
    private boolean isUnBinder;
    /**
     * Inflated once and reused, so a view that is re-created keeps its earlier state and bindings.
     */
    private View rootView;
    /**
     * 1-based page number, sent as pageNum. Handler case 2 replaces the adapter data when it is 1
     * and appends otherwise.
     */
    private int pageIndex = 1;
    /**
     * totalPage from the last successful list response. onLoadMoreRequested stops asking for pages
     * once pageIndex reaches it.
     */
    private int pageTotal = 1;
    /**
     * Incremented by every initData11 call. Each callback compares its captured copy, so only the
     * newest request's result is applied. Example: a refresh takes 3, then a sort switch takes 4;
     * if the refresh response arrives last, it is ignored.
     */
    private int listRequestSeq;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mainSwipe;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    private CustomAdapter adapter;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Set when a "refresh" event arrives while the fragment is visible; onResume consumes it by
     * reloading the list.
     */
    private boolean isRefresh;
    /**
     * Sort status sent as "status": "1" selects newest posts (the default, and the only ordering
     * that is cached) and "0" selects newest replies, matching the popup labels.
     */
    private String zhuangtai = "1";
    private PopupWindow mPopWindow;
    private ImageView iv_new_reply, iv_new_post;
    private TextView tv_new_reply, tv_new_post, iv_tiwenanniu;
    private LinearLayout ll_new_reply, ll_new_post;
    /**
     * Built in initTopView. The handler, the banner callbacks and the adapter's first row all use
     * it, so it must exist before any message is handled.
     */
    private HeadViewHolder headViewHolder;

    //轮播图数据
    private ArrayList<Shouyelunbo> Shouyelunbo = new ArrayList<>();
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    /**
     * The most recently parsed page of list entries. Handler case 2 reads it when the message is
     * processed, not when it was posted.
     */
    private ArrayList<Shequbean> item = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and ButterKnife binding happen only on the first call, because every later
        // call returns the same rootView.
        if (rootView == null) {
            rootView = View.inflate(mActivity, R.layout.fragment_question_list, null);
            ButterKnife.bind(this, rootView);
        }
        // Reset so that network callbacks resume updating views after a view is re-created.
        isUnBinder = false;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // Must run before the cache is replayed, because handler messages 1 and 2 use
        // headViewHolder and adapter, which it creates.
        initTopView();
        String communityList = SharedPreferencesUtil.getCommunityList(mActivity);
        String communityBanner = SharedPreferencesUtil.getCommunityBanner(mActivity);
        mainSwipe.setRefreshing(false);
        mainSwipe.setOnRefreshListener(this);

        // Cached JSON is shown first through the handler, then a network request replaces it. A
        // parse failure in the cached data still makes that section's network request.
        if (TextUtils.isEmpty(communityBanner)) {
            initBanner(false);
        } else {
            try {
                // Message 1 is posted only for a non-empty list, because handler case 1 reads
                // element 0 when there are fewer than two images. The network request is made in
                // every branch.
                Shouyelunbo = GsonUtils.fromJson(communityBanner, new TypeToken<ArrayList<Shouyelunbo>>() {
                }.getType());
                if (Shouyelunbo.size() > 0) {
                    handler.sendEmptyMessage(1);
                }
                initBanner(false);

            } catch (Exception e) {
                e.printStackTrace();
                initBanner(false);
            }
        }
        if (TextUtils.isEmpty(communityList)) {

            initData11(false);
        } else {
            try {
                // The cache is first checked with JSONArray, so malformed text throws here and
                // falls through to the catch, which still requests the list.
                JSONArray jsonArray = new JSONArray(communityList);
                Type type_list = new TypeToken<ArrayList<Shequbean>>() {
                }.getType();
                item = GsonUtils.fromJson(jsonArray.toString(), type_list);
                // pageIndex is still 1 at this point, so handler case 2 replaces the adapter data
                // instead of appending.
                handler.sendEmptyMessage(2);
                initData11(false);
            } catch (Exception e) {
                e.printStackTrace();
                initData11(false);
            }
        }
    }

    /**
     * Wires the ask button, swipe refresh, the list and its header, and the header's banner, sort
     * and rank click handlers. The adapter and header holder created here are the ones that all
     * later code uses.
     */
    private void initTopView() {
        iv_tiwenanniu = rootView.findViewById(R.id.iv_tiwenanniu);
        iv_tiwenanniu.setVisibility(View.VISIBLE);
        iv_tiwenanniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, Shequtiwen.class));
            }
        });

        mainSwipe.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.appzhuse1));
        mainSwipe.setOnRefreshListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(mActivity));
        // Each row uses the shequitem layout, and CustomAdapter.convert chooses which half of it
        // to show.
        adapter = new CustomAdapter(R.layout.shequitem);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        View headView = View.inflate(mActivity, R.layout.newnewshouyeitem, null);
        headViewHolder = new HeadViewHolder(headView);
        headViewHolder.ll_top.setVisibility(View.VISIBLE);
        // As a header, headView takes adapter layout position 0, so the first list entry is at
        // position 1, which convert checks to find the first row.
        adapter.addHeaderView(headView);
        swipeTarget.setAdapter(adapter);
        // bannerType chooses the destination: 0 opens item detail by goodid; 1 and 4 open research
        // detail with the banner's researchStatus; 2 opens the url in a web page; 3 opens question
        // detail using url as TIWEN_ID; 5 opens a web page with type "4"; 6 opens research detail
        // with status 2 and the banner name as subject; 7 opens points-mall detail. Other types do
        // nothing.
        headViewHolder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (Shouyelunbo.get(position).getBannerType() == 0) {
                    Intent intent = new Intent(getActivity(), Shopitemdetail.class);
                    intent.putExtra("goodid", "" + Shouyelunbo.get(position).getResearchBannerId());
                    startActivity(intent);
                } else if (Shouyelunbo.get(position).getBannerType() == 1) {
                    startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("researchStatus", Shouyelunbo.get(position).researchStatus).putExtra("subject", "").putExtra("ResearchId", "" + Shouyelunbo.get(position).getResearchBannerId()));
                } else if (Shouyelunbo.get(position).getBannerType() == 2) {
                    startActivity(new Intent(getActivity(), WebViewContantTitleActivity.class).putExtra("url", "" + Shouyelunbo.get(position).getUrl()));
                } else if (Shouyelunbo.get(position).getBannerType() == 3) {
                    startActivity(new Intent(getActivity(), ShequTiwenxiangqing.class).putExtra("TIWEN_ID", "" + Shouyelunbo.get(position).getUrl()));
                } else if (Shouyelunbo.get(position).getBannerType() == 4) {
                    startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("researchStatus", Shouyelunbo.get(position).researchStatus).putExtra("subject", "").putExtra("ResearchId", "" + Shouyelunbo.get(position).getResearchBannerId()));
                } else if (Shouyelunbo.get(position).getBannerType() == 5) {
                    startActivity(new Intent(getActivity(), WebViewContantTitleActivity.class).putExtra("type", "4").putExtra("ResearchId", Shouyelunbo.get(position).getResearchBannerId()));
                } else if (Shouyelunbo.get(position).getBannerType() == 6) {
                    Intent intent11 = new Intent(mActivity, Shopyjsxiangqing.class);
                    intent11.putExtra("ResearchId", "" + Shouyelunbo.get(position).getResearchBannerId());
                    intent11.putExtra("subject", Shouyelunbo.get(position).getBannerName());
                    intent11.putExtra("researchStatus", 2);
                    startActivity(intent11);
                }else if (Shouyelunbo.get(position).getBannerType() == 7) {
                    startActivity(new Intent(getActivity(), MeJfshangchengDetail.class).putExtra("integralId", "" + Shouyelunbo.get(position).getResearchBannerId() ));
                }
            }
        });
        headViewHolder.tv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup drops down below tv_line in the header.
                showPopupWindow(headViewHolder.tv_line);
            }
        });
        // Passes the ask-activity time window of the first banner to the rank screen. Handler case
        // 1 shows this button only when that first banner has an ask activity.
        headViewHolder.iv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mActivity, AskRankActivity.class);
                intent.putExtra("endTime", Shouyelunbo.get(0).getAskActivity().getEndTime());
                intent.putExtra("startTime", Shouyelunbo.get(0).getAskActivity().getStartTime());
                startActivity(intent);
            }
        });
    }

    /**
     * 评论首页弹框
     */
    private void showPopupWindow(View v) {
        // Each call inflates a new popup and points the six popup view fields at it, replacing the
        // ones from the last call.
        View popWindow = LayoutInflater.from(mActivity).inflate(R.layout.pop_zone_layout, null, false);
        tv_new_reply = (TextView) popWindow.findViewById(R.id.tv_new_reply);
        tv_new_post = (TextView) popWindow.findViewById(R.id.tv_new_post);
        iv_new_reply = (ImageView) popWindow.findViewById(R.id.iv_new_reply);
        iv_new_post = (ImageView) popWindow.findViewById(R.id.iv_new_post);
        ll_new_reply = (LinearLayout) popWindow.findViewById(R.id.ll_new_reply);
        ll_new_post = (LinearLayout) popWindow.findViewById(R.id.ll_new_post);

        // Marks the current ordering: "1" bolds newest-post and shows its marker, and any other
        // value highlights newest-reply.
        if (TextUtils.equals(zhuangtai, "1")) {
            tv_new_post.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_new_reply.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            iv_new_post.setVisibility(View.VISIBLE);
            iv_new_reply.setVisibility(View.INVISIBLE);
        } else {
            tv_new_reply.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_new_post.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            iv_new_post.setVisibility(View.INVISIBLE);
            iv_new_reply.setVisibility(View.VISIBLE);
        }
        // Focusable and outside-touchable with a background set, so a touch outside the popup or
        // the back key dismisses it.
        mPopWindow = new PopupWindow(popWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.showAsDropDown(v);
        // zhuangtai and pageIndex are set before initData11 reads them, so the request fetches
        // page 1 in the new order and its response replaces the list.
        ll_new_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_new_post.setVisibility(View.VISIBLE);
                iv_new_reply.setVisibility(View.INVISIBLE);

                headViewHolder.tv_sort.setText("最新发帖");
                pageIndex = 1;
                zhuangtai = "1";
                initData11(true);
                mPopWindow.dismiss();
            }
        });
        // Same as the newest-post choice, but selects status "0" and the newest-reply label.
        ll_new_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_new_post.setVisibility(View.INVISIBLE);
                iv_new_reply.setVisibility(View.VISIBLE);
                headViewHolder.tv_sort.setText("最新回复");
                pageIndex = 1;
                zhuangtai = "0";
                initData11(true);
                mPopWindow.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Handles two messages: 1 rebuilds the banner from Shouyelunbo, and 2 puts item into the
     * adapter. Cached and network results both use it, so both follow one path.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Rebuilt in the same order as Shouyelunbo, so a banner click position also
                    // indexes Shouyelunbo.
                    imagePath.clear();
                    for (int i = 0; i < Shouyelunbo.size(); i++) {
                        imagePath.add(Shouyelunbo.get(i).getImgUrl());
                    }
                    // The rank button is shown only when the first banner carries an ask activity,
                    // and iv_sort's click handler reads that activity.
                    if (Shouyelunbo.size() > 0 && Shouyelunbo.get(0).getAskActivity() != null) {
                        headViewHolder.iv_sort.setVisibility(View.VISIBLE);
                    } else {
                        headViewHolder.iv_sort.setVisibility(View.GONE);
                    }
                    headViewHolder.banner.setVisibility(View.VISIBLE);
                    //设置图片加载器
                    headViewHolder.banner.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    headViewHolder.banner.setImages(imagePath);
                    // With two or more images, the caption follows the scrolled page through the
                    // page listener. The else branch handles a single image and sets the caption
                    // once from element 0.
                    if (imagePath.size() > 1) {
                        LogUtils.e(imagePath.size() + "wxxx1");
                        // Style 1, gravity 7 and the delay of 5000 passed to setDelayTime are the
                        // same in both branches.
                        headViewHolder.banner.setBannerStyle(1);
                        headViewHolder.banner.setIndicatorGravity(7);
                        headViewHolder.banner.setDelayTime(5000);
                        headViewHolder.banner.isAutoPlay(true);
                        headViewHolder.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // Shows the caption bar with bannerExplain for the reported page
                                // when the text is non-empty, and hides it otherwise.
                                if (Shouyelunbo.get(position).getBannerExplain() != null && !Shouyelunbo.get(position).getBannerExplain().toString().equals("")) {
                                    headViewHolder.ll_yincangtop.setVisibility(View.VISIBLE);
                                    headViewHolder.tv_ztjianjie.setText("" + Shouyelunbo.get(position).getBannerExplain());
                                } else {
                                    headViewHolder.ll_yincangtop.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        headViewHolder.banner.start();
                    } else {
                        if (Shouyelunbo.get(0).getBannerExplain() != null && !Shouyelunbo.get(0).getBannerExplain().toString().equals("")) {
                            LogUtils.e(imagePath.size() + "wxxx2");
                            headViewHolder.ll_yincangtop.setVisibility(View.VISIBLE);
                            headViewHolder.tv_ztjianjie.setText("" + Shouyelunbo.get(0).getBannerExplain());
                        } else {
                            LogUtils.e(imagePath.size() + "wxxx3");
                            headViewHolder.ll_yincangtop.setVisibility(View.GONE);
                        }
                        headViewHolder.banner.setBannerStyle(1);
                        headViewHolder.banner.setIndicatorGravity(7);
                        headViewHolder.banner.setDelayTime(5000);
                        headViewHolder.banner.isAutoPlay(true);
                        headViewHolder.banner.start();
                    }
                    break;
                case 2:
                    // pageIndex is 1 after a refresh, a sort change or a cache replay, and then
                    // the data is replaced. After load-more it is higher, and the page's 10 or
                    // fewer entries are appended.
                    if (pageIndex == 1) {
                        adapter.setNewData(item);
                    } else {
                        adapter.addData(item);
                    }
                    break;
            }
        }
    };


    /**
     * Image URLs given to the banner, rebuilt by handler case 1 every time.
     */
    private ArrayList<String> imagePath = new ArrayList<>();

    /**
     * Loads each banner image with Glide, center-cropped, and skips loading when
     * ImageUtil.isDestroy reports mActivity as destroyed.
     */
    public class GlideImageLoader extends ImageLoader {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (!ImageUtil.isDestroy(mActivity)) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getActivity()).load(path).into(imageView);
            }
        }
    }

    /**
     * Posts the userId to ListResearchBanner. When status is "200", the "information" array is
     * cached and parsed into Shouyelunbo; any other status shows the server message, and any
     * exception shows a failure toast. The tag lets onDestroyView cancel the request.
     */
    private void initBanner(boolean isShowProgress) {
        if (isShowProgress)
            multipleStatusView.showLoading();
        OkHttpUtils.post().tag(this)
                .url(ApiManager.ListResearchBanner)  //所有的轮播
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                // Stops once the view is destroyed. onError is covered by the same check inside
                // onExcption.
                if (isUnBinder) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("200".equals(jsonObject.getString("status"))) {
                        Type type_list = new TypeToken<ArrayList<Shouyelunbo>>() {
                        }.getType();
                        // Written before parsing, so the next onActivityCreated replays this array
                        // first.
                        SharedPreferencesUtil.setCommunityBanner(mActivity, jsonObject.getJSONArray("information").toString());
                        Shouyelunbo = GsonUtils.fromJson(jsonObject.getJSONArray("information").toString(), type_list);
                        onSuccess("");
                    } else {
                        onExcption(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    onExcption("网络请求失败");
                }
            }

            // Hides the loading view and shows msg as a toast; both are skipped after the view is
            // destroyed.
            public void onExcption(String msg) {
                if (isUnBinder) {
                    return;
                }
                multipleStatusView.hideLoading();
                MyToast.show(mActivity, msg, Toast.LENGTH_SHORT);
            }

            public void onSuccess(String msg) throws JSONException {
                multipleStatusView.hideLoading();
                // An empty banner list posts no message; the banner, its caption and the rank
                // button are hidden instead.
                if (Shouyelunbo.size() > 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    headViewHolder.banner.stopAutoPlay();
                    headViewHolder.banner.setVisibility(View.GONE);
                    headViewHolder.ll_yincangtop.setVisibility(View.GONE);
                    headViewHolder.iv_sort.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example with pageTotal 3: pages 2 and 3 are requested in turn, and the next call ends
        // load-more. A failed page is rolled back by onExcption, so the same page is asked for
        // again.
        if (pageIndex < pageTotal) {
            pageIndex++;
            LogUtils.e("加载");
            initData11(false);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared right away, and page 1 is reloaded without the loading view; its
        // response replaces the list.
        if (mainSwipe != null) {
            mainSwipe.setRefreshing(false);
            pageIndex = 1;
            initData11(false);
        }
    }

    /**
     * Requests page pageIndex of up to 10 entries in the zhuangtai ordering. The result goes
     * through onSuccess into item and handler message 2, or through onExcption on failure.
     */
    private void initData11(boolean isShowProgress) {
        // The increment happens before the capture, so this request holds the newest number until
        // another call is made.
        final int requestSeq = ++listRequestSeq;
        if (isShowProgress) {
            multipleStatusView.showLoading();
        }
        OkHttpUtils.post().tag(this)
                .url(ApiManager.FindCommunity)
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .addParams("pageNum", "" + pageIndex)
                .addParams("status", zhuangtai)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stale or late errors are dropped before onExcption, so they neither roll
                        // back pageIndex nor end the spinner.
                        if (isUnBinder || requestSeq != listRequestSeq) {
                            return;
                        }
                        mainSwipe.setRefreshing(false);
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        if (isUnBinder || requestSeq != listRequestSeq) {
                            return;
                        }
                        mainSwipe.setRefreshing(false);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("200".equals(jsonObject.getString("status"))) {
                                // pageTotal is updated before the page is parsed, so
                                // onLoadMoreRequested sees the server's latest total.
                                pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("totalPage"));
                                onSuccess(jsonObject.getJSONObject("information").getJSONArray("data").toString());
                            } else {
                                onExcption(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Also catches a JSONException thrown while onSuccess parses the data
                            // array.
                            onExcption("网络请求失败");
                        }
                    }

                    // Hides loading, ends the load-more state and rolls back a failed page number.
                    // Example: page 3 fails, pageIndex goes back to 2, and the next load-more asks
                    // for 3 again. Page 1 is never decremented.
                    public void onExcption(String msg) {
                        if (isUnBinder) {
                            return;
                        }
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    public void onSuccess(String msg) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // Only the newest-post ordering is cached, and only its first page.
                        if (TextUtils.equals(zhuangtai, "1") && pageIndex == 1) {
                            SharedPreferencesUtil.setCommunityList(mActivity, msg);
                        }
                        // Parsed through JSONArray, then through Gson into the Shequbean list.
                        // Message 2 then chooses between replace and append by pageIndex.
                        JSONArray jsonArray = new JSONArray((msg));
                        Type type_list = new TypeToken<ArrayList<Shequbean>>() {
                        }.getType();
                        item = GsonUtils.fromJson(jsonArray.toString(), type_list);

                        handler.sendEmptyMessage(2);
                    }
                });
    }

    /**
     * Binds each Shequbean into one of two halves of the shequitem layout: tor "t" shows the
     * question-post half (ll_item) and tor "r" shows the research half (ll_tiezi). Both halves are
     * hidden first, so any other tor shows an empty row.
     */
    private class CustomAdapter extends BaseQuickAdapter<Shequbean, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Shequbean item) {
            final TextView tv_top_status1 = helper.getView(R.id.tv_top_status_1);
            final TextView tv_top_status2 = helper.getView(R.id.tv_top_status_2);
            final ImageView avatar = helper.getView(R.id.civ);
            final TextView nickName = helper.getView(R.id.name);
            final ImageView labelName1 = helper.getView(R.id.labelName);
            final ImageView labelName2 = helper.getView(R.id.labelName1);

            TextView timeDizhi = helper.getView(R.id.time_dizhi);
            TextView neirong = helper.getView(R.id.neirong);
            //评论数量
            final TextView tv_pinglungshu = helper.getView(R.id.tv_pinglungshu);
            final TextView tv_zanshu = helper.getView(R.id.tv_zanshu);
            TextView tv_fenxiang = helper.getView(R.id.fenxiang);

            final ImageView tieziciv = helper.getView(R.id.tieziciv);
            TextView tieziname = helper.getView(R.id.tieziname);
            final TextView tiezidizhi = helper.getView(R.id.tiezi_dizhi);
            TextView tiezibiaoti = helper.getView(R.id.tiezibiaoti);
            TextView tiezineirong = helper.getView(R.id.tiezineirong);
            TextView tv_yanjiuse = helper.getView(R.id.tv_yanjiuse);
            final TextView tiezipinglun = helper.getView(R.id.tv_tieziping);
            final TextView tiezi_zan = helper.getView(R.id.tiezi_zan);
            final LinearLayout ll_tieziyi = helper.getView(R.id.ll_tieziyi);
            RecyclerView shop_xiaolist = helper.getView(R.id.shop_xiaolist);
            RecyclerView tiezi_tu = helper.getView(R.id.tiezi_tu);
            RecyclerView pinlun_list = helper.getView(R.id.pinlun_list);
            LinearLayout ll_top2 = helper.getView(R.id.ll_top2);
            // Recycled rows keep earlier visibility, so the nested lists and the sort bar are
            // hidden before each bind and shown again only when needed.
            shop_xiaolist.setVisibility(View.GONE);
            ll_top2.setVisibility(View.GONE);
            tiezi_tu.setVisibility(View.GONE);
            pinlun_list.setVisibility(View.GONE);

            final ImageView iv_fatie = helper.getView(R.id.iv_fatie2);
            final ImageView iv_huifu = helper.getView(R.id.iv_huifu2);

            //帖子和动态视图的切换
            LinearLayout tiezi = helper.getView(R.id.ll_item);
            LinearLayout dongtai = helper.getView(R.id.ll_tiezi);
            TextView liulanshu = helper.getView(R.id.tv_clickViews);
            //回复数量
            final TextView pinglunshu = helper.getView(R.id.tv_pinglunshu);
            //关注
            final TextView guanzhu = helper.getView(R.id.tv_guanzhu);
            LinearLayout ll_pinglunss = helper.getView(R.id.ll_pinglunss);
            TextView liukong = helper.getView(R.id.tv_liukong);

            LinearLayout ll_ttu = helper.getView(R.id.ll_ttu);
            LinearLayout ll_tietu = helper.getView(R.id.ll_tietu);

            tiezi.setVisibility(View.GONE);
            dongtai.setVisibility(View.GONE);
            if (item.getTor().equals("t")) {
                // The pinned badge shows only for topStatus 1. The label icon comes from
                // CommonUtils.getImageResId using expertStatus and labelName.
                tv_top_status1.setVisibility((item.topStatus == 1) ? View.VISIBLE : View.GONE);
                labelName1.setBackgroundResource(CommonUtils.getImageResId(item.expertStatus, item.labelName));
                tiezi.setVisibility(View.VISIBLE);
                dongtai.setVisibility(View.GONE);

                if (item.getUserImg() == null) { //设置头像
                    // Glide loading is skipped while the activity is finishing. A null userImg
                    // loads the bundled default avatar instead.
                    if (!getActivity().isFinishing()) {
                        Glide.with(getActivity()).load(R.mipmap.moren)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(avatar);
                    }
                } else {
                    if (!getActivity().isFinishing()) {
                        Glide.with(getActivity()).load(item.getUserImg())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(avatar);
                    }
                }
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.startActivity(mContext, item);
                    }
                });
                String nicks = item.getUserName();
                // Names longer than 10 characters are cut to 10 plus "...". Example: a
                // 12-character name shows its first 10 characters and "...". Null or empty names
                // are passed through unchanged.
                nickName.setText(TextUtils.isEmpty(nicks) ? nicks : (nicks.length() > 10 ? nicks.substring(0, 10) + "..." : nicks));
                timeDizhi.setText(item.getAddress() + "   " + CommonUtils.getTimeStr1(item.getCreateDate()));
                neirong.setText(item.getMessage());
                tv_pinglungshu.setText("" + item.getHuiFu());
                tv_fenxiang.setText("" + item.getShareViews());
                tv_zanshu.setText("" + item.getZanViews());

                //帖子关注
                if (item.getCollection() != null && item.getCollection().equals("0")) {
                    guanzhu.setText("关注");
                } else if (item.getCollection() != null && item.getCollection().equals("1")) {
                    guanzhu.setText("已关注");
                }

                //帖子评论显示
                if (item.getCommentAskModels() != null && item.getCommentAskModels().size() > 0) {

                    pinglunshu.setVisibility(View.VISIBLE);
                    pinlun_list.setVisibility(View.VISIBLE);
                    ll_pinglunss.setVisibility(View.VISIBLE);
                    liukong.setVisibility(View.VISIBLE);
                    pinglunshu.setText("查看全部" + item.getHuiFu() + "条评论>");
                    pinlun_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                    CustomItemAdapter adapter = new CustomItemAdapter(R.layout.shenqutoppl);
                    pinlun_list.setAdapter(adapter);
                    adapter.setNewData(item.getCommentAskModels());
                } else {
                    pinglunshu.setVisibility(View.GONE);
                    pinlun_list.setVisibility(View.GONE);
                    ll_pinglunss.setVisibility(View.GONE);
                }
                //帖子图片
                if (item.getAskImgEntityList() != null && item.getAskImgEntityList().size() > 0) {
                    shop_xiaolist.setVisibility(View.VISIBLE);
                    ll_ttu.setVisibility(View.VISIBLE);
                    if (item.getAskImgEntityList().size() == 1) {
                        shop_xiaolist.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(getActivity()) - 60, (int) ((ViewUtils.getScreenWidth(getActivity())) * 2 / 3f)));
                        shop_xiaolist.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                    } else if (item.getAskImgEntityList().size() == 2) {
                        shop_xiaolist.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(getActivity()) - 82, ((int) (ViewUtils.getScreenWidth(getActivity()) - 100)) / 2));
                        shop_xiaolist.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    } else {
                        shop_xiaolist.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(getActivity()) - 82, ((int) (ViewUtils.getScreenWidth(getActivity()) - 100)) / 3));
                        shop_xiaolist.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    }
                    ImagItemAdapter adapter = new ImagItemAdapter(R.layout.shouyeitemtupian);
                    shop_xiaolist.setAdapter(adapter);
                    adapter.setNewData(item.getAskImgEntityList());
                    // A thumbnail tap opens the question by the image's askId, the same target as
                    // tapping the row.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Shequbean.AskImgEntityListBean item1 = (Shequbean.AskImgEntityListBean) adapter.getData().get(position);
                            startActivity(new Intent(getActivity(), ShequTiwenxiangqing.class).putExtra("TIWEN_ID", "" + item1.getAskId()));
                        }
                    });
                } else {
                    ll_ttu.setVisibility(View.GONE);
                }
                //直接点击跳转详情页面
                tiezi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), ShequTiwenxiangqing.class).putExtra("TIWEN_ID", "" + item.getId()));
                    }
                });
            } else if (item.getTor().equals("r")) {
                /**
                 * 新首页动态UI样式
                 */
                tv_top_status2.setVisibility((item.topStatus == 1) ? View.VISIBLE : View.GONE);

                labelName2.setBackgroundResource(CommonUtils.getImageResId(item.expertStatus, item.labelName));
                // The view count shows only for researchStatus 2.
                if (item.researchStatus == 2) {
                    liulanshu.setVisibility(View.VISIBLE);
                    liulanshu.setText(item.clickViews + "次浏览");
                } else {
                    liulanshu.setVisibility(View.GONE);
                }
                // Only the first list row (position 1, after the header) shows the sort buttons.
                // Their icons reflect zhuangtai, and a tap reloads page 1 in the chosen order with
                // the loading view shown.
                if (helper.getLayoutPosition() == 1) {
                    if (zhuangtai.equals("1")) {
                        iv_fatie.setImageResource(R.mipmap.btn_ft);
                        iv_huifu.setImageResource(R.mipmap.btn_hf);
                    } else {
                        iv_fatie.setImageResource(R.mipmap.btn_ft2);
                        iv_huifu.setImageResource(R.mipmap.btn_hf1);
                    }

                    iv_fatie.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_fatie.setImageResource(R.mipmap.btn_ft);
                            iv_huifu.setImageResource(R.mipmap.btn_hf);
                            pageIndex = 1;
                            zhuangtai = "1";
                            initData11(true);
                        }
                    });
                    iv_huifu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageIndex = 1;
                            zhuangtai = "0";
                            iv_fatie.setImageResource(R.mipmap.btn_ft2);
                            iv_huifu.setImageResource(R.mipmap.btn_hf1);
                            initData11(true);
                        }
                    });
                }

                tiezi.setVisibility(View.GONE);
                dongtai.setVisibility(View.VISIBLE);
                // 设置头像
                if (item.getUserImg() == null) {
                    Glide.with(getActivity()).load(R.mipmap.moren)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(tieziciv);
                } else {
                    Glide.with(getActivity()).load(item.getUserImg())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(tieziciv);
                }
                tieziciv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.startActivity(mContext, item);
                    }
                });
                tieziname.setText(item.getUserName());
                tiezidizhi.setText(CommonUtils.getTimeStr1(item.getCreateDate()));

                tiezibiaoti.setText(item.getSubject());
                // The body is hidden when the message is blank after trimming. Otherwise HTML tags
                // are removed before it is shown.
                if (item.getMessage().trim().equals("")) {
                    tiezineirong.setVisibility(View.GONE);
                } else {
                    tiezineirong.setVisibility(View.VISIBLE);
                    tiezineirong.setText(CommonUtils.delHTMLTag(item.getMessage()));
                }
                tv_yanjiuse.setVisibility(View.GONE);

                tiezipinglun.setText("" + item.getRevert());
                tiezi_zan.setText("" + item.getViews());

                // A non-empty first cover image shows the pictures as one large column of the same
                // size as the single-image post layout. An empty first cover hides the picture
                // area.
                if (item.getResearchImg() != null && item.getResearchImg().size() > 0) {
                    if (TextUtils.isEmpty(item.getResearchImg().get(0).getCoverImg())) {

                        tiezi_tu.setVisibility(View.GONE);
                        ll_tietu.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(item.getResearchImg().get(0).getCoverImg())) {
                        tiezi_tu.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(getActivity()) - 60, (int) ((ViewUtils.getScreenWidth(getActivity())) * 2 / 3f)));
                        tiezi_tu.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        tiezi_tu.setVisibility(View.VISIBLE);
                        ll_tietu.setVisibility(View.VISIBLE);

                    } else {
                        if (item.getResearchImg().size() == 1) {
                            tiezi_tu.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(getActivity()) - 82, (int) (ViewUtils.getScreenWidth(getActivity()) - 32)));
                            tiezi_tu.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        } else if (item.getResearchImg().size() == 2) {
                            tiezi_tu.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(getActivity()) - 82, ((int) (ViewUtils.getScreenWidth(getActivity()) - 100)) / 2));
                            tiezi_tu.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        } else {
                            tiezi_tu.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(getActivity()) - 82, ((int) (ViewUtils.getScreenWidth(getActivity()) - 100)) / 3));
                            tiezi_tu.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        }
                        tiezi_tu.setVisibility(View.VISIBLE);
                        ll_tietu.setVisibility(View.VISIBLE);
                    }
                    // The adapter is filled even when the picture area is hidden. A tap opens
                    // research detail with the parent item's status and subject and the tapped
                    // image's researchId.
                    ImagItem1Adapter adapter = new ImagItem1Adapter(R.layout.shouyeitemtupian);
                    tiezi_tu.setAdapter(adapter);
                    adapter.setNewData(item.getResearchImg());
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Shequbean.ResearchImgBean item1 = (Shequbean.ResearchImgBean) adapter.getData().get(position);
                            startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("researchStatus", item.researchStatus).putExtra("subject", item.getSubject()).putExtra("ResearchId", "" + item1.getResearchId()));
                        }
                    });
                } else {
                    ll_tietu.setVisibility(View.GONE);
                }
                // A tap anywhere else on the research row opens its detail by the item's own id.
                dongtai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("researchStatus", item.researchStatus).putExtra("subject", item.getSubject()).putExtra("ResearchId", "" + item.getId()));
                    }
                });
            }

        }
    }

    /**
     * An empty updateDrawState keeps the span from applying the default link color and underline,
     * so the text keeps its ForegroundColorSpan color while still being clickable.
     */
    private static class MyClickableSpan extends ClickableSpan {

        private View.OnClickListener mOnClickListener;

        public MyClickableSpan(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //不改变样式
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }
    }

    /**
     * Collects text segments, each with a color and an optional click listener. parse joins them
     * into one string and places each segment's spans at a running offset. Example: "Ann", "回复",
     * "Bob", "：hi" get spans at 0–3, 3–5, 5–8 and 8–11.
     */
    public class TextParser {
        private List<TextBean> textList = new LinkedList<>();

        public TextParser append(String text, int textSize, int textColor) {
            // Null text adds no segment, so a missing name leaves no gap in the later offsets.
            if (text == null) {
                return this;
            }
            TextBean textBean = new TextBean();
            textBean.text = text;
            textBean.size = textSize;
            textBean.color = textColor;
            textList.add(textBean);
            return this;
        }

        public TextParser append(String text, int textSize, int textColor, View.OnClickListener onClickListener) {
            if (text == null) {
                return this;
            }
            TextBean textBean = new TextBean();
            textBean.text = text;
            textBean.size = textSize;
            textBean.color = textColor;
            textBean.onClickListener = onClickListener;
            textList.add(textBean);
            return this;
        }

        public void  parse(TextView textView) {
            StringBuilder builder = new StringBuilder();
            for (TextBean textBean : textList) {
                builder.append(textBean.text);
            }

            SpannableStringBuilder builder1 = new SpannableStringBuilder(builder);
            int position = 0; //用来计算要加parse选择处理的文本的起始和结束位置
            for (TextBean textBean : textList) {
                if (textBean.onClickListener != null) {
                    // The clickable span covers exactly this segment's characters, at the same
                    // range as its color span.
                    builder1.setSpan(new MyClickableSpan(textBean.onClickListener), position, position + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(textBean.color);
                builder1.setSpan(colorSpan, position, position + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                position = position + textBean.text.length();
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());//触发事件必须要加setMovementMethod
            textView.setText(builder1);

        }

        private class TextBean {
            public String text;
            public int size;
            public int color;
            public View.OnClickListener onClickListener;
        }
    }

    /**
     * Renders the reply lines nested in a question post. Each line is built with TextParser as
     * "name", an optional reply word, "reply name", then "：message".
     */
    private class CustomItemAdapter extends BaseQuickAdapter<Shequbean.CommentAskModelsBean, BaseViewHolder> {
        public CustomItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Shequbean.CommentAskModelsBean item) {

            final TextView tv_content = helper.getView(R.id.content);

            // This nested list has no header, so positions 0 to 2 are the first three comments;
            // any further ones are hidden.
            if (helper.getLayoutPosition() < 3) {
                tv_content.setVisibility(View.VISIBLE);

                TextParser textParser = new TextParser();
                String userName = item.getNickName();
                String name = TextUtils.isEmpty(userName) ? userName : (userName.length() > 10 ? userName.substring(0, 10) + "..." : userName);
                textParser.append(name, 12, ContextCompat.getColor(getActivity(), R.color.colorAccent));

                // A non-empty replyId adds the reply word between the two names. An empty one adds
                // a zero-length segment, which leaves the offsets unchanged.
                if (!item.getReplyId().equals("")) {
                    textParser.append("回复", 12, ContextCompat.getColor(getActivity(), R.color.appl666), null);
                } else {
                    textParser.append("", 12, ContextCompat.getColor(getActivity(), R.color.appl666), null);
                }

                String replyName = item.getReplyName();
                String name1 = TextUtils.isEmpty(replyName) ? replyName : (replyName.length() > 10 ? replyName.substring(0, 10) + "..." : replyName);
                textParser.append(name1, 12, ContextCompat.getColor(getActivity(), R.color.colorAccent));
                textParser.append("：" + item.getMessage(), 12, ContextCompat.getColor(getActivity(), R.color.appl666));

                textParser.parse(tv_content);

            } else {
                tv_content.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Uses the cover image when one is present. Otherwise it loads img for the first three
     * positions and hides every later cell.
     */
    private class ImagItem1Adapter extends BaseQuickAdapter<Shequbean.ResearchImgBean, BaseViewHolder> {
        public ImagItem1Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Shequbean.ResearchImgBean item) {

            ImageView gallery_item_iv = helper.getView(R.id.gallery_item_iv);
            gallery_item_iv.setVisibility(View.VISIBLE);
            if (item.getCoverImg() == null || item.getCoverImg().equals("")) {

                if (helper.getLayoutPosition() < 3) {
                    Glide.with(getActivity()).load(item.getImg()).into(gallery_item_iv);
                } else {
                    gallery_item_iv.setVisibility(View.GONE);
                }
            } else {
                Glide.with(getActivity()).load(item.getCoverImg()).into(gallery_item_iv);
            }
        }
    }

    /**
     * Loads each question image into its grid cell, with no limit on count.
     */
    private class ImagItemAdapter extends BaseQuickAdapter<Shequbean.AskImgEntityListBean, BaseViewHolder> {
        public ImagItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Shequbean.AskImgEntityListBean item) {

            ImageView gallery_item_iv = helper.getView(R.id.gallery_item_iv);
            Glide.with(getActivity()).load(item.getImg()).into(gallery_item_iv);
        }
    }

    /**
     * ButterKnife.bind in the constructor runs the generated binding, which fills these fields
     * from the header view. The returned Unbinder is not kept.
     */
    static class HeadViewHolder {
        @BindView(R.id.iv_zttp)
        ImageView iv_zttp;
        @BindView(R.id.tv_ztjianjie)
        TextView tv_ztjianjie;
        @BindView(R.id.ll_shouye_zhuanti)
        LinearLayout ll_shouye_zhuanti;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.iv_sort)
        ImageView iv_sort;
        @BindView(R.id.tv_line)
        TextView tv_line;
        @BindView(R.id.ll_top)
        LinearLayout ll_top;
        @BindView(R.id.tv_sort)
        TextView tv_sort;
        @BindView(R.id.ll_yincangtop)
        LinearLayout ll_yincangtop;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh deferred by onRefulsh while the fragment was visible is run here, then the
        // flag is cleared.
        if (isRefresh) {
            initData11(false);
            isRefresh = false;
        }
    }

    /**
     * Handles "gengxintiwen" events by resetting to page 1 in newest-post order. A "refresh"
     * message reloads right away while the fragment is hidden, and otherwise waits for the next
     * onResume. Any other message reloads right away.
     */
    @Subscriber(tag = "gengxintiwen")
    private void onRefulsh(String msg) {
        pageIndex = 1;
        zhuangtai = "1";
        if (TextUtils.equals(msg, "refresh")) {
            if (isHidden()) {
                initData11(false);
            } else {
                isRefresh = true;
            }
        } else {
            initData11(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is set first so callbacks still in flight return early. Then both tagged
        // requests are cancelled, queued handler messages that would touch header views are
        // removed, and the EventBus registration from onActivityCreated is released.
        isUnBinder = true;
        OkHttpUtils.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
