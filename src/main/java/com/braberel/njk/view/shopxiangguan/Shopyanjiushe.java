/*
 * Shows a product's discussion board. The screen has a header with a top image and pinned posts,
 * followed by a paged post list that can be ordered by newest post or newest reply, plus
 * pull-to-refresh, load-more and sharing to WeChat and QQ. onCreate reads the product name and
 * goods id from the intent, wires the views and builds the adapter with its header, then starts
 * two POST requests: initData1 fills topimp and item1 for the header, and initData2 fetches page
 * pageIndex in the order zhuangtai into item. Each response is parsed and handed to handler as
 * message 1 or 2, which binds the data to the views. pageIndex, pageTotal and zhuangtai are shared
 * by the sort buttons, the popup, refresh, load-more and the EventBus subscriber, and each of
 * these sets or advances pageIndex before calling initData2.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Yanjiushe;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Properties;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Implements both the load-more and the swipe-refresh listener, so the adapter and the
 * SwipeRefreshLayout call back into the activity that owns the paging state.
 */
public class Shopyanjiushe extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener
        {

    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_kj)
    LinearLayout ll_kj;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    @BindView(R.id.iv_fatie)
    ImageView iv_fatie;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mainSwipe;
    /**
     * Main post list adapter, created in init(); the view held by headViewHolder is added to it as
     * its header.
     */
    private CustomAdapter adapter;
    /**
     * Created in init() before either request starts, because message 1 and the sort buttons write
     * to its views.
     */
    private HeadViewHolder headViewHolder;
    /**
     * Top image URL from the last successful initData1 response; while it is null, message 1 skips
     * the image load but still rebuilds the pinned list.
     */
    private String topimp;
    /**
     * Used by both WeChat share buttons to send their requests.
     */
    private IWXAPI api;

    /**
     * These six are set each time showPopupWindow inflates a fresh popup, so they always point at
     * the latest popup's views.
     */
    private TextView tv_new_reply;
    private TextView tv_new_post;
    private ImageView iv_new_reply;
    private ImageView iv_new_post;
    private LinearLayout ll_new_reply;
    private LinearLayout ll_new_post;

    /**
     * Pinned posts for the header list, replaced as a whole by each successful initData1 response.
     */
    private ArrayList<Yanjiushe> item1 = new ArrayList<>();
    /**
     * Holds only the most recently fetched page, not the whole list; message 2 replaces or extends
     * the adapter with it, and sharing reads its first element.
     */
    private ArrayList<Yanjiushe> item = new ArrayList<>();
    /**
     * PRODUCT_NAME comes from the intent and drives the title and share texts; productName is
     * taken from the initData1 response.
     */
    private String PRODUCT_NAME;
    private String productName;
    private String goods_id;


    /**
     * 1-based page number sent as pageNum; reset to 1 by refresh and sort changes, and raised by
     * load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page count from the "pages" field of the last successful initData2 response; load-more stops
     * once pageIndex reaches it.
     */
    private int pageTotal = 1;
    private int pageIndexone = 1;

    /**
     * Sent as dateStatus by initData2; every place that changes it also resets pageIndex to 1
     * before reloading.
     */
    private String zhuangtai = "1";//最新发帖  0最新回复

    @BindView(R.id.status_bar)
    View statusBar;
    /**
     * Replaced on each showPopupWindow call; both option listeners dismiss it.
     */
    private PopupWindow mPopWindow;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.yanjiusheactivity);
         // Binding has to come first, because initStatusBar, initTopView and init all use the
         // @BindView fields.
         ButterKnife.bind(this);
         // Registers the tagged onRefulsh subscriber, so other screens can trigger a reload.
         EventBus.getDefault().register(this);
         initStatusBar(statusBar);

         // Both extras are used as given: PRODUCT_NAME for the title bar and share texts, goods_id
         // as productId in both requests and in the share links.
         PRODUCT_NAME = getIntent().getStringExtra("PRODUCT_NAME");
         goods_id = getIntent().getStringExtra("goodsid");
         api = WXAPIFactory.createWXAPI(Shopyanjiushe.this, "YOUR_WECHAT_APP_ID", false);

         // initTopView and init create the adapter and headViewHolder before initData1 and
         // initData2 start, because the response handling writes into them.
         initTopView();
         init();
         initData1();
         initData2();
     }

     @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Assigned in initTopView; hintKbTwo fetches its own InputMethodManager rather than reading
     * this field.
     */
    InputMethodManager manager;

    /**
     * Hides the soft keyboard only when the method manager is active and a focused view with a
     * window token exists; otherwise it does nothing.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the activity, so
     * the view updates in handleMessage run there; message 1 binds the header from topimp and
     * item1, and message 2 binds a post page from item.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    if (topimp != null) {
                        // The isFinishing check keeps Glide from being started for an activity
                        // that is already closing.
                        if (!isFinishing()) {
                            Glide.with(Shopyanjiushe.this)
                                    .load(topimp)
                                    .into(headViewHolder.iv_toptu);
                            Properties properties = new Properties();
                            properties.setProperty("name", productName);
                        }
                    }

                    // Every message 1 creates a new layout manager and adapter, so a reload
                    // replaces the pinned list rather than appending to it.
                    headViewHolder.lv_huifu.setLayoutManager(new LinearLayoutManager(Shopyanjiushe.this));
                    CustomItemAdapter cia = new CustomItemAdapter(R.layout.yanjiushetopding);
                    headViewHolder.lv_huifu.setAdapter(cia);
                    cia.setNewData(item1);
                    // Tapping a pinned post opens the detail screen with only ResearchId, whereas
                    // main list items also pass researchStatus and productName.
                    cia.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Yanjiushe yjs = (Yanjiushe) adapter.getData().get(position);
                            startActivity(new Intent(getApplicationContext(), Shopyjsxiangqing.class).putExtra("ResearchId", "" + yjs.getResearchId()));
                        }
                    });
                    break;
                case 2:
                    // For example, refresh or a sort change sets pageIndex to 1, so the new page
                    // replaces the list; load-more at pageIndex 2 appends its page below page 1.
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
     * Hides the keyboard before finishing; onBackPressed calls it with a null view.
     */
    public void clickLeft(View v) {
        hintKbTwo();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the keyboard is hidden and finish is called.
        clickLeft(null);
    }


    @Override
    public void onRefresh() {
        // Waits 3000 ms before stopping the spinner and reloading the header and page 1. zhuangtai
        // is left as it is, so the current order is kept.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainSwipe.setRefreshing(false);
                pageIndex = 1;
                //请求top数据
                initData1();
                //请求adapter中的数据
                initData2();
            }
        }, 3000);
    }

    /**
     * Set to the label of the share target clicked last, before that share starts.
     */
    private String news = "";

    /**
     * Builds the one-key share dialog. A null platform leaves the choice to the user; QQ.NAME or
     * QZone.NAME sends straight to that platform. The title, text, comment and every link use
     * PRODUCT_NAME and goods_id.
     */
    private void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(PRODUCT_NAME + "产品讨论区");
        oks.setTitleUrl("http://www.forum-share.example/app/static/jsp/Researcs.html?productId=" + goods_id);
        oks.setText(PRODUCT_NAME + "产品讨论区");
        // The image is the top image of the first post in the latest fetched page, and is left
        // unset when that page is empty.
        if (!item.isEmpty()) {
            oks.setImageUrl(item.get(0).getResearchTopImg());
        }
        oks.setUrl("http://www.forum-share.example/app/static/jsp/Researcs.html?productId=" + goods_id);
        oks.setComment( PRODUCT_NAME + "产品讨论区" );
        oks.setSite("http://www.forum-share.example/app/static/jsp/Researcs.html?productId=" + goods_id);
        oks.setSiteUrl("http://www.forum-share.example/app/static/jsp/Researcs.html?productId=" + goods_id);
        oks.show(this);
    }

    /**
     * Wires the title bar's back and share buttons, the share panel's close button and four
     * targets (each hides the panel after starting its share), and the new-post button.
     */
    private void initTopView() {
        manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));

        tvPublicTitlebarCenter.setText(PRODUCT_NAME);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_public_titlebar_right.setText("分享");
        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button only shows the panel; the actual sharing starts from the target
                // buttons inside it.
                ll_fenxiang.setVisibility(View.VISIBLE);
            }
        });
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat friends share runs on a new thread, because building the thumbnail
                // goes through decodeUrl, and the UI thread should not wait for it.
                news = "微信好友";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // If item is empty, get(0) throws; the catch only prints the stack trace,
                        // so no request is sent.
                        try {
                            //从网络拿到图片，对图片进行压缩
                            String shareUrl = item.get(0).getResearchTopImg() == null ? "http://m.logo-host.example/uploadFiles/uploadImgs/logo.png" : item.get(0).getResearchTopImg(); // 网络图片的url
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "http://www.forum-share.example/app/static/jsp/Researcs.html?productId=" + goods_id;
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = PRODUCT_NAME + "产品讨论区";
                            msg.description = PRODUCT_NAME + "产品讨论区";
                            Bitmap bmp = decodeUrl(shareUrl);
                            // The thumbnail is scaled to 150 by 150 before bitmap2Bytes turns it
                            // into the message's thumbData.
                            msg.thumbData = CommonUtils.bitmap2Bytes(Bitmap.createScaledBitmap(bmp, 150, 150, true),32);
                            // Recycled only after bitmap2Bytes has produced the bytes, because
                            // createScaledBitmap can return the source bitmap itself when it is
                            // already 150 by 150.
                            bmp.recycle();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds gives each request its own
                            // transaction string.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneSession targets a single chat; the moments button below
                            // builds the same message and differs only in WXSceneTimeline.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // The panel is hidden at once on the UI thread, without waiting for the share
                // thread to finish.
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                news = "微信朋友圈";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same empty-page and null-image handling as the WeChat friends share
                            // above.
                            String shareUrl = item.get(0).getResearchTopImg() == null ? "http://m.logo-host.example/uploadFiles/uploadImgs/logo.png" : item.get(0).getResearchTopImg(); // 网络图片的url
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "http://www.forum-share.example/app/static/jsp/Researcs.html?productId=" + goods_id;
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = PRODUCT_NAME + "产品讨论区";
                            msg.description = PRODUCT_NAME + "产品讨论区";
                            Bitmap bmp = decodeUrl(shareUrl);
                            msg.thumbData = CommonUtils.bitmap2Bytes(Bitmap.createScaledBitmap(bmp, 150, 150, true),32);
                            bmp.recycle();
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // Timeline scene, so the message is posted to moments instead of a
                            // chat.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                news = "QQ好友";
                // QQ and QZone go through showShare with a fixed platform, so no chooser is shown.
                showShare(QQ.NAME);
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                news = "QQ空间";
                showShare(QZone.NAME);
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        iv_fatie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes goods_id under the key "goods_id" to the posting screen.
                startActivity(new Intent(Shopyanjiushe.this, Shopfatie.class).putExtra("goods_id", goods_id));
            }
        });
    }

    /**
     * Sets up pull-to-refresh, the main list with its header and load-more, the item click, and
     * the two header sort buttons.
     */
    private void init() {
        mainSwipe.setColorSchemeColors(ContextCompat.getColor(Shopyanjiushe.this,
                R.color.appzhuse1));
        mainSwipe.setOnRefreshListener(this);

        //初始化选择哪种布局管理器
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.yanjiusheitem);
        // Load-more is attached to swipeTarget, so scrolling near the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(Shopyanjiushe.this, swipeTarget);

        // The header is inflated without a parent and added before setAdapter, so it is shown from
        // the list's first layout.
        View v = View.inflate(getApplicationContext(), R.layout.shopyanjiushetop, null);
        headViewHolder = new HeadViewHolder(v);


        adapter.addHeaderView(v);
        swipeTarget.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Yanjiushe yjs = (Yanjiushe) adapter.getData().get(position);
                // Post rows pass researchStatus 1 and the row's productName along with ResearchId
                // to the detail screen.
                startActivity(new Intent(getApplicationContext(), Shopyjsxiangqing.class).putExtra("ResearchId", "" + yjs.getResearchId()).putExtra("researchStatus",1).putExtra("productName",yjs.getProductName()));
            }
        });
        // Each sort button highlights itself and greys the other, then restarts at page 1 with its
        // zhuangtai; neither changes tv_sort, which only the popup options set.
        headViewHolder.tv_post_new.setOnClickListener(view->{
            headViewHolder.tv_post_new.setTextColor(Color.parseColor("#FFFFFF"));
            headViewHolder.tv_reply_new.setTextColor(Color.parseColor("#666666"));
            headViewHolder.tv_post_new.setBackground(getResources().getDrawable(R.drawable.shape_color_4ab887_radius_24));
            headViewHolder.tv_reply_new.setBackground(getResources().getDrawable(R.drawable.shape_bg_whate_gray_1));
            pageIndex = 1;
            zhuangtai = "1" ;
            initData2();
        });
        headViewHolder.tv_reply_new.setOnClickListener(view->{
            headViewHolder.tv_reply_new.setTextColor(Color.parseColor("#FFFFFF"));
            headViewHolder.tv_post_new.setTextColor(Color.parseColor("#666666"));
            headViewHolder.tv_reply_new.setBackground(getResources().getDrawable(R.drawable.shape_color_4ab887_radius_24));
            headViewHolder.tv_post_new.setBackground(getResources().getDrawable(R.drawable.shape_bg_whate_gray_1));
            pageIndex = 1;
            zhuangtai = "0" ;
            initData2();
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with pageTotal 3, requests from pageIndex 1 and 2 fetch pages 2 and 3; once
        // pageIndex is 3, loadMoreEnd tells the adapter there is nothing more to load.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData2();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Shows a drop-down below the given view with the two order options. The option matching the
     * current zhuangtai is bold and shows its indicator, and picking an option sets tv_sort,
     * restarts at page 1 and closes the popup.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.pop_zone_layout, null, false);
        tv_new_reply = contentView.findViewById(R.id.tv_new_reply);
        tv_new_post = contentView.findViewById(R.id.tv_new_post);
        iv_new_reply = contentView.findViewById(R.id.iv_new_reply);
        iv_new_post = contentView.findViewById(R.id.iv_new_post);
        ll_new_reply = contentView.findViewById(R.id.ll_new_reply);
        ll_new_post = contentView.findViewById(R.id.ll_new_post);

        // Any value other than "1" is shown as newest reply selected.
        if(TextUtils.equals(zhuangtai,"1")){
            tv_new_post.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_new_reply.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            iv_new_post.setVisibility(View.VISIBLE);
            iv_new_reply.setVisibility(View.INVISIBLE);
        }else{
            tv_new_reply.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_new_post.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            iv_new_post.setVisibility(View.INVISIBLE);
            iv_new_reply.setVisibility(View.VISIBLE);
        }

        //创建并显示popWindow
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // A transparent background, so only the inflated content is visible around the anchor.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.showAsDropDown(view);

        ll_new_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_new_post.setVisibility(View.VISIBLE);
                iv_new_reply.setVisibility(View.INVISIBLE);
                headViewHolder.tv_sort.setText("最新发帖");
                pageIndex = 1;
                zhuangtai = "1";
                initData2();
                mPopWindow.dismiss();
            }
        });
        ll_new_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_new_post.setVisibility(View.INVISIBLE);
                iv_new_reply.setVisibility(View.VISIBLE);
                headViewHolder.tv_sort.setText("最新回复");
                pageIndex = 1;
                zhuangtai = "0";
                initData2();
                mPopWindow.dismiss();
            }
        });

    }

    /**
     * Loads the top image, productName and pinned posts for this product, then posts message 1 so
     * the header is rebuilt.
     */
    private void initData1() {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.TopResearch)
                .addParams("productId", goods_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures and non-200 statuses end up in the same handler as parse
                // errors, differing only in the toast text.
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only the string status "200" counts as success. A missing key throws
                    // JSONException and leads to the generic failure toast.
                    if ("200".equals(object.getString("status"))) {
                        // topimp and productName are assigned before onSuccess sends message 1, so
                        // the handler sees the new values.
                        topimp = object.getJSONObject("information").getString("researchTopImg");
                        productName = object.getJSONObject("information").getString("productName");
                        onSuccess(object.getJSONObject("information").getJSONArray("researchEntities").toString());
                    } else {
                        onExcption(object.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            public void onExcption(String msg) {
                multipleStatusView.hideLoading();
                // Also ends a pending load-more spinner, even though this request does not load
                // pages.
                adapter.loadMoreComplete();
                // pageIndex belongs to the post loader and is left as it is.
                MyToast.show(getApplicationContext(), msg, 0);
            }

            public void onSuccess(String data) throws JSONException {
                multipleStatusView.hideLoading();
                JSONArray Json = new JSONArray(data);
                Type type = new TypeToken<ArrayList<Yanjiushe>>() {
                }.getType();
                // item1 is replaced by a new list, and message 1 then builds a fresh pinned
                // adapter from it.
                item1 = GsonUtils.fromJson(Json.toString(), type);
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Requests page pageIndex of this product's posts, ordered by zhuangtai, for the stored user
     * id, then posts message 2 to show it.
     */
    private void initData2() {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.ShowResearch)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("pageNum", "" + pageIndex)
                .addParams("pageSize", "15")
                .addParams("dateStatus", zhuangtai)
                .addParams("productId", goods_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    if ("200".equals(object.getString("status"))) {
                        // pageTotal is refreshed on every successful page, so onLoadMoreRequested
                        // always compares against the latest count.
                        pageTotal = Integer.valueOf(object.getJSONObject("information").getString("pages"));
                        onSuccess(object.getJSONObject("information").getJSONArray("list").toString());
                    } else {
                        onExcption(object.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            public void onExcption(String msg) {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                // Steps back after a failed load-more, so the next attempt asks for the same page:
                // a failure on page 2 sets pageIndex to 1, and the retry raises it to 2 again. At
                // page 1 nothing changes.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                MyToast.show(getApplicationContext(), msg, 0);
            }

            public void onSuccess(String data) throws JSONException {
                multipleStatusView.hideLoading();
                // Marking load-more complete lets the adapter fire onLoadMoreRequested again for
                // the next page.
                adapter.loadMoreComplete();
                JSONArray Json = new JSONArray(data);
                Type type = new TypeToken<ArrayList<Yanjiushe>>() {
                }.getType();
                // item now holds only this page; message 2 decides from pageIndex whether it
                // replaces or extends the list.
                item = GsonUtils.fromJson(Json.toString(), type);
                handler.sendEmptyMessage(2);
            }
        });
    }


    /**
     * Holds the header views. Its fields are package-private because the generated binding assigns
     * them directly.
     */
    static class HeadViewHolder {
        @BindView(R.id.tv_line)
        View tv_line;
        @BindView(R.id.shop_list)
        RecyclerView lv_huifu;
        @BindView(R.id.iv_toptu)
        ImageView iv_toptu;
        @BindView(R.id.tv_sort)
        TextView tv_sort;
        @BindView(R.id.tv_post_new)
        TextView tv_post_new;
        @BindView(R.id.tv_reply_new)
        TextView tv_reply_new;

        HeadViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Subscriber(tag = "gengxinyjs")
    private void onRefulsh(String msg) {
        pageIndex = 1;
        initData1();
        initData2();
    }


    /**
     * 第一个框
     */
    private class CustomItemAdapter extends BaseQuickAdapter<Yanjiushe, BaseViewHolder> {
        public CustomItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Each pinned row shows the ding drawable beside the post subject.
         */
        @Override
        protected void convert(BaseViewHolder helper, Yanjiushe item) {
            ImageView iv = helper.getView(R.id.tv_lable01);
            TextView tv1 = helper.getView(R.id.content1);
            iv.setBackgroundResource(R.drawable.ding);
            tv1.setText(item.getSubject());
        }
    }


    /**
     * 展示图片的框
     */
    private class CustomItemAdapter11 extends BaseQuickAdapter<Yanjiushe.ResearchImgEntitiesBean, BaseViewHolder> {
        public CustomItemAdapter11(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Yanjiushe.ResearchImgEntitiesBean item) {
            // Entries without a coverImg are plain images: only the first three positions load, so
            // a post with many images shows at most three. An entry with a coverImg always shows
            // its cover, whatever its position.
            ImageView iv = helper.getView(R.id.gallery_item_iv);
            // Reset to visible on each bind, because a reused view may have been hidden for a
            // position of 3 or more.
            iv.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop());

            //判断视频还是图片
            if (item.getCoverImg() == null || item.getCoverImg().equals("")) {
                // For example, positions 0, 1 and 2 load their images, while position 3 is hidden.
                if (helper.getLayoutPosition() < 3) {
                    if (!isFinishing()) {
                        Glide.with(Shopyanjiushe.this)
                                .load(item.getImg())
                                .apply(requestOptions)
                                .into(iv);
                    }
                } else {
                    iv.setVisibility(View.GONE);
                }
            } else {
                if (!isFinishing()) {
                    Glide.with(Shopyanjiushe.this)
                            .load(item.getCoverImg())
                            .apply(requestOptions)
                            .into(iv);
                }
            }
        }
    }

    private class CustomAdapter extends BaseQuickAdapter<Yanjiushe, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds one post row: the image area, avatar, name with label drawable, time, view and
         * reply counts, subject and plain-text content.
         */
        @Override
        protected void convert(final BaseViewHolder helper, final Yanjiushe item) {
            ImageView iv = helper.getView(R.id.userImage);
            TextView textView = helper.getView(R.id.name);
            TextView tv_time1 = helper.getView(R.id.time);
            ImageView iv_jingzi = helper.getView(R.id.iv_jingzi);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_cc = helper.getView(R.id.tv_biaoti);
            TextView tv_pp = helper.getView(R.id.tv_neirong);
            TextView tv_oo = helper.getView(R.id.tv_pinglun);
            TextView tv_pl = helper.getView(R.id.tv_zan);
            ImageView tupian = helper.getView(R.id.tupian);
            LinearLayout ll_top = helper.getView(R.id.ll_top);

            ImageView iv_huifu = helper.getView(R.id.iv_huifu1);
            ImageView iv_fatie = helper.getView(R.id.iv_fatie1);

            RecyclerView yanjiuse_tu = helper.getView(R.id.yanjiuse_tu);
            LinearLayout ll_tu = helper.getView(R.id.ll_tu);
            // All image areas and ll_top are hidden on every bind, because holders are reused and
            // an earlier post may have shown them.
            tupian.setVisibility(View.GONE);
            ll_tu.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);
            // Only cream equal to 1 shows iv_jingzi; any other value hides it.
            if (item.getCream() == 1) {
                iv_jingzi.setVisibility(View.VISIBLE);
            } else {
                iv_jingzi.setVisibility(View.GONE);
            }
            // The image grid is used when the post itself has no coverImg but does have image
            // entities.
            if (item.getResearchImgEntities() != null && item.getResearchImgEntities().size() > 0 && item.getCoverImg() == null) {
                yanjiuse_tu.setVisibility(View.VISIBLE);
                tupian.setVisibility(View.GONE);
                ll_tu.setVisibility(View.VISIBLE);

                // If the first entity has a coverImg, the grid has one column at a 4:5 ratio,
                // whatever the count.
                if (item.getResearchImgEntities().get(0).getCoverImg() != null) {
                    yanjiuse_tu.setLayoutManager(new GridLayoutManager(Shopyanjiushe.this, 1));
                    // For example, on a 1080-pixel-wide screen the grid is 1020 wide and 1020 * 4
                    // / 5 = 816 tall.
                    yanjiuse_tu.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(Shopyanjiushe.this) - 60, (int) (ViewUtils.getScreenWidth(Shopyanjiushe.this) - 60) * 4 / 5));
                } else {
                    if (item.getResearchImgEntities().size() == 1) {
                        yanjiuse_tu.setLayoutManager(new GridLayoutManager(Shopyanjiushe.this, 1));
                        yanjiuse_tu.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(Shopyanjiushe.this) - 60, (int) (ViewUtils.getScreenWidth(Shopyanjiushe.this) - 60) * 4 / 5));
                    } else if (item.getResearchImgEntities().size() == 2) {
                        yanjiuse_tu.setLayoutManager(new GridLayoutManager(Shopyanjiushe.this, 2));
                        // With two images on a 1080-pixel screen: 1020 wide and 510 tall, in two
                        // columns.
                        yanjiuse_tu.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(Shopyanjiushe.this) - 60, (int) (ViewUtils.getScreenWidth(Shopyanjiushe.this) - 60) / 2));
                    } else if (item.getResearchImgEntities().size() > 2) {
                        yanjiuse_tu.setLayoutManager(new GridLayoutManager(Shopyanjiushe.this, 3));
                        // With three or more: 1020 wide and (1080 - 100) / 3 = 326 tall, one row
                        // of three columns, matching the three images CustomItemAdapter11 shows.
                        yanjiuse_tu.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.getScreenWidth(Shopyanjiushe.this) - 60, (int) (ViewUtils.getScreenWidth(Shopyanjiushe.this) - 100) / 3));
                    }
                }


                // Each bind creates a new inner adapter for this post's images; tapping an image
                // opens the detail screen for that image's ResearchId.
                CustomItemAdapter11 cia1 = new CustomItemAdapter11(R.layout.danzhangtupian);
                yanjiuse_tu.setAdapter(cia1);
                cia1.setNewData(item.getResearchImgEntities());
                cia1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Yanjiushe.ResearchImgEntitiesBean shopdz = (Yanjiushe.ResearchImgEntitiesBean) adapter.getData().get(position);
                        startActivity(new Intent(Shopyanjiushe.this, Shopyjsxiangqing.class).putExtra("ResearchId", "" + shopdz.getResearchId()));
                    }
                });
            } else if (item.getResearchImgEntities() != null && item.getResearchImgEntities().size() > 0 && item.getResearchImgEntities().get(0).getCoverImg() != null) {
                yanjiuse_tu.setVisibility(View.GONE);
                ll_tu.setVisibility(View.GONE);
                tupian.setVisibility(View.VISIBLE);
                if (!isFinishing()) {
                    Glide.with(Shopyanjiushe.this)
                            .load("" + item.getResearchImgEntities().get(0).getCoverImg())
                            .into(tupian);
                }
            } else {
                yanjiuse_tu.setVisibility(View.GONE);
                tupian.setVisibility(View.GONE);
                ll_tu.setVisibility(View.GONE);
            }

            // Avatars are circle-cropped, and moren is used when the post has no user image.
            if (!TextUtils.isEmpty(item.getUserImg())) {
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
                Glide.with(Shopyanjiushe.this).load(item.getUserImg())
                        .apply(options)
                        .into(iv);
            } else {
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
                Glide.with(Shopyanjiushe.this).load(R.mipmap.moren)
                        .apply(options)
                        .into(iv);
            }

            textView.setText(item.getName());
            // The icon at the right of the name comes from the post's expertStatus and labelName.
            CommonUtils.setTextDrawableRight(Shopyanjiushe.this, textView, CommonUtils.getImageResId(item.expertStatus,item.labelName));
            tv_time1.setText(CommonUtils.getTimeStr1(item.getRecoverDate()));
            tv_time.setVisibility(View.GONE);
            // The view count and reply count are each shown after two leading spaces.
            tv_pl.setText("  "+item.getViews());
            tv_cc.setText(item.getSubject());
            // HTML tags are stripped so the content preview shows as plain text.
            String zz = CommonUtils.delHTMLTag(item.getContent());
            tv_pp.setText(zz);
            tv_oo.setText("  "+item.getRecover());


        }

    }
}
