/*
 * Shows one research post or article with its comment thread, and lets the user like it, comment
 * with up to three pictures, reply to comments and replies, and share it. onCreate starts two
 * requests in parallel: the detail goes into item and the current comment page into item1. Their
 * callbacks post what 2 and what 3 to the main-thread handler, which fills the list header and the
 * comment adapter. A comment with pictures first uploads each picked image with its own token, and
 * upCompletionHandler sends the comment once every address is collected; a successful post reloads
 * page 1 and scrolls to the first comment. The share buttons build chat, timeline or QQ messages
 * from item.get(0) and then report the share through commit.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.braberel.njk.R;
import com.braberel.njk.adapter.RecommendArticleAdapter;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.bean.ShopYjsxq;
import com.braberel.njk.bean.Yjsplbean;
import com.braberel.njk.view.NoScrollGridView;
import com.braberel.njk.view.NoScrollListView;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.braberel.njk.view.mexiangguan.Meqitarenxinxi;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.BuildConfig;
import shared.app.core.util.GlideEngine;

/**
 * 调研详情
 */
public class Shopyjsxiangqing extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "Shopyjsxiangqing";
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    @BindView(R.id.ll_quxiao)
    LinearLayout ll_quxiao;//取消
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_bottom_shouchang)
    TextView tv_bottom_shouchang;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_discover_detail_comment2)
    EditText common_pinglun_et;//评论
    @BindView(R.id.tv_discover_detail_submit2)
    TextView submit_pinglun_tv;//评论
    @BindView(R.id.ll_discover_detail_submit2)
    LinearLayout ll_discover_detail_submit2;
    @BindView(R.id.bottom)
    LinearLayout bottom_huifu;
    @BindView(R.id.ll_discover_detail_submit)
    LinearLayout submit_huifu_ll;//回复评论
    @BindView(R.id.et_discover_detail_comment)
    EditText comment_huifu_et;//回复的输入框输入内容
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi;
    @BindView(R.id.fenxiang)
    LinearLayout fenxiang;
    @BindView(R.id.bottom2)
    LinearLayout bottom_pinglun;//评论布局
    @BindView(R.id.ll_quxiao1)
    LinearLayout ll_quxiao1;//取消回复
    @BindView(R.id.ll_bottom_gouwuche)
    LinearLayout ll_bottom_gouwuche;//点赞
    @BindView(R.id.ll_kj)
    LinearLayout ll_kj;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    /**
     * Reply list of the comment row that CustomAdapter.convert bound most recently. Both
     * reply-submit callbacks set a fresh reply adapter on whatever list this points to at that
     * moment.
     */
    private RecyclerView recyclerView;
    /**
     * Camera-or-gallery chooser. It is rebuilt on every showPopupWindowzp call and closed by each
     * of its three buttons.
     */
    private PopupWindow mPopWindowszp;
    @BindView(R.id.mGridview)
    NoScrollGridView mGridview;
    /**
     * Adapter for the picked-image grid. The first what=1 message creates it; later messages only
     * notify it.
     */
    private MyAdapter myAdapter;
    private AlertView alertView;
    /**
     * 1-based comment page to request next. onLoadMoreRequested advances it, a failed load rolls
     * it back, and posting a new comment resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest successful comment load. It starts at 1, so load-more ends at
     * once until a response says otherwise.
     */
    private int pageTotal = 1;
    /**
     * Id of the item shown, taken from the ResearchId extra. Every request and every share link
     * sends it.
     */
    private String researchId;
    /**
     * Images picked for the next comment. The picker result replaces it wholesale, the grid's
     * delete icon trims it, and it is cleared after an image comment is posted.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private CustomAdapter adapter;
    /**
     * Full addresses of the images uploaded so far for the pending comment. The comment is sent
     * once its size matches selectList.
     */
    private ArrayList<String> imgName = new ArrayList<>();
    /**
     * Upload token from the most recent token request. Each selected image triggers its own token
     * request, and each response overwrites this value.
     */
    private String token = "";
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());
    /**
     * Mode from the researchStatus extra. 1 titles the page with productName; 2 uses the area name
     * and switches share links to the article page; any other value uses a fixed title.
     */
    private int researchStatus;
    private IWXAPI api; // IWXAPI 是第三方app和微信通信的openapi接口
    private RecommendArticleAdapter articleAdapter;
    /**
     * Views of the list header that shows the detail. init creates it, so anything touching it
     * must run after init.
     */
    private HeadViewHolder headViewHolder;
    /**
     * Label that commit sends as the news parameter. Each share button sets it just before calling
     * commit.
     */
    private String news = "";
    /**
     * Like state of the detail, kept as text. "1" selects the liked icon; anything else selects
     * the unliked one.
     */
    private String praiseStatus;
    /**
     * Total comment count from the last successful page load, shown in the bottom prompt and in
     * the header.
     */
    private int total;//评论的总条数
    private String size = "30";//每页条数
    /**
     * Comments of the most recently fetched page only. Each load replaces this reference, and the
     * reply callbacks search it to find the parent comment.
     */
    private ArrayList<Yjsplbean> item1 = new ArrayList<>();//评论列表
    /**
     * Runs on the main thread and applies the results of the network callbacks. what 1 refreshes
     * the image grid, 2 fills the header from the loaded detail, and 3 shows a page of comments;
     * the obj of a what-3 message is the gotoFirst flag.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The grid adapter reads selectList directly, so once it exists a notify is
                    // enough.
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter();
                        mGridview.setAdapter(myAdapter);
                    } else {
                        myAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2://详情
                    // This case reads index 0 of item and assumes the list holds at least one
                    // element.
                    headViewHolder.tv_clickViews.setVisibility(View.VISIBLE);
                    headViewHolder.tv_clickViews.setText(item.get(0).getResearchEntity().getClickViews() + "次浏览");
                    headViewHolder.name.setText(item.get(0).getNickName());
                    CommonUtils.setTextDrawableRight(Shopyjsxiangqing.this, headViewHolder.name, CommonUtils.getImageResId(item.get(0).expertStatus, item.get(0).labelName));
                    headViewHolder.time.setText(CommonUtils.getTimeStr1(item.get(0).getResearchEntity().getRecoverDate()));
                    headViewHolder.tv_biaoti.setText(item.get(0).getResearchEntity().getSubject());
                    headViewHolder.summary.getSettings().setDefaultTextEncodingName("utf-8");
                    headViewHolder.summary.getSettings().setJavaScriptEnabled(true);
                    headViewHolder.summary.getSettings().setDomStorageEnabled(true);
                    headViewHolder.summary.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    // Replaces topClient as the WebView client but forwards onPageFinished to it
                    // first, so image clicks and the delayed article check still run. It then
                    // builds the related-article list.
                    headViewHolder.summary.setWebViewClient(new WebViewClient() {
                        public void onPageFinished(WebView view, String url) {
                            topClient.onPageFinished(view, url);
                            initArticleAdapter(item.get(0));
                        }
                    });
                    // A null base URL loads the HTML body against about:blank, so relative
                    // resources inside it have nothing to resolve against.
                    headViewHolder.summary.loadDataWithBaseURL(null, item.get(0).getResearchEntity().getContent(), "text/html", "utf-8", null);
                    // The author avatar is cropped to a circle, and a null image address falls
                    // back to the default mipmap. Glide is skipped while finishing because it
                    // rejects loads for a destroyed activity.
                    if (item.get(0).getImg() != null) {
                        if (!isFinishing()) {
                            Glide.with(Shopyjsxiangqing.this).load(item.get(0).getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headViewHolder.circleImageView);
                        }
                    } else {
                        if (!isFinishing()) {
                            Glide.with(Shopyjsxiangqing.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headViewHolder.circleImageView);
                        }
                    }
                    // The bottom like counter shows the views field of the detail.
                    tv_zan.setText(item.get(0).getResearchEntity().getViews() + "");
                    praiseStatus = item.get(0).getZan() + "";
                    if (praiseStatus.equals("1")) {
                        iv_zan.setImageResource(R.mipmap.icon_gzl);
                    } else {
                        iv_zan.setImageResource(R.mipmap.icon_dzh);
                    }
                    // Title by mode: 1 shows the productName extra, 2 shows the area name with
                    // "分区" appended, and any other value shows a fixed title.
                    if (researchStatus == 1) {
                        tvPublicTitlebarCenter.setText(getIntent().getStringExtra("productName"));
                    } else if (researchStatus == 2) {
                        tvPublicTitlebarCenter.setText(item.get(0).getResearchEntity().getAreaName() + "分区");
                    } else {
                        tvPublicTitlebarCenter.setText("活动详情");
                    }
                    break;
                case 3://评论列表
                    // Any total above zero puts the count into the bottom prompt, for example 12
                    // gives "已有12条评论，我也来说两句". Zero shows the plain prompt.
                    if (Double.valueOf(total) > 0) {
                        tv_bottom_shouchang.setText("已有" + total + "条评论，我也来说两句");
                    } else {
                        tv_bottom_shouchang.setText("我也来说两句...");
                    }
                    headViewHolder.plnum.setText("共有" + total + "条评论");
                    // The header's empty-state text shows only when the fetched page has no
                    // comments.
                    if (item1.size() > 0) {
                        headViewHolder.tv_pinglun11.setVisibility(View.GONE);
                    } else {
                        headViewHolder.tv_pinglun11.setVisibility(View.VISIBLE);
                    }
                    // Page 1 replaces the adapter data, so a refresh after posting drops the older
                    // pages. Later pages are appended.
                    if (pageIndex == 1) {
                        adapter.setNewData(item1);
                    } else {
                        adapter.addData(item1);
                    }
                    // obj is true only for loads started after posting a comment; the list then
                    // jumps to the first comment.
                    if (msg.obj != null && (boolean) msg.obj) {
                        scrollToPosition();
                    }
                    break;
            }
        }
    };
    /**
     * Runs the delayed article-visibility check. onDestroy removes its pending work.
     */
    private Handler mHandler = new Handler();
    /**
     * Client installed by initTopView. The what-2 client keeps a reference to it and delegates to
     * it.
     */
    private WebViewClient topClient;
    /**
     * Detail list parsed from the ShowListResearch response. It stays null until that response
     * arrives, and the share code checks or catches that case.
     */
    private ArrayList<ShopYjsxq> item;

    /**
     * Called from onPageFinished, which can fire more than once, so the related-article adapter
     * and its click handler are built only while articleAdapter is null. An item click opens this
     * same activity for the chosen article in mode 2. The checkbox listener is set again on every
     * call.
     */
    private void initArticleAdapter(final ShopYjsxq data) {
        if (articleAdapter == null) {
            if ((data.getArticleList() != null) && (data.getArticleList().size() > 0)) {
                headViewHolder.ll_article.setVisibility(View.VISIBLE);
                articleAdapter = new RecommendArticleAdapter(this, data.getArticleList());
                headViewHolder.list_view.setAdapter(articleAdapter);
                headViewHolder.list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(Shopyjsxiangqing.this, Shopyjsxiangqing.class);
                        // The id travels as a String, which matches how onCreate reads ResearchId.
                        intent.putExtra("ResearchId", "" + data.getArticleList().get(position).getResearchId());
                        intent.putExtra("subject", data.getArticleList().get(position).getSubject());
                        intent.putExtra("researchStatus", 2);
                        startActivity(intent);
                    }
                });
            } else {
                headViewHolder.ll_article.setVisibility(View.GONE);
            }
        }
        // Checked means collapsed: the box then reads "显示" and the list is gone. Unchecked reads
        // "隐藏" with the list visible.
        headViewHolder.cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                headViewHolder.cb_switch.setText(isChecked ? "显示" : "隐藏");
                headViewHolder.list_view.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Order matters here. Views are bound before init and initTopView use them, and init creates
     * the adapter and headViewHolder before any response can reach the handler. researchStatus and
     * researchId are read before the requests that need them. The comment page and the detail are
     * fetched in parallel, and the last message draws the image grid with just its add cell.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopyjsxiangqing);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        researchStatus = getIntent().getIntExtra("researchStatus", 0);
        initStatusBar(statusBar);
        researchId = getIntent().getStringExtra("ResearchId");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        init();
        initTopView();
        initData(false);
        initData2();
        handler.sendEmptyMessage(1);
    }

    /**
     * Shows the comment input panel. It is public and takes a single View, so it fits a layout
     * onClick handler.
     */
    public void PingLun(View v) {
        bottom_pinglun.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate. It also drops the delayed
     * article check so that check cannot run on a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Opens the share dialog for the given platform name, filled from the first detail entry; a
     * null name presets no platform. It does nothing until the detail has loaded. The text prefers
     * jianjie and falls back to the body with HTML tags stripped.
     */
    private void showShare(String platformname) {
        if (item == null) return;
        OnekeyShare oks = new OnekeyShare();
        if (platformname != null) {
            oks.setPlatform(platformname);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(item.get(0).getResearchEntity().getSubject());
        // The title link, target, site and site link all use one page address built from
        // researchId and the stored user id.
        oks.setTitleUrl("http://www.portal.example/app/static/jsp/new_Researc.html?researchId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()));

        if (item.get(0).getResearchEntity().getJianjie() == null) {
            oks.setText(CommonUtils.delHTMLTag(item.get(0).getResearchEntity().getContent()));
        } else {
            oks.setText(item.get(0).getResearchEntity().getJianjie() + "");
        }

        // Image choice: the first image's shareImg when non-null, else its img, else the default
        // logo. The logo is also used when there are no images.
        if ((item.get(0).getResearchImgEntities() != null) && (item.get(0).getResearchImgEntities().size() > 0)) {
            if (item.get(0).getResearchImgEntities().get(0).getShareImg() != null) {
                oks.setImageUrl(item.get(0).getResearchImgEntities().get(0).getShareImg());
            } else if (item.get(0).getResearchImgEntities().get(0).getImg() != null) {
                oks.setImageUrl(item.get(0).getResearchImgEntities().get(0).getImg() + "");
            } else {
                oks.setImageUrl("http://m.media.example/app/uploadFiles/uploadImgs/logo.png");//分享图片
            }
        } else {
            oks.setImageUrl("http://m.media.example/app/uploadFiles/uploadImgs/logo.png");//分享图片
        }

        oks.setUrl("http://www.portal.example/app/static/jsp/new_Researc.html?researchId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()));
        oks.setComment(CommonUtils.delHTMLTag(item.get(0).getResearchEntity().getContent()));
        oks.setSite("http://www.portal.example/app/static/jsp/new_Researc.html?researchId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()));
        oks.setSiteUrl("http://www.portal.example/app/static/jsp/new_Researc.html?researchId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()));
        // Each outcome only shows a toast. Share points are reported separately by commit, which
        // the callers run right away.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MyToast.show(getApplicationContext(), "分享成功", 0);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                MyToast.show(getApplicationContext(), "分享失败", 0);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MyToast.show(getApplicationContext(), "取消分享", 0);
            }
        });
        oks.show(this);
    }

    /**
     * Wires every static control once: the title bar, the share panel and its four targets, the
     * comment and reply panels, the detail like button, the comment list with its header, and the
     * comment submit button.
     */
    private void init() {
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an empty event tagged gerenxx before finishing. onBackPressed and a
                // successful commit post the same event.
                EventBus.getDefault().post("", "gerenxx");
                finish();
            }
        });
        tv_public_titlebar_right.setText("分享");
        // The share text stays hidden, yet tapping its container still opens the share panel.
        tv_public_titlebar_right.setVisibility(View.GONE);
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_fenxiang.setVisibility(View.VISIBLE);
            }
        });
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_fenxiang.setVisibility(View.VISIBLE);
            }
        });
        /*分享到微信好友*/
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat share. The message is built on a worker thread because the thumbnail bitmap
                // is produced there from an image address.
                news = "分享禾苗社帖子到微信好友";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // showSmallStatus 0 sends a mini-program card through shareWx; any
                            // other value sends a plain web page message.
                            final int showSmallStatus = item.get(0).getResearchEntity().getShowSmallStatus();
                            String s = "http://m.media.example/app/uploadFiles/uploadImgs/logo.png";
                            // Thumbnail source: the first image's shareImg when non-empty, else
                            // its img when non-null, else the default logo.
                            if ((item.get(0).getResearchImgEntities() != null) && (item.get(0).getResearchImgEntities().size() > 0)) {
                                if (!TextUtils.isEmpty(item.get(0).getResearchImgEntities().get(0).getShareImg())) {
                                    s = item.get(0).getResearchImgEntities().get(0).getShareImg();
                                } else if (item.get(0).getResearchImgEntities().get(0).getImg() != null) {
                                    s = item.get(0).getResearchImgEntities().get(0).getImg() + "";
                                }
                            }
                            WXWebpageObject webpage = new WXWebpageObject();
                            // Mode 2 links to the article page and every other mode to the
                            // research page. news=1 marks a chat share.
                            if (researchStatus == 2) {
                                webpage.webpageUrl = "http://www.portal.example/app/static/jsp/new_artical.html?researchId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()) + "&news=1";
                            } else {
                                webpage.webpageUrl = "http://www.portal.example/app/static/jsp/new_Researc.html?researchId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()) + "&news=1";
                            }
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = item.get(0).getResearchEntity().getSubject();
                            // Mode 2 sends an empty description. Other modes send jianjie, or the
                            // stripped body when jianjie is null.
                            if (researchStatus == 2) {
                                msg.description = "";
                            } else if (item.get(0).getResearchEntity().getJianjie() == null) {
                                msg.description = CommonUtils.delHTMLTag(item.get(0).getResearchEntity().getContent());
                            } else {
                                msg.description = item.get(0).getResearchEntity().getJianjie() + "";
                            }
                            // Caps the title at 216 and the description at 512 characters. For
                            // example, a 700-character body keeps its first 512.
                            if (msg.title.length() > 216) {
                                msg.title = msg.title.substring(0, 216);
                            }
                            if (msg.description.length() > 512) {
                                msg.description = msg.description.substring(0, 512);
                            }
                            Bitmap bmp = decodeUrl(s);
                            // The bitmap is scaled to 150×150 for the thumbnail. The full bitmap
                            // is recycled right away because only the scaled copy is used
                            // afterwards.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                            bmp.recycle();
                            if (showSmallStatus == 0) {//是否显示小程序
                                shareWx(webpage.webpageUrl, msg.title, msg.description, CommonUtils.bitmap2Bytes(thumbBmp, 32));
                            } else {
                                msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = String.valueOf(System.currentTimeMillis());
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                api.sendReq(req);
                            }
                            // Records an analytics event with the subject, id and area name after
                            // the send call.
                            Map<String, String> map = new HashMap<>();
                            map.put("subject", msg.title);
                            map.put("researchId", "" + item.get(0).getResearchEntity().getResearchId());
                            map.put("areaName", "" + item.get(0).getResearchEntity().getAreaName());
                            MobclickAgent.onEvent(Shopyjsxiangqing.this, "articleDetailShare", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // commit runs on the UI thread at once; it does not wait for the worker thread or
                // the share result.
                commit();
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        /*分享到微信朋友圈*/
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                news = "分享禾苗社帖子到微信朋友圈";
                // Timeline share. It uses the same image choice and page selection as the chat
                // share, but with news=2 and no length caps. It always sends a web page message,
                // with a fixed literal description when jianjie is null.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String s = "http://m.media.example/app/uploadFiles/uploadImgs/logo.png";
                            if ((item.get(0).getResearchImgEntities() != null) && (item.get(0).getResearchImgEntities().size() > 0)) {

                                if (!TextUtils.isEmpty(item.get(0).getResearchImgEntities().get(0).getShareImg())) {
                                    s = item.get(0).getResearchImgEntities().get(0).getShareImg();
                                } else if (item.get(0).getResearchImgEntities().get(0).getImg() != null) {
                                    s = item.get(0).getResearchImgEntities().get(0).getImg() + "";
                                }
                            }
                            WXWebpageObject webpage = new WXWebpageObject();
                            if (researchStatus == 2) {
                                webpage.webpageUrl = "http://www.portal.example/app/static/jsp/new_artical.html?researchId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()) + "&news=2";
                            } else {
                                webpage.webpageUrl = "http://www.portal.example/app/static/jsp/new_Researc.html?researchId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()) + "&news=2";
                            }

                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = item.get(0).getResearchEntity().getSubject();

                            if (item.get(0).getResearchEntity().getJianjie() == null) {
                                msg.description = "dsd";
                            } else {
                                msg.description = item.get(0).getResearchEntity().getJianjie() + "";
                            }
                            Bitmap bmp = decodeUrl(s);
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                            // Recycled only after the request is sent, because the thumbnail is a
                            // separate bitmap.
                            bmp.recycle();

                            Map<String, String> map = new HashMap<>();
                            map.put("subject", msg.title);
                            map.put("researchId", "" + item.get(0).getResearchEntity().getResearchId());
                            map.put("areaName", "" + item.get(0).getResearchEntity().getAreaName());
                            MobclickAgent.onEvent(Shopyjsxiangqing.this, "articleDetailShare", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                commit();
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ and QZone go through showShare with a preset platform, then report the share.
                news = "QQ好友";
                showShare(QQ.NAME);
                commit();
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                news = "QQ空间";
                showShare(QZone.NAME);
                commit();
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        // Tapping the panel itself hides it; the reply panel below behaves the same way.
        bottom_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_pinglun.setVisibility(View.GONE);
            }
        });
        bottom_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_huifu.setVisibility(View.GONE);
            }
        });
        ll_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the panel is removed so it does not stay over the
                // page.
                hintKbTwo();
                bottom_pinglun.setVisibility(View.GONE);
            }
        });
        ll_quxiao1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKbTwo();
                bottom_huifu.setVisibility(View.GONE);
            }
        });
        // Toggles the like on the detail. The server returns the new count and praiseStatus, which
        // drive the counter and the icon.
        ll_bottom_gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                OkHttpUtils
                        .post()
                        .url(ApiManager.PraiseResearch)
                        .addParams("researchId", researchId)
                        .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                onExcption("网络请求错误");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                try {
                                    JSONObject mainObject = new JSONObject(response);
                                    // Success is the string "200" in status; anything else toasts
                                    // the server's message.
                                    if ("200".equals(mainObject.getString("status"))) {
                                        tv_zan.setText(mainObject.getJSONObject("information").getString("views") + "");
                                        praiseStatus = mainObject.getJSONObject("information").getString("praiseStatus") + "";
                                        if (praiseStatus.equals("1")) {
                                            iv_zan.setImageResource(R.mipmap.icon_gzl);
                                        } else {
                                            iv_zan.setImageResource(R.mipmap.icon_dzh);
                                        }
                                        multipleStatusView.hideLoading();
                                    } else {
                                        onExcption(mainObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    onExcption("网络请求失败");
                                }
                            }

                            // Shared failure path for this request: it clears the loading view and
                            // toasts the message.
                            public void onExcption(String msg) {
                                multipleStatusView.hideLoading();
                                MyToast.show(getApplicationContext(), msg, 0);
                            }

                            public void onSuccess(String information) throws JSONException {
                                multipleStatusView.hideLoading();
                            }
                        });
            }
        });

        // Comment list. Its adapter position 0 is the header inflated from shopyjsxqtop, which
        // holds the detail views.
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setFocusableInTouchMode(false);
        adapter = new CustomAdapter(R.layout.yjspinglunlistitem);
        // Binds load-more to this list, so the adapter calls onLoadMoreRequested near the end.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        View inflate = View.inflate(getApplicationContext(), R.layout.shopyjsxqtop, null);
        headViewHolder = new HeadViewHolder(inflate);
        adapter.addHeaderView(inflate);
        swipeTarget.setAdapter(adapter);
        // Records the first visible row and its offset whenever the scroll state changes.
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
        /*评论*/
        ll_discover_detail_submit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment_content = common_pinglun_et.getText().toString();
                if (TextUtils.isEmpty(comment_content)) {
                    MyToast.show(Shopyjsxiangqing.this, "请输入评论内容", Toast.LENGTH_SHORT);
                    return;
                }
                // Disabled here to block a second submit while uploads or the request are in
                // flight; each result or failure path enables it again.
                ll_discover_detail_submit2.setEnabled(false);
                if (selectList.size() > 0) {
                    // Cleared so the count compared with selectList starts from zero for this
                    // submit.
                    imgName.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        // Captured per iteration because the token callback runs later.
                        final String lujing = selectList.get(i).getPath();
                        OkHttpUtils
                                .post()
                                .url(BuildConfig.BASE_URL + "new_app/qiniu/getToken")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ll_discover_detail_submit2.setEnabled(true);
                                        MyToast.show(getApplicationContext(), e.getMessage(), 0);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        try {
                                            JSONObject mainObject = new JSONObject(response);
                                            token = mainObject.getJSONObject("data").getString("token");
                                            // Uploads under a key of getNowTime plus ".png" and
                                            // hands the result to a new upCompletionHandler.
                                            uploadManager.put(new File(lujing), getNowTime() + ".png", token, new upCompletionHandler(), null);
                                        } catch (JSONException e) {
                                            ll_discover_detail_submit2.setEnabled(true);
                                            e.printStackTrace();
                                        }

                                    }

                                });
                    }
                } else {//不带图片
                    multipleStatusView.showLoading();
                    ll_discover_detail_submit2.setEnabled(false);
                    OkHttpUtils
                            .post()
                            .url(ApiManager.SaveCommentResearch)
                            .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                            .addParams("researchId", researchId)
                            .addParams("message", common_pinglun_et.getText().toString())
                            .addParams("img", "")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    onExcption("网络请求错误");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i(response);
                                    try {
                                        JSONObject mainObject = new JSONObject(response);
                                        if ("200".equals(mainObject.getString("status"))) {
                                            multipleStatusView.hideLoading();
                                            common_pinglun_et.setText("");
                                            MyToast.show(getApplicationContext(), "评论发布成功", 0);
                                            hintKbTwo();
                                            bottom_pinglun.setVisibility(View.GONE);
                                            // Reloads from page 1 with gotoFirst true, which
                                            // replaces the list and scrolls to the first comment.
                                            pageIndex = 1;
                                            initData(true);
                                            ll_discover_detail_submit2.setEnabled(true);
                                        } else {
                                            onExcption(mainObject.getString("message"));
                                            ll_discover_detail_submit2.setEnabled(true);
                                        }
                                    } catch (JSONException e) {
                                        onExcption("网络请求失败");
                                    }
                                }

                                public void onExcption(String msg) {
                                    multipleStatusView.hideLoading();
                                    ll_discover_detail_submit2.setEnabled(true);
                                    MyToast.show(getApplicationContext(), msg, 0);
                                }

                            });
                }
            }
        });
    }

    /**
     * First visible row and its top offset, captured by getPositionAndOffset. scrollToPosition
     * checks lastPosition but scrolls to a fixed position.
     */
    private int lastOffset;
    private int lastPosition;
    private boolean mShouldScroll;

    /**
     * Reads child 0 of the layout manager, the first attached view, and stores its adapter
     * position and its top in pixels. The top is zero or negative once the row is partly scrolled
     * off. Nothing changes when no child is attached.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) swipeTarget.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取该view的顶部偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * Sends a mini-program card to a chat. webpageUrl is the page that older clients open instead,
     * miniprogramType 0 selects the release build, and the page path carries researchId, the user
     * id and news=1. It is called from the chat-share worker thread with the thumbnail bytes
     * already encoded.
     */
    private void shareWx(String shareTo, String title, String body, byte[] thumbData) {

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = shareTo; // 兼容低版本的网页链接
        miniProgram.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgram.path = "pages/project/active_detail/index?researchId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()) + "&news=1";            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;                    // 小程序消息title
        msg.description = body;               // 小程序消息desc
        msg.thumbData = thumbData;                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    /**
     * Jumps to adapter position 1, the first comment, because position 0 is the header. It needs a
     * layout manager, an adapter and at least one comment.
     */
    private void scrollToPosition() {
        if (null != swipeTarget.getLayoutManager() && lastPosition >= 0 && adapter != null) {
            if (adapter.getData().size() > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) swipeTarget.getLayoutManager();
                layoutManager.scrollToPosition(1);
            }
        }
    }

    /**
     * Reports a share to the server with the current news label, status 1 and integralStatus 0,
     * showing the loading view meanwhile. On success it posts the gerenxx event.
     */
    private void commit() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.ShareIntegral)
                .addParams("shareId", researchId)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("status", "1")
                .addParams("news", news)
                .addParams("integralStatus", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            if ("200".equals(mainObject.getString("status"))) {
                                EventBus.getDefault().post("", "gerenxx");
                                multipleStatusView.hideLoading();
                            } else {
                                onExcption(mainObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String msg) {
                        multipleStatusView.hideLoading();
                        MyToast.show(getApplicationContext(), msg, 0);
                    }

                    public void onSuccess(String information) throws JSONException {
                        multipleStatusView.hideLoading();
                    }

                });
    }

    /**
     * Builds a 20-character upload key: the 16 digits of yyyyMMddHHmmssSS, then the digits of a
     * random double with its dot removed. For a timestamp T and a random value 0.73918…, the key
     * is T followed by 0739.
     */
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");
        return (simpleDateFormat.format(date) + Math.random()).replace(".", "").substring(0, 20);
    }

    /**
     * Does not call super. It posts gerenxx, hides the keyboard, then finishes after 700 ms
     * through a new Handler.
     */
    public void onBackPressed() {
        EventBus.getDefault().post("", "gerenxx");
        hintKbTwo();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Shopyjsxiangqing.this.finish();
            }
        }, 700);
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise nothing happens.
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
     * Prepares the detail WebView. It exposes showBigImg to page scripts under the name
     * jsCallJavaObj, keeps the view unfocusable until the page has loaded, and installs topClient.
     */
    private void initTopView() {
        headViewHolder.summary.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String imgUrl) {
                // Puts only the tapped image into the shared ApiManager viewer list, enables
                // saving, and opens the viewer.
                ApiManager.imageToSeeIshowSave = true;
                ApiManager.imageToSeeList.clear();
                ApiManager.imageToSeeList.add(imgUrl);
                startActivity(new Intent(Shopyjsxiangqing.this, ImageToSeeActivity.class));
            }
        }, "jsCallJavaObj");
        // Not focusable while loading, so it cannot take focus from the list; onPageFinished makes
        // it focusable again.
        headViewHolder.summary.setFocusable(false);
        headViewHolder.summary.setWebViewClient(topClient = new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                headViewHolder.summary.setFocusable(true);
                // The image click script is injected only after load, when the img elements exist.
                setWebImageClick(view);
                // In mode 2, waits 800 ms and then shows the article block only if the detail has
                // loaded with a non-empty article list. This covers a page that finishes before
                // the detail response.
                if (researchStatus == 2) {
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            if ((item != null) && (item.size() > 0)
                                    && item.get(0).getArticleList() != null && item.get(0).getArticleList().size() > 0) {
                                headViewHolder.ll_article.setVisibility(View.VISIBLE);
                            } else {
                                headViewHolder.ll_article.setVisibility(View.GONE);
                            }
                        }
                    }, 800);
                }
            }
        });
    }

    /**
     * The adapter calls this at the list end. With pageIndex 2 and pageTotal 3 it requests page 3;
     * at pageIndex 3 it marks the list as fully loaded.
     */
    public void onLoadMoreRequested() {
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData(false);
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Builds one styled string from ordered segments. append adds a segment unless its text is
     * null. parse joins all the texts, then walks the segments with a running offset to give each
     * its color and, when it has one, a click handler.
     */
    public class TextParser {

        private class TextBean {
            public String text;
            public int size;
            public int color;
            public View.OnClickListener onClickListener;
        }

        private List<TextBean> textList;

        public TextParser() {
            textList = new LinkedList<>();
        }

        /**
         * Chainable. A null text is dropped, but an empty string still becomes a zero-length
         * segment.
         */
        public TextParser append(String text, int size, int color, View.OnClickListener onClickListener) {
            if (text == null) return this;
            TextBean textBean = new TextBean();
            textBean.text = text;
            textBean.size = size;
            textBean.color = color;
            textBean.onClickListener = onClickListener;
            textList.add(textBean);
            return this;
        }

        public TextParser append(String text, int size, int color) {
            if (text == null) return this;
            TextBean textBean = new TextBean();
            textBean.text = text;
            textBean.size = size;
            textBean.color = color;
            textList.add(textBean);
            return this;
        }

        /**
         * Example: the segments "Ann", "回复", "Bo" and "：hi" cover offsets 0–3, 3–5, 5–7 and 7–10.
         */
        public void parse(TextView textView) {
            StringBuilder sb = new StringBuilder();
            for (TextBean bean : textList) {
                sb.append(bean.text);
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(sb);

            int currentPostion = 0;
            for (TextBean bean : textList) {
                if (bean.onClickListener != null) {
                    // EXCLUSIVE_INCLUSIVE lets text inserted at a segment's end take its spans,
                    // but not text inserted at its start.
                    ssb.setSpan(new MyClickableSpan(bean.onClickListener), currentPostion, currentPostion + bean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                }
                ssb.setSpan(new ForegroundColorSpan(bean.color), currentPostion, currentPostion + bean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                currentPostion += bean.text.length();
            }

            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            textView.setText(ssb);
        }
    }

    /**
     * Forwards span clicks to a View listener. updateDrawState is left empty, so ClickableSpan's
     * default link color and underline are not applied and the ForegroundColorSpan color shows.
     */
    private static class MyClickableSpan extends ClickableSpan {

        private View.OnClickListener mOnClickListener;

        public MyClickableSpan(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) mOnClickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * 设置webview点击图片的监听方法和回调函数
     */
    private void setWebImageClick(WebView webView) {
        // Gives an onclick to every img present when the script runs; each click passes the image
        // src to the bridge registered in initTopView. Images added to the page later get no
        // handler.
        headViewHolder.summary.loadUrl("javascript:(" +
                "function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "})()");
    }

    /**
     * 调研详情列表
     */
    private void initData2() {
        // Fetches the detail. information must be a JSON array of ShopYjsxq, which is stored in
        // item and drawn by what 2. A status other than "200" toasts the message, and a JSON error
        // toasts a generic failure.
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.ShowListResearch)
                .addParams("researchId", researchId)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            if ("200".equals(mainObject.getString("status"))) {
                                onSuccess(mainObject.getJSONArray("information").toString());
                            } else {
                                onExcption(mainObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String msg) {
                        multipleStatusView.hideLoading();
                        MyToast.show(getApplicationContext(), msg, 0);
                    }

                    public void onSuccess(String information) throws JSONException {
                        multipleStatusView.hideLoading();

                        JSONArray jsonArray = new JSONArray(information);
                        // The TypeToken keeps the generic element type, so Gson builds ShopYjsxq
                        // objects.
                        Type type = new TypeToken<ArrayList<ShopYjsxq>>() {
                        }.getType();
                        item = GsonUtils.fromJson(jsonArray.toString(), type);
                        handler.sendEmptyMessage(2);
                    }

                });
    }


    /**
     * 评论列表
     */
    private void initData(final boolean gotoFirst) {
        // Fetches comment page pageIndex with pageSize 30 and records pages and total from the
        // response. gotoFirst goes through to the handler, which scrolls when it is true.
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.FindComment)
                .addParams("researchId", researchId)
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", size)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            if ("200".equals(mainObject.getString("status"))) {
                                // pages and total arrive as strings and are parsed to int.
                                pageTotal = Integer.valueOf(mainObject.getJSONObject("information").getString("pages"));
                                total = Integer.valueOf(mainObject.getJSONObject("information").getString("total"));
                                onSuccess(mainObject.getJSONObject("information").getJSONArray("list").toString());
                            } else {
                                onExcption(mainObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    // A failed load rolls pageIndex back so the next load-more asks for the same
                    // page; a failed page 3 leaves pageIndex at 2. Page 1 is not decremented.
                    public void onExcption(String msg) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(getApplicationContext(), msg, 0);
                    }

                    public void onSuccess(String information) throws JSONException {
                        multipleStatusView.hideLoading();
                        // loadMoreComplete runs on both success and failure, so the adapter leaves
                        // its loading state either way.
                        adapter.loadMoreComplete();
                        JSONArray jsonArray = new JSONArray(information);
                        Type type = new TypeToken<ArrayList<Yjsplbean>>() {
                        }.getType();
                        item1 = GsonUtils.fromJson(jsonArray.toString(), type);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = gotoFirst;
                        handler.sendMessage(msg);
                    }

                });
    }

    /**
     * Handles grid taps by view tag. Tag 0, the add cell, opens the camera-or-gallery chooser
     * while fewer than 4 images are chosen. Any other tag opens the gallery with the current picks
     * preselected. Both paths return with request code 188.
     */
    public void clickTab(View v) {
        CommonUtils.hindKey(Shopyjsxiangqing.this, v);
        int tag = Integer.valueOf(v.getTag().toString());
        if (tag == 0) {
            if (selectList.size() < 4) {
                showPopupWindowzp();
            } else {
                MyToast.show(Shopyjsxiangqing.this, "最多只能上传3张图片", Toast.LENGTH_SHORT);
            }
        } else {
            // maxSelectNum(3) caps the gallery pick, and selectionMedia keeps the current picks
            // checked.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                    .compress(true)
                    .maxSelectNum(3)
                    .isCamera(true)
                    .previewEggs(true)
                    .selectionMedia(selectList)
                    .forResult(188);
        }
    }


    /**
     * Full-screen chooser with cancel, camera and gallery buttons. Camera and gallery both return
     * through onActivityResult with code 188.
     */
    private void showPopupWindowzp() {
        View popupWindow_viewzp = LayoutInflater.from(this).inflate(R.layout.poptp, null);
        mPopWindowszp = new PopupWindow(popupWindow_viewzp,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_quxiao = (TextView) popupWindow_viewzp.findViewById(R.id.tv_quxiao);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowszp.dismiss();
            }
        });
        TextView tv_pz = (TextView) popupWindow_viewzp.findViewById(R.id.tv_pz);
        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(Shopyjsxiangqing.this)
                        .openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .compress(true)
                        .maxSelectNum(3)
                        .selectionMedia(selectList)
                        .forResult(188);
                mPopWindowszp.dismiss();
            }
        });

        TextView tv_xc = (TextView) popupWindow_viewzp.findViewById(R.id.tv_xc);
        tv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(Shopyjsxiangqing.this)
                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .compress(true)
                        .maxSelectNum(3)
                        .isCamera(true)
                        .previewEggs(true)
                        .selectionMedia(selectList)
                        .forResult(188);
                mPopWindowszp.dismiss();
            }
        });
        // The anchor is a freshly inflated copy of the activity layout, used only to place the
        // popup at the bottom.
        View rootView = LayoutInflater.from(this).inflate(R.layout.shopyjsxiangqing, null);
        mPopWindowszp.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with code 188 replaces selectList and redraws the grid; a
        // cancel keeps the old picks.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == 188) {
                selectList = PictureSelector.obtainMultipleResult(data);
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Grid of picked images followed by an add cell.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Example: 0 picked gives 1 cell (add only), 2 picked give 3 cells, and 3 picked give
            // 3 cells with no add cell.
            return selectList.size() < 3 ? selectList.size() + 1 : 3;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // Tag 0 marks an add-cell view and tag 1 an image-cell view. A recycled view is reused
            // only when its tag fits the position; otherwise a new one is inflated.
            if (convertView == null) {
                if (position == selectList.size()) {
                    view = View.inflate(Shopyjsxiangqing.this, R.layout.publish_picture_item_add, null);
                    view.setTag(0);
                } else {
                    view = View.inflate(Shopyjsxiangqing.this, R.layout.publish_picture_item, null);
                    view.setTag(1);
                }
            } else {
                int tag = Integer.valueOf(convertView.getTag().toString());
                if (position == selectList.size() && tag != 0) {
                    view = View.inflate(Shopyjsxiangqing.this, R.layout.publish_picture_item_add, null);
                    view.setTag(0);
                } else {
                    view = convertView;
                }

                if (position != selectList.size() && tag != 1) {
                    view = View.inflate(Shopyjsxiangqing.this, R.layout.publish_picture_item, null);
                    view.setTag(1);
                }
            }
            ImageView iv = (ImageView) view.findViewById(R.id.publish_message_image);
            ImageView iv_picture_del = (ImageView) view.findViewById(R.id.iv_picture_del);
            iv_picture_del.setVisibility((position == selectList.size()) ? View.GONE : View.VISIBLE);

            // Removes this position from selectList. The delete icon is hidden on the add cell, so
            // the position is inside the list when clicked.
            iv_picture_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectList.remove(position);
                    notifyDataSetChanged();
                }
            });

            // Square side = (screen width − 60dp) / 3. On a 1080 px screen at density 3 this is
            // (1080 − 180) / 3 = 300 px.
            float b = ((ViewUtils.getScreenWidth(Shopyjsxiangqing.this)) - ViewUtils.dp2px(Shopyjsxiangqing.this, 60)) / 3.0f;
            iv.setLayoutParams(new RelativeLayout.LayoutParams((int) b, (int) b));

            if (position != selectList.size() && !isFinishing()) {
                Glide.with(Shopyjsxiangqing.this)
                        .load(selectList.get(position).getPath())
                        .into(iv);
                // Image cells carry position + 1 as the image view's tag.
                iv.setTag(position + 1);
            }
            return view;
        }
    }

    /**
     * 评论
     */
    private class CustomAdapter extends BaseQuickAdapter<Yjsplbean, BaseViewHolder> {

        /**
         * Binds a top-level comment: avatar, rank badge, pinned label, author badge, text, likes,
         * nested replies and attached images. It also sets the handlers for liking and replying.
         */
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Yjsplbean item) {
            final ImageView civ_pinglun = helper.getView(R.id.civ_pinglun);
            final ImageView civ_pinglun_top = helper.getView(R.id.civ_pinglun_top);
            final TextView tv_pinglun_name = helper.getView(R.id.tv_pinglun_name);
            final TextView tv_pinglun_top = helper.getView(R.id.tv_pinglun_top);
            final TextView tv_pinglun_time = helper.getView(R.id.tv_pinglun_time);
            final TextView tv_pinglun_content = helper.getView(R.id.tv_pinglun_content);
            final TextView tv_plzan = helper.getView(R.id.tv_plzan);//点赞num
            // Assigned on every bind, so the field ends up pointing at the reply list of the last
            // bound row.
            recyclerView = helper.getView(R.id.shop_list);
            final LinearLayout ll_huifu = helper.getView(R.id.ll_huifu);//回复
            final LinearLayout ll_dianzan = helper.getView(R.id.ll_dianzan);
            final ImageView iv_pinglun_zan = helper.getView(R.id.iv_pinglun_zan);
            final TextView tv_pingshu = helper.getView(R.id.tv_pingshu);
            final RecyclerView tupian_shop = helper.getView(R.id.tupian_shop);
            final LinearLayout ll_pinglun = helper.getView(R.id.ll_pinglun);//回复
            // The avatar falls back to the default mipmap when img is null.
            if (item.getImg() != null && !isFinishing()) {
                Glide.with(Shopyjsxiangqing.this).load(item.getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(civ_pinglun);
            } else {
                Glide.with(Shopyjsxiangqing.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(civ_pinglun);
            }

            /*评论的排名*/
            String prizeNum = item.getPrizeNum();
            // Only "第1名", "第2名" and "第3名" (first to third place) get a badge; any other non-empty
            // value hides it.
            if (TextUtils.isEmpty(prizeNum)) {
                civ_pinglun_top.setVisibility(View.GONE);
            } else {
                civ_pinglun_top.setVisibility(View.VISIBLE);
                if (TextUtils.equals(prizeNum, "第1名")) {
                    civ_pinglun_top.setBackgroundResource(R.mipmap.iv_comment_top_1);
                } else if (TextUtils.equals(prizeNum, "第2名")) {
                    civ_pinglun_top.setBackgroundResource(R.mipmap.iv_comment_top_2);
                } else if (TextUtils.equals(prizeNum, "第3名")) {
                    civ_pinglun_top.setBackgroundResource(R.mipmap.iv_comment_top_3);
                } else {
                    civ_pinglun_top.setVisibility(View.GONE);
                }
            }

            //如果是1为置头显示否则隐藏
            tv_pinglun_top.setVisibility(TextUtils.equals("1", item.getTopStatus())?View.VISIBLE:View.GONE);
            tv_pinglun_name.setText(item.getNickName());

            // Shows a badge image, chosen from expertStatus and labelName, to the right of the
            // name.
            CommonUtils.setTextDrawableRight(Shopyjsxiangqing.this, tv_pinglun_name, CommonUtils.getImageResId(item.expertStatus, item.labelName));
            tv_pinglun_time.setText(CommonUtils.getTimeStr1(item.getCreateDate()));
            tv_pinglun_content.setText(item.getMessage());
            tv_plzan.setText(item.getViews() + "");

            civ_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An avatar tap opens the commenter's profile with their user id.
                    startActivity(new Intent(getApplicationContext(), Meqitarenxinxi.class).putExtra("userId", item.getUserId() + ""));
                }
            });
            // zan "1" means liked. Null or any other value shows the unliked icon and color.
            if ((item.getZan() != null) && item.getZan().equals("1")) {
                iv_pinglun_zan.setImageResource(R.mipmap.icon_zd1);
                tv_plzan.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));
            } else {
                iv_pinglun_zan.setImageResource(R.mipmap.icon_dz);
                tv_plzan.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appneirong));
            }
            // A new reply adapter is created on every bind, and the count label shows the number
            // of replies.
            if ((item.getComment() != null) && (item.getComment().size() > 0)) {
                tv_pingshu.setText(item.getComment().size() + "");
                ll_huifu.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(Shopyjsxiangqing.this));
                CustomItemAdapter adapter = new CustomItemAdapter(R.layout.yjshuifuitem);
                recyclerView.setAdapter(adapter);
                adapter.setNewData(item.getComment());
                LogUtils.e(item.getComment().size() + "wxw");
            } else {
                ll_huifu.setVisibility(View.GONE);
                tv_pingshu.setText("0");
            }
            if ((item.getCommentResearchImgEntities() != null) && (item.getCommentResearchImgEntities().size() > 0)) {
                tupian_shop.setVisibility(View.VISIBLE);
                // The image grid is sized from b = screen width − 140 px. One image is b wide and
                // b×4/5 tall; two use two columns and height (b/2)×4/5; three or more use three
                // columns and height (b/3)×4/5. On a 1080 px screen b is 940, giving heights 752,
                // 376 and 250.
                if (item.getCommentResearchImgEntities().size() == 1) {
                    tupian_shop.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    float b = ((((float) ViewUtils.getScreenWidth(Shopyjsxiangqing.this)) - 140));
                    tupian_shop.setLayoutParams(new LinearLayout.LayoutParams((int) b, (int) b * 4 / 5));
                } else if (item.getCommentResearchImgEntities().size() == 2) {
                    tupian_shop.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                    float b = ((((float) ViewUtils.getScreenWidth(Shopyjsxiangqing.this)) - 140));
                    tupian_shop.setLayoutParams(new LinearLayout.LayoutParams((int) b, (int) (b / 2) * 4 / 5));
                } else {
                    tupian_shop.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                    float b = ((((float) ViewUtils.getScreenWidth(Shopyjsxiangqing.this)) - 140));
                    tupian_shop.setLayoutParams(new LinearLayout.LayoutParams((int) b, (int) (b / 3) * 4 / 5));
                }
                CustomItemAdapter11 adapter = new CustomItemAdapter11(R.layout.danzhangtupian);
                tupian_shop.setAdapter(adapter);

                adapter.setNewData(item.getCommentResearchImgEntities());
                // Tapping any image opens the viewer with all of this comment's images, in order.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ApiManager.imageToSeeIshowSave = true;
                        ApiManager.imageToSeeList.clear();
                        for (int i = 0; i < item.getCommentResearchImgEntities().size(); i++) {
                            ApiManager.imageToSeeList.add(item.getCommentResearchImgEntities().get(i).getImg());
                        }
                        startActivity(new Intent(Shopyjsxiangqing.this, ImageToSeeActivity.class));
                    }
                });
            } else tupian_shop.setVisibility(View.GONE);
            // Toggles the like on this comment and patches the bound bean and views in place,
            // without rebinding.
            ll_dianzan.setOnClickListener(new View.OnClickListener() {
                /**
                 * 点赞
                 */
                @Override
                public void onClick(View v) {
                    multipleStatusView.showLoading();
                    OkHttpUtils
                            .post()
                            .url(ApiManager.PraiseCommentResearch)
                            .addParams("commentResearchId", "" + item.getCommentResearchId())
                            .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    onExcption("网络请求错误");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i(response);
                                    try {
                                        JSONObject mainObject = new JSONObject(response);
                                        if ("200".equals(mainObject.getString("status"))) {
                                            LogUtils.e("走这");
                                            // Stores the new count and state on the bean so a
                                            // later rebind shows them.
                                            item.setViews(Integer.valueOf("" + mainObject.getJSONObject("information").getString("views")));
                                            item.setZan(mainObject.getJSONObject("information").getString("praiseStatus") + "");
                                            tv_plzan.setText(mainObject.getJSONObject("information").getString("views"));
                                            if (mainObject.getJSONObject("information").getString("praiseStatus").equals("1")) {
                                                iv_pinglun_zan.setImageResource(R.mipmap.icon_zd1);
                                                tv_plzan.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));
                                            } else {
                                                iv_pinglun_zan.setImageResource(R.mipmap.icon_dz);
                                                tv_plzan.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appneirong));
                                            }
                                            multipleStatusView.hideLoading();
                                        } else {
                                            onExcption(mainObject.getString("message"));
                                        }
                                    } catch (JSONException e) {
                                        onExcption("网络请求失败");
                                    }
                                }

                                public void onExcption(String msg) {
                                    multipleStatusView.hideLoading();
                                    MyToast.show(getApplicationContext(), msg, 0);
                                }

                            });
                }
            });
            // Opens the reply panel for this comment and replaces the submit listener, so the next
            // submit answers this comment.
            ll_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.hindKey(Shopyjsxiangqing.this, bottom_huifu);
                    bottom_huifu.setVisibility(View.VISIBLE);
                    submit_huifu_ll.setOnClickListener(new View.OnClickListener() {
                        /**
                         * 回复评论
                         */
                        @Override
                        public void onClick(View v) {
                            String comment_content = comment_huifu_et.getText().toString();
                            if (TextUtils.isEmpty(comment_content)) {
                                MyToast.show(Shopyjsxiangqing.this, "请输入评论内容", Toast.LENGTH_SHORT);
                                return;
                            }
                            multipleStatusView.showLoading();
                            // Disabled until the request ends, to avoid duplicate replies.
                            submit_huifu_ll.setEnabled(false);
                            OkHttpUtils.post()
                                    .url(ApiManager.CommentResearchReply)
                                    .addParams("researchId", researchId)
                                    .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                    .addParams("message", comment_content)
                                    .addParams("commentResearchId", item.getCommentResearchId() + "")
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            onExcption("网络请求错误");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            LogUtils.i(response);
                                            try {
                                                JSONObject mainObject = new JSONObject(response);
                                                if ("200".equals(mainObject.getString("status"))) {
                                                    // Builds the new reply from the response with an
                                                    // empty replyId, so it renders without a reply
                                                    // target.
                                                    Yjsplbean.CommentBean commentBean = new Yjsplbean.CommentBean();
                                                    commentBean.setMessage(mainObject.getJSONObject("information").getString("message"));
                                                    commentBean.setCommentResearchId(Integer.valueOf(mainObject.getJSONObject("information").getString("commentResearchId") + ""));
                                                    commentBean.setResearchId(Integer.valueOf(mainObject.getJSONObject("information").getString("researchId") + ""));
                                                    commentBean.setUserId(mainObject.getJSONObject("information").getString("userId") + "");
                                                    commentBean.setReplyId("");
                                                    commentBean.setNickName(mainObject.getJSONObject("information").getString("nickName") + "");
                                                    // Finds the parent in the current page by id and
                                                    // appends the reply. It then sets a fresh reply
                                                    // adapter on the shared recyclerView field and
                                                    // rebinds the whole list.
                                                    for (int i = 0; i < item1.size(); i++) {
                                                        if (item1.get(i).getCommentResearchId() == item.getCommentResearchId()) {
                                                            item1.get(i).getComment().add(commentBean);//添加到集合
                                                            CustomItemAdapter adapter = new CustomItemAdapter(R.layout.yjshuifuitem);
                                                            recyclerView.setAdapter(adapter);
                                                            adapter.setNewData(item1.get(i).getComment());//添加每个对应的 下的子集合数据
                                                            CustomAdapter.this.notifyDataSetChanged();
                                                        }
                                                    }
                                                    LogUtils.e(helper.getAdapterPosition() + "张三");

                                                    //强制隐藏软键盘
                                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    // Hides the keyboard through the decor view's window
                                                    // token, which exists whatever has focus.
                                                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                                    LogUtils.e("走这");
                                                    comment_huifu_et.setText("");
                                                    bottom_huifu.setVisibility(View.GONE);
                                                    multipleStatusView.hideLoading();
                                                    submit_huifu_ll.setEnabled(true);
                                                } else {
                                                    submit_huifu_ll.setEnabled(true);
                                                    onExcption(mainObject.getString("message"));
                                                }
                                            } catch (JSONException e) {
                                                onExcption("网络请求失败");
                                            }
                                        }

                                        public void onExcption(String msg) {
                                            multipleStatusView.hideLoading();
                                            submit_huifu_ll.setEnabled(true);
                                            MyToast.show(getApplicationContext(), msg, 0);
                                        }

                                    });
                        }
                    });
                }
            });
        }
    }

    /**
     * 评论中回复的内容
     */
    private class CustomItemAdapter extends BaseQuickAdapter<Yjsplbean.CommentBean, BaseViewHolder> {

        /**
         * Binds one reply as a single line: the nickname, then "回复" only when replyId is
         * non-empty, then pname when it is non-null, then "：" and the message. Tapping the line
         * opens the reply panel aimed at this reply's author.
         */
        public CustomItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Yjsplbean.CommentBean item) {
            final TextView content = helper.getView(R.id.content);
            TextParser textParser = new TextParser();
            textParser.append(item.getNickName(), 12, ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
            // A null or empty replyId adds an empty segment in place of "回复".
            if ((item.getReplyId() == null) || item.getReplyId().equals("")) {
                textParser.append("", 12, ContextCompat.getColor(getApplicationContext(), R.color.appl666), null);
            } else {
                textParser.append("回复", 12, ContextCompat.getColor(getApplicationContext(), R.color.appl666), null);
            }
            textParser.append(item.getPname(), 12, ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
            textParser.append("：" + item.getMessage(), 12, ContextCompat.getColor(getApplicationContext(), R.color.appl666));
            textParser.parse(content);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottom_huifu.setVisibility(View.VISIBLE);
                    // The hint names the author being answered; the trailing newlines are part of
                    // the hint text.
                    comment_huifu_et.setHint("请输入回复" + item.getNickName() + "的内容\n\n\n");
                    submit_huifu_ll.setOnClickListener(new View.OnClickListener() {
                        /**
                         * 回复评论
                         */
                        @Override
                        public void onClick(View v) {
                            String comment_content = comment_huifu_et.getText().toString();
                            if (TextUtils.isEmpty(comment_content)) {
                                MyToast.show(Shopyjsxiangqing.this, "请输入评论内容", Toast.LENGTH_SHORT);
                                return;
                            }
                            multipleStatusView.showLoading();
                            submit_huifu_ll.setEnabled(false);
                            // Sends replyId as this reply's user id and pid as its parent
                            // comment's id.
                            OkHttpUtils.post()
                                    .url(ApiManager.CommentResearchReplys)
                                    .addParams("researchId", researchId)
                                    .addParams("userId", "" + SharedPreferencesUtil.getUserId(getApplicationContext()))
                                    .addParams("message", "" + comment_content)
                                    .addParams("commentResearchId", item.getCommentResearchId() + "")
                                    .addParams("replyId", item.getUserId() + "")
                                    .addParams("pid", item.getPid() + "")
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            onExcption("网络请求错误");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            LogUtils.i(response);
                                            try {
                                                JSONObject mainObject = new JSONObject(response);
                                                if ("200".equals(mainObject.getString("status"))) {
                                                    Yjsplbean.CommentBean commentBean = new Yjsplbean.CommentBean();
                                                    commentBean.setMessage(mainObject.getJSONObject("information").getString("message"));
                                                    commentBean.setCommentResearchId(Integer.valueOf(mainObject.getJSONObject("information").getString("commentResearchId")));
                                                    commentBean.setResearchId(Integer.valueOf(mainObject.getJSONObject("information").getString("researchId")));
                                                    commentBean.setUserId(mainObject.getJSONObject("information").getString("userId") + "");
                                                    commentBean.setReplyId(mainObject.getJSONObject("information").getString("replyId") + "");
                                                    commentBean.setNickName(mainObject.getJSONObject("information").getString("nickName") + "");
                                                    commentBean.setPname(mainObject.getJSONObject("information").getString("pname") + "");
                                                    for (int i = 0; i < item1.size(); i++) {

                                                        // pid is parsed as an integer and compared with the
                                                        // id of each comment in the current page. A match
                                                        // gets the reply appended and a fresh reply adapter.
                                                        if (item1.get(i).getCommentResearchId() == Integer.valueOf(item.getPid())) {
                                                            LogUtils.e("走这");
                                                            item1.get(i).getComment().add(commentBean);
                                                            LogUtils.e(item1.get(i).getComment().size() + "wx");
                                                            CustomItemAdapter adapter = new CustomItemAdapter(R.layout.yjshuifuitem);
                                                            recyclerView.setAdapter(adapter);
                                                            adapter.setNewData(item1.get(i).getComment());//添加每个对应的 下的子集合数据
                                                            // Rebinds the outer comment list through the
                                                            // activity's adapter field.
                                                            Shopyjsxiangqing.this.adapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                    hintKbTwo();
                                                    comment_huifu_et.setText("");
                                                    bottom_huifu.setVisibility(View.GONE);
                                                    multipleStatusView.hideLoading();
                                                    submit_huifu_ll.setEnabled(true);
                                                } else {
                                                    submit_huifu_ll.setEnabled(true);
                                                    onExcption(mainObject.getString("message"));
                                                }
                                            } catch (JSONException e) {
                                                onExcption("网络请求失败");
                                            }
                                        }

                                        public void onExcption(String msg) {
                                            multipleStatusView.hideLoading();
                                            submit_huifu_ll.setEnabled(true);
                                            MyToast.show(getApplicationContext(), msg, 0);
                                        }
                                    });
                        }
                    });
                }
            });
        }
    }

    /**
     * One cell of a comment's image grid. Glide is skipped while the activity is finishing.
     */
    private class CustomItemAdapter11 extends BaseQuickAdapter<Yjsplbean.CommentResearchImgEntitiesBean, BaseViewHolder> {

        public CustomItemAdapter11(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Yjsplbean.CommentResearchImgEntitiesBean item) {
            ImageView gallery_item_iv = helper.getView(R.id.gallery_item_iv);
            if (!isFinishing()) {
                Glide.with(Shopyjsxiangqing.this).load(item.getImg()).into(gallery_item_iv);
            }
        }
    }

    /**
     * 调研详情
     */
    static class HeadViewHolder {
        /**
         * Header views of the comment list. ButterKnife binds them against the inflated
         * shopyjsxqtop view, not the activity.
         */
        @BindView(R.id.circleImageView)
        ImageView circleImageView;
        @BindView(R.id.list_view)
        NoScrollListView list_view;//文章列表
        @BindView(R.id.ll_article)
        LinearLayout ll_article;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tv_biaoti)
        TextView tv_biaoti;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_clickViews)
        TextView tv_clickViews;//次浏览
        @BindView(R.id.summary)
        WebView summary;
        @BindView(R.id.cb_switch)
        CheckBox cb_switch;
        @BindView(R.id.plnum)
        TextView plnum;
        @BindView(R.id.tv_pinglun11)
        TextView tv_pinglun11;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private interface JsCallJavaObj {
        void showBigImg(String imgurl);
    }

    /**
     * Collects uploaded image addresses and sends the comment once every selected image is
     * uploaded. Uploads can finish in any order, so img may follow completion order rather than
     * pick order. Two images give "A,B," with a trailing comma.
     */
    private class upCompletionHandler implements UpCompletionHandler {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            // A non-200 upload re-enables the button and shows a toast. Addresses already added
            // stay in imgName until the next submit clears it.
            if (info.statusCode == 200) {
                imgName.add(BuildConfig.BASE_URL + "files/" + key);
                if (imgName.size() == (selectList.size())) {
                    String img = "";
                    for (int i = 0; i < imgName.size(); i++) {
                        img += imgName.get(i) + ",";
                    }
                    if (img.length() > 0) {
                        multipleStatusView.showLoading();
                        OkHttpUtils
                                .post()
                                .url(ApiManager.SaveCommentResearch)
                                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                .addParams("researchId", researchId)
                                .addParams("message", common_pinglun_et.getText().toString())
                                .addParams("img", img)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        multipleStatusView.hideLoading();
                                        ll_discover_detail_submit2.setEnabled(true);
                                        MyToast.show(getApplicationContext(), e.getMessage(), 0);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        multipleStatusView.hideLoading();
                                        // Status is read through BaseData; a null parse re-enables
                                        // the button and stops.
                                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                                        if (baseData == null) {
                                            ll_discover_detail_submit2.setEnabled(true);
                                            MyToast.show(getApplicationContext(), "数据解析错误", 0);
                                            return;
                                        }
                                        try {
                                            if (baseData.getStatus().equals("200")) {
                                                JSONObject mainObject = new JSONObject(response);
                                                mainObject.getString("information");
                                                MyToast.show(getApplicationContext(), "评论发布成功", 0);
                                                hintKbTwo();
                                                // Clears the picks and the uploaded addresses and
                                                // redraws the grid, then reloads page 1 and scrolls
                                                // to the first comment.
                                                selectList.clear();
                                                imgName.clear();
                                                handler.sendEmptyMessage(1);
                                                common_pinglun_et.setText("");
                                                hintKbTwo();
                                                bottom_pinglun.setVisibility(View.GONE);
                                                pageIndex = 1;
                                                initData(true);
                                                ll_discover_detail_submit2.setEnabled(true);
                                            } else {
                                                ll_discover_detail_submit2.setEnabled(true);
                                                JSONObject mainObject = new JSONObject(response);
                                                // A non-200 status shows the information field as
                                                // the error text.
                                                MyToast.show(getApplicationContext(), mainObject.getString("information"), 0);
                                            }
                                        } catch (JSONException e) {
                                            ll_discover_detail_submit2.setEnabled(true);
                                            e.printStackTrace();
                                        }
                                    }

                                });
                    }
                }
            } else {
                ll_discover_detail_submit2.setEnabled(true);
                MyToast.show(Shopyjsxiangqing.this, "图片上传失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Builds a layout listener that estimates the bottom gap as screen height minus the visible
     * frame's bottom. The gap is adjusted by manufacturer string and by whether menu or back keys
     * exist, then compared with the content view's bottom padding. In every branch the padding it
     * sets is zero on all sides.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                // 测量使用空间的大小，不包括被虚拟导航栏占用的空间
                decorView.getWindowVisibleDisplayFrame(rect);
                // 获取可用高度
                int usableHeightNow = rect.bottom;
                // 获得屏幕高度
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int leftBottomHeight;
                boolean hasMenuKey = ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey();
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                // First manufacturer branch: adds 100 px when the device has neither a menu nor a
                // back key and runs API 27 or later.
                if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                    if (!hasMenuKey && !hasBackKey && Build.VERSION.SDK_INT >= 27) {
                        leftBottomHeight = screenHeight - usableHeightNow + 100;
                    } else {
                        leftBottomHeight = screenHeight - usableHeightNow;
                    }
                } else if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {

                    // Second manufacturer branch: reads the global force_fsg_nav_bar setting,
                    // default 0. A non-zero value adds 200 px; zero adds 70 px.
                    int isFullScreen = Settings.Global.getInt(getApplicationContext().getContentResolver(),
                            "force_fsg_nav_bar", 0);
                    if (isFullScreen != 0) {
                        leftBottomHeight = screenHeight - usableHeightNow + 200;
                    } else {
                        leftBottomHeight = screenHeight - usableHeightNow + 70;
                    }

                } else if (hasMenuKey || hasBackKey) {
                    // Other devices with a menu or back key add 90 px; the rest use the raw
                    // difference. Example: screen 2340 and visible bottom 2200 with a back key
                    // give 140 + 90 = 230.
                    leftBottomHeight = screenHeight - usableHeightNow + 90;
                } else {
                    leftBottomHeight = screenHeight - usableHeightNow;
                }

                // Padding is reset when it differs from a non-zero gap, or when the gap is zero
                // and the padding is not.
                if (leftBottomHeight != 0) {
                    if (contentView.getPaddingBottom() != leftBottomHeight) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

}
