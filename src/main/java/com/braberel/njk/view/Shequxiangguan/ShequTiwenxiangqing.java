/*
 * Shows one community question with its paged comment list, and lets the user like and follow it,
 * share it, post a comment with up to three images, reply to comments and adopt an expert's
 * answer. onCreate binds the views and wires the click handlers in init. It then starts two
 * requests: initData loads a page of comments and initData2 loads the question. Their callbacks
 * store results in fields (askItem, item1, total, pageTotal) and post handler codes 3 and 2, which
 * bind the list and the header; code 1 refreshes the image grid. Most write actions post a form
 * request, then set pageIndex to 1 and call initData, so the list is replaced with fresh server
 * data.
 */
package com.braberel.njk.view.Shequxiangguan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.bean.Kyongyhq;
import com.braberel.njk.bean.Tiwenpllist;
import com.braberel.njk.bean.Tiwenxiangqing;
import com.braberel.njk.view.NoScrollGridView;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.ImageUtil;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.BuildConfig;
import shared.app.core.util.GlideEngine;

/**
 * Activity for a single question, identified by the TIWEN_ID extra. It implements
 * RequestLoadMoreListener so that the comment adapter, registered in init, calls
 * onLoadMoreRequested when the list is scrolled to its end. All network callbacks update fields of
 * this activity and then either touch views directly or send a code to the handler field.
 */
public class ShequTiwenxiangqing extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    /**
     * One-based number of the comment page last requested. Every action that must show fresh data
     * sets it to 1 before calling initData. onLoadMoreRequested increments it, and a failed list
     * request decrements it (never below 1) so the next load-more asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page count taken from the "pages" field of the last comment-list response. It starts at 1,
     * so onLoadMoreRequested ends loading until the first response has reported the real count.
     */
    private int pageTotal = 1;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.ll_shoucang)
    LinearLayout ll_shoucang;
    @BindView(R.id.tv_bottom_shouchang)
    TextView tv_bottom_shouchang;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.ll_quxiao)
    LinearLayout ll_quxiao;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    /**
     * Popup offering camera or gallery. showPopupWindowzp creates a new one each time it runs, and
     * its own buttons dismiss it through this field.
     */
    private PopupWindow mPopWindowszp;
    @BindView(R.id.bottom2)
    LinearLayout bottom_pinglun;
    @BindView(R.id.bottom)
    LinearLayout bottom_huifu;
    @BindView(R.id.et_discover_detail_comment2)
    EditText common_pinglun_et;
    @BindView(R.id.tv_discover_detail_submit2)
    TextView submit_pinglun_tv;
    @BindView(R.id.et_discover_detail_comment)
    EditText comment_huifu_et;
    @BindView(R.id.ll_discover_detail_submit2)
    LinearLayout ll_discover_detail_submit2;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.ll_quxiao1)
    LinearLayout ll_quxiao1;
    @BindView(R.id.mGridview)
    NoScrollGridView mGridview;
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi;
    @BindView(R.id.fenxiang)
    LinearLayout fenxiang;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_kj)
    LinearLayout ll_kj;
    @BindView(R.id.ll_discover_detail_submit)
    LinearLayout submit_huifu_ll;
    @BindView(R.id.ll_bottom_gouwuche)
    LinearLayout ll_bottom_gouwuche;
    /**
     * Comment list adapter with the question header added. It is created in init, which onCreate
     * runs before initData and initData2, because their callbacks and the handler use it.
     */
    private CustomAdapter adapter;
    private AlertView alertView;
    private Animation animation;
    private String researchId;
    /**
     * Question parsed from the ShowAsk response by initData2. It stays null until that request
     * succeeds; the header binding, the share text, the follow toggle and the adoption checks in
     * CustomAdapter all read it.
     */
    private Tiwenxiangqing askItem;
    /**
     * Number of comments from the "total" field of the last list response, shown by handler code 3
     * in the bottom bar and in the header.
     */
    private int total;
    /**
     * Images chosen for the next comment. The picker result replaces it, the grid's delete button
     * shrinks it, and it is cleared after an image comment posts. Its size decides whether submit
     * uploads images first, and upCompletionHandler compares against it to know when every upload
     * has returned.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Full URLs of the images uploaded for the comment being submitted. It is cleared when a new
     * upload token arrives, and upCompletionHandler appends one entry per successful upload.
     */
    private ArrayList<String> imgName = new ArrayList<>();
    /**
     * Upload token from the getToken request, passed to every put of the same submit.
     */
    private String token = "";
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());
    private IWXAPI api;
    /**
     * Label sent as the "news" parameter by tijiao. Each share button sets it just before calling
     * tijiao, so the report names the channel used.
     */
    private String news = "";
    private String praiseStatus;
    private MyAdapter myAdapter;
    /**
     * Comments parsed from the last list response. Handler code 3 hands it to the adapter as the
     * whole list on page 1 or appends it on later pages.
     */
    private ArrayList<Tiwenpllist> item1 = new ArrayList<>();
    private HeadViewHolder headViewHolder;
    /**
     * Created during construction of the activity on the main thread, so every case below may
     * touch views. Code 1 refreshes the selected-image grid, code 2 binds the question header from
     * askItem, and code 3 binds the comment list and counts from item1 and total.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // MyAdapter reads selectList directly, so after the first message creates it,
                    // a plain notifyDataSetChanged is enough to show additions, deletions and
                    // picker results.
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter();
                        mGridview.setAdapter(myAdapter);
                    } else {
                        myAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Sent by initData2 once askItem is set. The like count shown in the bottom
                    // bar is the question's views value.
                    tv_zan.setText(askItem.getViews() + "");

                    if (askItem.getImg() != null && !isFinishing()) {
                        Glide.with(ShequTiwenxiangqing.this)
                                .load(askItem.getImg())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(headViewHolder.civ);
                    } else {
                        // When the question has no avatar URL the default image is loaded instead,
                        // cropped to a circle the same way.
                        Glide.with(ShequTiwenxiangqing.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headViewHolder.civ);
                    }

                    headViewHolder.name.setText(askItem.getName());
                    CommonUtils.setTextDrawableRight(ShequTiwenxiangqing.this, headViewHolder.name, CommonUtils.getImageResId(askItem.expertStatus, askItem.labelName));
                    // Location and formatted creation time share one line, separated by five
                    // spaces.
                    headViewHolder.time_dizhi.setText(askItem.getAddress() + "     " + CommonUtils.getTimeStr1(askItem.getCreateDate()));
                    headViewHolder.tv_neirong.setText(askItem.getMessage());
                    // imagePath collects the question image URLs. Besides feeding the banner, its
                    // first entry is used as the share thumbnail and the whole list is handed to
                    // the image viewer. With no images the banner is hidden.
                    if (askItem.getTimg().size() > 0) {
                        for (int i = 0; i < askItem.getTimg().size(); i++) {
                            imagePath.add(askItem.getTimg().get(i).getImg());
                        }
                        headViewHolder.banner.setImageLoader(new GlideImageLoader());
                        //设置图片集合
                        headViewHolder.banner.setImages(imagePath);
                        headViewHolder.banner.setIndicatorGravity(7);
                        // The banner turns to the next slide every 2000 ms once started.
                        headViewHolder.banner.setDelayTime(2000);
                        headViewHolder.banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The image viewer takes its input from static fields on
                                // ApiManager, so the list, the start index and the save flag must
                                // all be set before the activity starts. The position passed in is
                                // the tapped slide, so the viewer opens on that image.
                                ApiManager.imageToSeeIshowSave = true;
                                ApiManager.imageToSeeList.clear();
                                ApiManager.imageToSeeList.addAll(imagePath);
                                if(ApiManager.imageToSeeList.size()>0){
                                    ApiManager.selectIndex = position;
                                    Intent intent = new Intent(ShequTiwenxiangqing.this, ImageToSeeActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                        headViewHolder.banner.start();
                    } else {
                        headViewHolder.banner.setVisibility(View.GONE);
                    }
                    // Collection "0" means the current user does not follow the question; any
                    // other value is treated as followed. The same flag drives the header button
                    // text and the bottom bar icon.
                    if (askItem.getCollection().equals("0")) {
                        headViewHolder.ll_guanzhu.setText("关注");
                        iv_shoucang.setImageResource(R.mipmap.icon_gzh);
                    } else {
                        headViewHolder.ll_guanzhu.setText("已关注");
                        iv_shoucang.setImageResource(R.mipmap.icon_dzl);
                    }
                    // Zan "1" means the current user has liked the question and selects the filled
                    // icon; any other value selects the empty one.
                    if (askItem.getZan().equals("1")) {
                        iv_zan.setImageResource(R.mipmap.icon_z1);
                    } else {
                        iv_zan.setImageResource(R.mipmap.icon_z);
                    }
                    // CustomAdapter.convert reads askItem to decide whether to show the adopt
                    // button, so comments bound before the question arrived are redrawn here.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    break;
                case 3:
                    // Sent by initData after item1, total and pageTotal are set. With total 0 the
                    // bottom bar shows the plain prompt, otherwise the prompt includes the count.
                    if (Double.valueOf(total) > 0) {
                        tv_bottom_shouchang.setText("已有" + total + "条评论，我也来说两句");
                    } else {
                        tv_bottom_shouchang.setText("我也来说两句...");
                    }
                    headViewHolder.pinglunshu.setText("共有" + total + "条评论");
                    // Page 1 replaces the whole list, which is how every reload after a write
                    // action discards stale rows; later pages are appended. Example: after page 1
                    // with 20 rows, page 2 with 5 rows leaves 25.
                    if (pageIndex == 1) {
                        adapter.setNewData(item1);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addData(item1);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    JSONArray imageArrayyt = new JSONArray();
    private ArrayList<String> imagePath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before anything else, because init, the handler and the callbacks
        // reference the bound fields. init must run before initData and initData2, since their
        // callbacks use adapter and headViewHolder. The TIWEN_ID extra is the question id sent
        // with every request on this screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shequtiwenactivity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        researchId = getIntent().getStringExtra("TIWEN_ID");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        init();
        initData();
        initData2();
        // Installs the image grid adapter while selectList is empty, so the grid starts with the
        // single add tile.
        handler.sendEmptyMessage(1);
        // A click delivered to the comment panel's own container hides it; the reply panel below
        // behaves the same way.
        bottom_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottom_pinglun.setVisibility(View.GONE);
            }
        });
        bottom_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottom_huifu.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pads the content view at the bottom by the height the visible display frame has lost.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                final int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int diff = 0;
                boolean hasMenuKey = ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey();
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    if (hasMenuKey || hasBackKey || Build.VERSION.SDK_INT <= 26) {
                        diff = height - r.bottom;
                    } else {
                        diff = height - r.bottom;
                    }
                } else {
                    if (hasMenuKey || hasBackKey) {
                        diff = height - r.bottom;
                    } else {
                        diff = height - r.bottom;
                    }
                }

                if (diff != 0) {
                    if (contentView.getPaddingBottom() != diff) {
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }

            }
        };
    }

    /**
     * Opens the comment input panel. It is public and takes a View, the shape of a layout onClick
     * handler.
     */
    public void PingLun(View view) {
        bottom_pinglun.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a one-key share with the ShareSDK library. platname selects the target only when it
     * is non-null. The text is the question message with HTML tags stripped, and the same question
     * page URL, carrying askId and the current user id, is used as title URL, URL, site and site
     * URL. The callback only reports the outcome with a toast.
     */
    private void showShare(String platname) {
        OnekeyShare oks = new OnekeyShare();
        if (platname != null) {
            oks.setPlatform(platname);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle("快来帮我看看这是什么问题");
        oks.setTitleUrl("http://www.share-host.example/app/static/jsp/new_share_tiwen.html?askId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()));
        oks.setText(CommonUtils.delHTMLTag(askItem.getMessage()));
        oks.setImageUrl("http://m.media-host.example/app/uploadFiles/uploadImgs/logo.png");
        oks.setUrl("http://www.share-host.example/app/static/jsp/new_share_tiwen.html?askId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()));
        oks.setComment("快来帮我看看这是什么问题");
        oks.setSite("http://www.share-host.example/app/static/jsp/new_share_tiwen.html?askId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()));
        oks.setSiteUrl("http://www.share-host.example/app/static/jsp/new_share_tiwen.html?askId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()));
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MyToast.show(getApplicationContext(), "分享成功！", 0);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                MyToast.show(getApplicationContext(), "分享失败！", 0);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MyToast.show(getApplicationContext(), "取消分享！", 0);
            }
        });
        oks.show(this);
    }

    /**
     * Sets up the title bar, the share panel and its buttons, the cancel buttons, the like button,
     * the comment list with its header, the follow button and the comment submit button. It must
     * run after ButterKnife.bind, since every statement uses a bound view.
     */
    private void init() {
        tvPublicTitlebarCenter.setText("提问详情");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before closing, an empty event is posted under the "gerenxx" tag so subscribers
                // can refresh, the same as onBackPressed does.
                EventBus.getDefault().post("", "gerenxx");
                finish();
            }
        });
        // The right title bar item only opens the share panel; the close button hides it again and
        // the fenxiang view opens it as well.
        tv_public_titlebar_right.setText("分享");
        tv_public_titlebar_right.setVisibility(View.VISIBLE);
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
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Building the share message runs on a new thread, where the thumbnail bitmap is
                // produced. Any exception in that thread, including a failure to get the
                // thumbnail, is caught and printed, and then no request is sent to WeChat.
                news = "分享农极客提问到微信好友";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String s = "http://m.media-host.example/app/uploadFiles/uploadImgs/logo.png";
                            if (imagePath.size() > 0) {
                                s = imagePath.get(0);
                            }
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            // The shared page carries news=1 for a chat share; the timeline button
                            // below uses news=2 with otherwise the same URL.
                            webpageObject.webpageUrl = "http://www.share-host.example/app/static/jsp/new_share_tiwen.html?askId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()) + "&news=1";
                            WXMediaMessage msg = new WXMediaMessage(webpageObject);
                            msg.title = "快来帮我看看这是什么问题";
                            msg.description = CommonUtils.delHTMLTag(askItem.getMessage());
                            // The thumbnail source is the first question image when one exists,
                            // otherwise the fixed logo. The decoded bitmap is scaled to 150x150
                            // before conversion, and the full-size bitmap is recycled once the
                            // scaled copy has been encoded.
                            Bitmap remotePic = decodeUrl(s);
                            Bitmap bmpScaled = Bitmap.createScaledBitmap(remotePic, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(bmpScaled, 32);
                            remotePic.recycle();

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds makes each request's transaction id
                            // distinct.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneSession sends to a chat; the timeline handler below differs
                            // only in WXSceneTimeline and the news value in the URL.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                // tijiao runs at once on the main thread, without waiting for the share thread, so
                // the share report is sent whether or not the share itself succeeds.
                tijiao();
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                news = "分享农极客提问到微信朋友圈";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String s = "http://m.media-host.example/app/uploadFiles/uploadImgs/logo.png";
                            if (imagePath.size() > 0) {
                                s = imagePath.get(0);
                            }
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = "http://www.share-host.example/app/static/jsp/new_share_tiwen.html?askId=" + researchId + "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()) + "&news=2";
                            WXMediaMessage msg = new WXMediaMessage(webpageObject);
                            msg.title = "快来帮我看看这是什么问题";
                            msg.description = CommonUtils.delHTMLTag(askItem.getMessage());
                            Bitmap remotePic = decodeUrl(s);
                            Bitmap bmpScaled = Bitmap.createScaledBitmap(remotePic, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(bmpScaled, 32);
                            remotePic.recycle();

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();


                tijiao();
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QQ and QZone share through showShare with the platform name. The QZone handler
                // calls tijiao before showShare; both calls only start asynchronous work, so the
                // order does not change the outcome.
                news = "QQ好友";
                showShare(QQ.NAME);
                tijiao();
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                news = "QQ空间";
                tijiao();
                showShare(QZone.NAME);
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both cancel buttons hide the soft keyboard first, while the focused input is
                // still on screen, and then hide their panel.
                hintKbTwo();
                bottom_pinglun.setVisibility(View.GONE);
            }
        });
        ll_quxiao1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintKbTwo();
                bottom_huifu.setVisibility(View.GONE);
            }
        });

        // Toggles the like on the question. The server answers with the new view count and like
        // status in "information"; status "1" selects the filled icon. On success an empty
        // "gengxintiwen" event is posted so other screens can refresh.
        ll_bottom_gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                OkHttpUtils.post()
                        .url(ApiManager.PraiseAsk)
                        .addParams("askId", researchId)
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
                                    JSONObject object = new JSONObject(response);
                                    String status = object.getString("status");
                                    if ("200".equals(status)) {
                                        tv_zan.setText(object.getJSONObject("information").getString("views"));
                                        praiseStatus = object.getJSONObject("information").getString("status");
                                        if (praiseStatus.equals("1")) {
                                            iv_zan.setImageResource(R.mipmap.icon_z1);
                                        } else {
                                            iv_zan.setImageResource(R.mipmap.icon_z);
                                        }
                                        multipleStatusView.hideLoading();
                                        EventBus.getDefault().post("", "gengxintiwen");
                                    } else {
                                        String message = object.getString("message");
                                        onExcption(message);
                                    }
                                } catch (JSONException e) {
                                    onExcption("网络请求失败");
                                }
                            }

                            public void onSuccess(String response) throws JSONException {
                                multipleStatusView.hideLoading();
                            }

                            public void onExcption(String message) {
                                multipleStatusView.hideLoading();
                                MyToast.show(getApplicationContext(), message, 0);
                            }
                        });
            }
        });
        // The load-more listener is bound to swipeTarget, and the header is inflated and added
        // before the adapter is attached, so the question header is adapter position 0 and the
        // comments follow it.
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.tiwenplitem);
        adapter.setOnLoadMoreListener(this, swipeTarget);
        View headView = View.inflate(getApplicationContext(), R.layout.fragment_main_detail_top, null);
        headViewHolder = new HeadViewHolder(headView);
        adapter.addHeaderView(headView);
        swipeTarget.setAdapter(adapter);
        // Follow toggle. It reads askItem, so it relies on initData2 having succeeded. Collection
        // "0" sends status "1" to follow; anything else sends "0" to unfollow. The local flag
        // changes only after a 200 response, so a failed request leaves the button in its old
        // state and the next tap repeats the same request.
        headViewHolder.ll_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (askItem.getCollection().equals("0")) {
                    multipleStatusView.showLoading();
                    OkHttpUtils.post()
                            .url(ApiManager.CollectionAsk)
                            .addParams("askId", researchId)
                            .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                            .addParams("status", "1")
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
                                        JSONObject object = new JSONObject(response);
                                        String status = object.getString("status");
                                        if ("200".equals(status)) {
                                            iv_shoucang.setImageResource(R.mipmap.icon_dzl);
                                            headViewHolder.ll_guanzhu.setText("已关注");
                                            askItem.setCollection("1");
                                            multipleStatusView.hideLoading();
                                            EventBus.getDefault().post("", "gengxintiwen");
                                            Toast toast = Toast.makeText(getApplicationContext(), "关注成功", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        } else {
                                            String message = object.getString("message");
                                            onExcption(message);
                                        }
                                    } catch (JSONException e) {
                                        onExcption("网络请求失败");
                                    }
                                }

                                public void onSuccess(String response) throws JSONException {
                                    multipleStatusView.hideLoading();
                                }

                                public void onExcption(String message) {
                                    multipleStatusView.hideLoading();
                                    MyToast.show(getApplicationContext(), message, 0);
                                }
                            });
                } else {
                    multipleStatusView.showLoading();
                    OkHttpUtils.post()
                            .url(ApiManager.CollectionAsk)
                            .addParams("askId", researchId)
                            .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                            .addParams("status", "0")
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
                                        JSONObject object = new JSONObject(response);
                                        String status = object.getString("status");
                                        if ("200".equals(status)) {
                                            iv_shoucang.setImageResource(R.mipmap.icon_gzh);
                                            askItem.setCollection("0");
                                            headViewHolder.ll_guanzhu.setText("关注");
                                            multipleStatusView.hideLoading();
                                            EventBus.getDefault().post("", "gengxintiwen");
                                            Toast toast = Toast.makeText(getApplicationContext(), "取消关注", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        } else {
                                            String message = object.getString("message");
                                            onExcption(message);
                                        }
                                    } catch (JSONException e) {
                                        onExcption("网络请求失败");
                                    }
                                }

                                public void onSuccess(String response) throws JSONException {
                                    multipleStatusView.hideLoading();
                                }

                                public void onExcption(String message) {
                                    multipleStatusView.hideLoading();
                                    MyToast.show(getApplicationContext(), message, 0);
                                }
                            });
                }
            }
        });
        // Submit for a new comment. Empty text stops with a toast. The button is disabled at once
        // and every outcome re-enables it. With selected images, an upload token is fetched and
        // the images uploaded before posting; without images the comment is posted directly with
        // an empty img parameter.
        ll_discover_detail_submit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (common_pinglun_et.getText().toString().isEmpty()) {
                    MyToast.show(ShequTiwenxiangqing.this, "请输入评论内容", Toast.LENGTH_SHORT);
                    return;
                }
                ll_discover_detail_submit2.setClickable(false);
                if (selectList.size() > 0) {
                    // The token response is read as data.token; a missing field throws inside the
                    // try and only re-enables the button.
                    OkHttpUtils.post().url(BuildConfig.BASE_URL + "new_app/qiniu/getToken").build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ll_discover_detail_submit2.setClickable(true);
                            MyToast.show(getApplicationContext(), e.getMessage(), 0);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                token = object.getJSONObject("data").getString("token");
                                // Cleared before any upload starts, so URLs from an earlier
                                // attempt are never counted toward this submit.
                                imgName.clear();
                                for (int i = 0; i < selectList.size(); i++) {
                                    String compressPath = selectList.get(i).getCompressPath();
                                    if (TextUtils.isEmpty(compressPath)) {
                                        compressPath = selectList.get(i).getPath();
                                    }
                                    // Each image uses its compressed path when the picker produced
                                    // one, else its original path. All uploads start together and
                                    // may finish in any order; upCompletionHandler collects the
                                    // results and posts the comment after the last one.
                                    uploadManager.put(new File(compressPath), getNowTime() + ".png", token, new upCompletionHandler(), null);
                                }
                            } catch (Exception e) {
                                ll_discover_detail_submit2.setClickable(true);
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    multipleStatusView.showLoading();
                    ll_discover_detail_submit2.setClickable(false);
                    OkHttpUtils.post()
                            .url(ApiManager.CommentAsk)
                            .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                            .addParams("askId", researchId)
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
                                        JSONObject object = new JSONObject(response);
                                        String status = object.getString("status");
                                        if ("200".equals(status)) {
                                            multipleStatusView.hideLoading();
                                            // On success the input is cleared, the keyboard and
                                            // panel hidden, and the list reloaded from page 1.
                                            // notifyItemChanged(0) redraws adapter position 0, the
                                            // header, whose comment count handler code 3 rewrites
                                            // once the reload returns.
                                            common_pinglun_et.setText("");
                                            CommonUtils.hideSoftKeyboard(ShequTiwenxiangqing.this);
                                            bottom_pinglun.setVisibility(View.GONE);
                                            MyToast.show(getApplicationContext(), "评论发布成功", 0);
                                            pageIndex = 1;
                                            initData();
                                            adapter.notifyItemChanged(0, "");
                                            EventBus.getDefault().post("", "gengxintiwen");
                                            ll_discover_detail_submit2.setClickable(true);
                                        } else {
                                            ll_discover_detail_submit2.setClickable(true);
                                            String message = object.getString("message");
                                            onExcption(message);
                                        }
                                    } catch (JSONException e) {
                                        onExcption("网络请求失败");
                                    }
                                }

                                public void onSuccess(String response) throws JSONException {
                                    multipleStatusView.hideLoading();
                                    String information = new JSONArray(response).toString();
                                    Type listType = new TypeToken<ArrayList<Kyongyhq>>() {
                                    }.getType();
                                }

                                public void onExcption(String message) {
                                    multipleStatusView.hideLoading();
                                    ll_discover_detail_submit2.setClickable(true);
                                    MyToast.show(getApplicationContext(), message, 0);
                                }
                            });
                }
            }
        });
    }

    /**
     * Reports a share to the ShareIntegral endpoint with the question id as shareId, status and
     * integralStatus both "0", and the news label set by the share button. A 200 response posts an
     * empty "gerenxx" event; other statuses and network errors only show a toast.
     */
    private void tijiao() {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.ShareIntegral)
                .addParams("shareId", researchId)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("status", "0")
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
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("status");
                            if ("200".equals(status)) {
                                EventBus.getDefault().post("", "gerenxx");
                                multipleStatusView.hideLoading();
                            } else {
                                String message = object.getString("message");
                                onExcption(message);
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                    }

                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        MyToast.show(getApplicationContext(), message, 0);
                    }
                });
    }

    /**
     * Builds a 20-character upload key from the current time plus random digits. Example: the 14
     * digits of yyyyMMddHHmmss plus milliseconds 7 formatted as "07" give 16 characters;
     * Math.random() such as 0.3141592 loses its dot to become "03141592", and the first 20
     * characters of the joined text are kept.
     */
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");
        return (simpleDateFormat.format(date) + Math.random()).replace(".", "").substring(0, 20);
    }

    @Override
    public void onBackPressed() {
        // Posts the same "gerenxx" event as the title bar back button and hides the keyboard;
        // finish is then scheduled 700 ms later, after the hide request has been made.
        EventBus.getDefault().post("", "gerenxx");
        hintKbTwo();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 700);
    }

    /**
     * 动态隐藏软键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Image loader for the header banner. ImageUtil.isDestroy is checked first so no Glide request
     * is made for an activity that has been destroyed; images are center-cropped.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (!ImageUtil.isDestroy(ShequTiwenxiangqing.this)) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ShequTiwenxiangqing.this).load(path).into(imageView);
            }
        }

    }

    /**
     * Loads the question for the current user. On status 200 the "information" object is parsed
     * with Gson into askItem and handler code 2 binds the header; any other status or a JSON error
     * shows a toast.
     */
    private void initData2() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.ShowAsk)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("askId", researchId)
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
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("status");
                            if ("200".equals(status)) {
                                String information = object.getJSONObject("information").toString();
                                onSuccess(information);
                            } else {
                                String message = object.getString("message");
                                onExcption(message);
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                        Gson gson = new Gson();
                        askItem = gson.fromJson(response, Tiwenxiangqing.class);
                        handler.sendEmptyMessage(2);
                    }

                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                        MyToast.show(getApplicationContext(), message, 0);
                    }
                });
    }

    private void initDatagenxin() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.FindCommentList)
                .addParams("askId", researchId)
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "10")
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
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("status");
                            if ("200".equals(status)) {
                                pageTotal = Integer.valueOf(object.getJSONObject("information").getString("pages"));
                                total = Integer.valueOf(object.getJSONObject("information").getString("total"));
                                String information = object.getJSONObject("information").getJSONArray("list").toString();
                                onSuccess(information);
                            } else {
                                String message = object.getString("message");
                                onExcption(message);
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        String information = new JSONArray(response).toString();
                        Type listType = new TypeToken<ArrayList<Tiwenpllist>>() {
                        }.getType();
                        headViewHolder.pinglunshu.setText("共有" + total + "条评论");
                    }

                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                        MyToast.show(getApplicationContext(), message, 0);
                    }
                });
    }

    /**
     * Loads comment page pageIndex, 20 per page, for the current user. "pages" and "total" arrive
     * as strings and are parsed to ints; the "list" array is parsed into item1 and handler code 3
     * binds it. loadMoreComplete is called on success and on failure, so the adapter can request
     * more again.
     */
    private void initData() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.FindCommentList)
                .addParams("askId", researchId)
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "20")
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
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("status");
                            if ("200".equals(status)) {
                                pageTotal = Integer.valueOf(object.getJSONObject("information").getString("pages"));
                                total = Integer.valueOf(object.getJSONObject("information").getString("total"));
                                String information = object.getJSONObject("information").getJSONArray("list").toString();
                                onSuccess(information);
                            } else {
                                String message = object.getString("message");
                                onExcption(message);
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        JSONArray jsonArray = new JSONArray(response);
                        Type listType = new TypeToken<ArrayList<Tiwenpllist>>() {
                        }.getType();
                        item1 = (ArrayList<Tiwenpllist>) GsonUtils.fromJson(jsonArray.toString(), listType);
                        handler.sendEmptyMessage(3);
                    }

                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                        MyToast.show(getApplicationContext(), message, 0);
                    }
                });
    }


    /**
     * Sends the adoption as a JSON body, built by the adopt button in CustomAdapter, rather than
     * as form parameters.
     */
    private void expertAdoption(String params) {
        multipleStatusView.showLoading();
        OkHttpUtils.postString()
                .url(ApiManager.expertAdoption)
                .content(params)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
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
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("status");
                            if ("200".equals(status)) {
                                // After an adoption the comment list is reloaded from page 1, so
                                // the new adoption status is shown.
                                pageIndex = 1;
                                initData();
                                multipleStatusView.hideLoading();
                            } else {
                                String message = object.getString("message");
                                onExcption(message);
                            }
                        } catch (Exception e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        MyToast.show(getApplicationContext(), message, 0);
                    }
                });
    }

    /**
     * Entry for the image grid tiles. The view tag is read as an int: 0 opens the
     * camera-or-gallery popup unless four or more images are already selected, and any other value
     * opens the gallery directly. The picker caps at three images, compresses them and starts with
     * the current selection checked.
     */
    public void clickTab(View view) {
        CommonUtils.hindKey(this, view);
        int index = Integer.valueOf(view.getTag().toString());
        if (index == 0) {
            if (selectList.size() < 4) {
                showPopupWindowzp();
            } else {
                MyToast.show(ShequTiwenxiangqing.this, "最多只能上传3张图片", Toast.LENGTH_SHORT);
            }
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                    .maxSelectNum(3)
                    .compress(true)
                    .isCamera(true)
                    .previewEggs(true)
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Full-screen focusable popup with cancel, camera and gallery choices. Camera and gallery both
     * pass selectList as the starting selection with a limit of three, and each dismisses the
     * popup after starting the picker.
     */
    private void showPopupWindowzp() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.poptp, null);
        mPopWindowszp = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_quxiao = contentView.findViewById(R.id.tv_quxiao);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowszp.dismiss();
            }
        });
        TextView tv_pz = contentView.findViewById(R.id.tv_pz);
        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(ShequTiwenxiangqing.this)
                        .openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .maxSelectNum(3)
                        .compress(true)
                        .selectionMedia(selectList)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                mPopWindowszp.dismiss();
            }
        });
        TextView tv_xc = contentView.findViewById(R.id.tv_xc);
        tv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(ShequTiwenxiangqing.this)
                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                        .maxSelectNum(3)
                        .compress(true)
                        .isCamera(true)
                        .previewEggs(true)
                        .selectionMedia(selectList)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                mPopWindowszp.dismiss();
            }
        });
        LayoutInflater in = LayoutInflater.from(this);
        // A copy of the activity layout is inflated only to serve as the parent argument for
        // showing the popup at the bottom.
        View view = in.inflate(R.layout.shequtiwenactivity, null);
        mPopWindowszp.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the picker request are handled. The picker was given
        // selectList as its starting selection, so its result replaces the list whole, and message
        // 1 redraws the grid.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Grid of images picked for a comment, followed by one add tile while fewer than three are
     * chosen. Example: 0 selected gives 1 tile, 2 selected give 3 tiles, 3 selected give 3 tiles
     * with no add tile.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (selectList.size() < 3) {
                return selectList.size() + 1;
            } else {
                return 3;
            }
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Position equal to selectList.size() is the add tile. The tag records which layout a
            // view holds, so a recycled view is reused only when its layout matches; otherwise a
            // new one is inflated.
            if (view == null) {
                if (position == selectList.size()) {
                    view = View.inflate(ShequTiwenxiangqing.this, R.layout.publish_picture_item_add, null);
                    view.setTag(0);
                } else {
                    view = View.inflate(ShequTiwenxiangqing.this, R.layout.publish_picture_item, null);
                    view.setTag(1);
                }
            } else {
                int flag = Integer.valueOf(view.getTag().toString());
                if (position == selectList.size()) {
                    if (flag != 0) {
                        view = View.inflate(ShequTiwenxiangqing.this, R.layout.publish_picture_item_add, null);
                        view.setTag(0);
                    }
                }
                if (position != selectList.size()) {
                    if (flag != 1) {
                        view = View.inflate(ShequTiwenxiangqing.this, R.layout.publish_picture_item, null);
                        view.setTag(1);
                    }
                }
            }
            ImageView image = view.findViewById(R.id.publish_message_image);
            ImageView del = view.findViewById(R.id.iv_picture_del);
            // The delete button is hidden on the add tile. It removes the image at this position
            // from selectList and redraws the grid, so later images shift down by one.
            del.setVisibility(position == selectList.size() ? View.GONE : View.VISIBLE);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectList.remove(position);
                    MyAdapter.this.notifyDataSetChanged();
                }
            });
            // Each tile is a square one third of the screen width minus 60 dp. Example: a 1080 px
            // screen at density 3 gives (1080 - 180) / 3 = 300 px.
            int width = (int) ((ViewUtils.getScreenWidth(ShequTiwenxiangqing.this) - ViewUtils.dp2px(ShequTiwenxiangqing.this, 60)) / 3f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            image.setLayoutParams(params);
            if (position != selectList.size() && !isFinishing()) {
                Glide.with(ShequTiwenxiangqing.this).load(selectList.get(position).getPath()).into(image);
                image.setTag(position + 1);
            }
            return view;
        }
    }

    private String removeEmoji(CharSequence text) {
        String n = "";
        for (int i = 0; i < text.length(); i++) {
            char n1 = text.charAt(i);
            if (!isEmojiCharacter(n1)) {
                n += n1;
            }
        }
        return n;
    }

    private boolean isEmojiCharacter(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            char codePoint = text.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private void show(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    void e(String s) {
        Log.e(TAG, s);
    }

    void i(String s) {
        Log.i(TAG, s);
    }

    void d(String s) {
        Log.d(TAG, s);
    }

    private static final String TAG = "warden";

    /**
     * Binds each image attached to a comment into a grid cell, loading only while the activity is
     * not finishing.
     */
    private class CustomItemAdapter extends BaseQuickAdapter<Tiwenpllist.CommentAskImgBean, BaseViewHolder> {

        public CustomItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Tiwenpllist.CommentAskImgBean item) {
            ImageView photoView = helper.getView(R.id.gallery_item_iv);

            if (!isFinishing()) {
                Glide.with(ShequTiwenxiangqing.this).load(item.getImg()).into(photoView);
            }

        }
    }

    /**
     * Binds one reply under a comment as a single colored line: author name, the reply marker when
     * the reply targets someone, the target name, and the message after a colon. Tapping the line
     * opens the reply panel aimed at this reply.
     */
    private class CustomItemAdapter1 extends BaseQuickAdapter<Tiwenpllist.CommentBean, BaseViewHolder> {

        public CustomItemAdapter1(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Tiwenpllist.CommentBean item) {
            TextView textView = helper.getView(R.id.content);
            TextParser textParser = new TextParser();
            String name1 = item.getName();
            // Names longer than 10 characters keep their first 10 and get "..." added, so the
            // longest shown name is 13 characters.
            if (!TextUtils.isEmpty(name1) && name1.length() > 10) {
                name1 = name1.substring(0, 10) + "...";
            }
            textParser.append(
                    name1, 12,
                    ContextCompat.getColor(ShequTiwenxiangqing.this.getApplicationContext(), R.color.colorAccent));
            // A non-empty replyId means the reply answers another user, so the marker is inserted
            // between the two names; otherwise an empty segment is added in its place.
            if (!item.getReplyId().equals("")) {
                textParser.append(
                        "回复", 12,
                        ContextCompat.getColor(ShequTiwenxiangqing.this.getApplicationContext(), R.color.appl666), null);
            } else {
                textParser.append(
                        "", 12,
                        ContextCompat.getColor(ShequTiwenxiangqing.this.getApplicationContext(), R.color.appl666), null);
            }

            String name2 = item.getReplyName();
            if (!TextUtils.isEmpty(name2) && name2.length() > 10) {
                name2 = name2.substring(0, 10) + "...";
            }
            textParser.append(
                    name2, 12,
                    ContextCompat.getColor(ShequTiwenxiangqing.this.getApplicationContext(), R.color.colorAccent));
            textParser.append(
                    "：" + item.getMessage(), 12,
                    ContextCompat.getColor(ShequTiwenxiangqing.this.getApplicationContext(), R.color.appl666));
            textParser.parse(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the reply panel with a hint naming the reply target. The submit
                    // listener is replaced on every tap, so the reply goes to the last line tapped
                    // before submitting.
                    bottom_huifu.setVisibility(View.VISIBLE);
                    comment_huifu_et.setHint("请输入回复" + item.getReplyName() + "的内容" + "\n" + "\n" + "\n");
                    submit_huifu_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String messgae = comment_huifu_et.getText().toString();
                            if (TextUtils.isEmpty(messgae)) {
                                MyToast.show(ShequTiwenxiangqing.this, "请输入评论内容", Toast.LENGTH_SHORT);
                                return;
                            }
                            multipleStatusView.showLoading();
                            submit_huifu_ll.setClickable(false);
                            // Reply to a reply: replyId is the user id of the reply that was
                            // tapped and pid its pid. On success the input is cleared, the panel
                            // hidden and the list reloaded from page 1.
                            OkHttpUtils.post()
                                    .url(ApiManager.ReplyCommentAsks)
                                    .addParams("askId", researchId)
                                    .addParams("userId", "" + SharedPreferencesUtil.getUserId(getApplicationContext()))
                                    .addParams("message", "" + messgae)
                                    .addParams("replyId", "" + item.getUserId())
                                    .addParams("pid", "" + item.getPid())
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
                                                JSONObject object = new JSONObject(response);
                                                String status = object.getString("status");
                                                if ("200".equals(status)) {
                                                    LogUtils.e("走这");
                                                    comment_huifu_et.setText("");
                                                    hintKbTwo();
                                                    bottom_huifu.setVisibility(View.GONE);
                                                    pageIndex = 1;
                                                    initData();
                                                    multipleStatusView.hideLoading();
                                                    submit_huifu_ll.setClickable(true);
                                                } else {
                                                    submit_huifu_ll.setClickable(true);
                                                    String message = object.getString("message");
                                                    onExcption(message);
                                                }
                                            } catch (JSONException e) {
                                                onExcption("网络请求失败");
                                            }
                                        }

                                        public void onExcption(String message) {
                                            multipleStatusView.hideLoading();
                                            submit_huifu_ll.setClickable(true);
                                            MyToast.show(getApplicationContext(), message, 0);
                                        }
                                    });
                        }
                    });

                }
            });

        }
    }

    /**
     * Binds one top-level comment: avatar, name with badge, time, text, like count and state,
     * attached images, nested replies, and the adopt button. Each row's click handlers capture its
     * item and send their own request.
     */
    private class CustomAdapter extends BaseQuickAdapter<Tiwenpllist, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);

        }

        @Override
        protected void convert(final BaseViewHolder helper, final Tiwenpllist item) {
            TextView tv_adoption_status = helper.getView(R.id.tv_adoption_status);

            ImageView photoView = helper.getView(R.id.civ_pinglun);
            TextView tv_pinglun_name = helper.getView(R.id.tv_pinglun_name);
            TextView tv_pinglun_time = helper.getView(R.id.tv_pinglun_time);
            TextView tv_pinglun_content = helper.getView(R.id.tv_pinglun_content);
            TextView tv_plzan = helper.getView(R.id.tv_plzan);
            RecyclerView shop_tupian = helper.getView(R.id.shop_tupian);
            RecyclerView shop_list = helper.getView(R.id.shop_list);
            LinearLayout ll_dianzan = helper.getView(R.id.ll_dianzan);
            ImageView iv_pinglun_zan = helper.getView(R.id.iv_pinglun_zan);
            LinearLayout ll_pinglun = helper.getView(R.id.ll_pinglun);
            LinearLayout ll_huifu = helper.getView(R.id.ll_huifu);
            TextView tv_pingshu = helper.getView(R.id.tv_pingshu);
            if (item.getImg() != null && !isFinishing()) {
                Glide.with(ShequTiwenxiangqing.this).load(item.getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(photoView);
            } else {
                Glide.with(ShequTiwenxiangqing.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(photoView);
            }
            tv_pinglun_name.setText(item.getNickName());
            // The adopt button appears only when the question is loaded, the comment belongs to
            // this question, the current user asked it, the question has an expert user, the
            // comment's expertStatus is 1, the commenter is not the current user, and the
            // commenter is that expert. It then reads "已采纳" if already adopted, otherwise "采纳".
            if (askItem != null &&
                    TextUtils.equals(researchId, item.getAskId()) &&
                    TextUtils.equals(SharedPreferencesUtil.getUserId(ShequTiwenxiangqing.this), askItem.getUserId())) {
                if (TextUtils.isEmpty(askItem.expertUserId)) {
                    tv_adoption_status.setVisibility(View.GONE);
                } else {
                    if (item.expertStatus == 1) {
                        // 当前评论者自己的评论也不应该有采纳按钮
                        if (TextUtils.equals(SharedPreferencesUtil.getUserId(ShequTiwenxiangqing.this), item.getUserId())) {
                            tv_adoption_status.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.equals(askItem.expertUserId, item.getUserId())) {
                                tv_adoption_status.setVisibility(View.VISIBLE);
                                tv_adoption_status.setText(item.adoptionStatus == 1 ? "已采纳" : "采纳");
                            } else {
                                tv_adoption_status.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        tv_adoption_status.setVisibility(View.GONE);
                    }
                }
            } else {
                tv_adoption_status.setVisibility(View.GONE);
            }
            CommonUtils.setTextDrawableRight(ShequTiwenxiangqing.this, tv_pinglun_name, CommonUtils.getImageResId(item.expertStatus, item.labelName));
            tv_pinglun_time.setText(CommonUtils.getTimeStr1(item.getCreateDate()));
            tv_pinglun_content.setText(item.getMessage());
            tv_plzan.setText(item.getViews() + "");
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar hands the whole comment to CommonUtils.startActivity,
                    // which decides what opens.
                    CommonUtils.startActivity(mContext, item);
                }
            });
            tv_adoption_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An already adopted comment sends nothing. Otherwise the question id, asker
                    // id and text, comment text, commenter id and comment id are sent as JSON
                    // through expertAdoption.
                    if (item.adoptionStatus != 1) {
                        Map map = new HashMap<>();
                        map.put("askId", researchId);
                        map.put("askUserId", askItem.getUserId());
                        map.put("askMsg", askItem.getMessage());
                        map.put("commentMsg", item.getMessage());
                        map.put("commentUserId", item.getUserId());
                        map.put("commentId", item.getCommentAskId());
                        String params = GsonUtils.toJson(map);
                        expertAdoption(params);
                    }
                }
            });

            // Zan "1" means the current user liked this comment: filled icon and highlight color,
            // otherwise the empty icon and normal text color.
            if (item.getZan().equals("1")) {
                iv_pinglun_zan.setImageResource(R.mipmap.icon_zd1);
                tv_plzan.setTextColor(ContextCompat.getColor(ShequTiwenxiangqing.this.getApplicationContext(), R.color.appzhuse1));
            } else {
                iv_pinglun_zan.setImageResource(R.mipmap.icon_zd);
                tv_plzan.setTextColor(ContextCompat.getColor(ShequTiwenxiangqing.this.getApplicationContext(), R.color.appneirong));
            }
            // Attached images go into a three-column grid with a new adapter per bind. Tapping any
            // image loads all of this comment's images into the viewer fields and opens the viewer
            // at index 0.
            if (item.getCommentAskImg().size() > 0) {
                shop_tupian.setVisibility(View.VISIBLE);
                shop_tupian.setLayoutManager(new GridLayoutManager(ShequTiwenxiangqing.this, 3));
                CustomItemAdapter adapter = new CustomItemAdapter(R.layout.tupianitem);
                shop_tupian.setAdapter(adapter);
                adapter.setNewData(item.getCommentAskImg());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ApiManager.imageToSeeIshowSave = true;
                        ApiManager.imageToSeeList.clear();
                        for (int i = 0; i < item.getCommentAskImg().size(); i++) {
                            ApiManager.imageToSeeList.add(item.getCommentAskImg().get(i).getImg());
                        }
                        if (ApiManager.imageToSeeList.size() > 0) {
                            ApiManager.selectIndex = 0;
                            Intent intent = new Intent(ShequTiwenxiangqing.this, ImageToSeeActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                shop_tupian.setVisibility(View.GONE);
            }

            // Nested replies get a new adapter per bind, and their count is shown; with no replies
            // the count shows 0 and the reply area is hidden.
            if (item.getComment() != null && item.getComment().size() > 0) {
                tv_pingshu.setText(item.getComment().size() + "");
                ll_huifu.setVisibility(View.VISIBLE);
                shop_list.setLayoutManager(new LinearLayoutManager(ShequTiwenxiangqing.this));
                CustomItemAdapter1 adapter = new CustomItemAdapter1(R.layout.yjshuifuitem);
                shop_list.setAdapter(adapter);
                adapter.setNewData(item.getComment());
            } else {
                tv_pingshu.setText("0");
                ll_huifu.setVisibility(View.GONE);
            }


            // Toggles the like on this comment. On success the icon is set from the item's current
            // zan value, and the list is then reloaded from page 1.
            ll_dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String idt = item.getCommentAskId() + "";

                    multipleStatusView.showLoading();
                    OkHttpUtils.post()
                            .url(ApiManager.AskCommentPraise)
                            .addParams("commentAskId", idt)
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
                                        JSONObject object = new JSONObject(response);
                                        String status = object.getString("status");
                                        if ("200".equals(status)) {
                                            LogUtils.e("走这");
                                            if (item.getZan().equals("1")) {
                                                iv_pinglun_zan.setImageResource(R.mipmap.icon_zd1);
                                            } else {
                                                iv_pinglun_zan.setImageResource(R.mipmap.icon_zd);
                                            }
                                            // The like state shown comes from the list reloaded
                                            // from page 1.
                                            pageIndex = 1;
                                            initData();
                                            adapter.notifyItemChanged(helper.getLayoutPosition(), "");
                                            multipleStatusView.hideLoading();

                                        } else {
                                            String message = object.getString("message");
                                            onExcption(message);
                                        }
                                    } catch (JSONException e) {
                                        onExcption("网络请求失败");
                                    }
                                }

                                public void onExcption(String message) {
                                    multipleStatusView.hideLoading();
                                    MyToast.show(getApplicationContext(), message, 0);
                                }
                            });
                }
            });
            // Reply to the comment itself. The keyboard helper is called with the reply panel
            // before it is shown, and the submit listener is replaced on every tap, so the reply
            // targets the last comment tapped.
            ll_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.hindKey(ShequTiwenxiangqing.this, bottom_huifu);
                    bottom_huifu.setVisibility(View.VISIBLE);

                    submit_huifu_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String messgae = comment_huifu_et.getText().toString();

                            if (TextUtils.isEmpty(messgae)) {
                                MyToast.show(ShequTiwenxiangqing.this, "请输入评论内容", Toast.LENGTH_SHORT);
                                return;
                            }
                            multipleStatusView.showLoading();
                            // Disabled until the server answers. Every outcome enables it again.
                            submit_huifu_ll.setClickable(false);
                            // The reply is sent with this comment's commentAskId; the endpoint
                            // differs from the reply-to-reply request in CustomItemAdapter1.
                            OkHttpUtils.post()
                                    .url(ApiManager.ReplyCommentAsk)
                                    .addParams("askId", researchId)
                                    .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                    .addParams("message", messgae)
                                    .addParams("commentAskId", item.getCommentAskId())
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
                                                JSONObject object = new JSONObject(response);
                                                String status = object.getString("status");
                                                if ("200".equals(status)) {
                                                    LogUtils.e("走这");
                                                    comment_huifu_et.setText("");
                                                    //动态隐藏软键盘
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                                    bottom_huifu.setVisibility(View.GONE);
                                                    pageIndex = 1;
                                                    initData();
                                                    adapter.notifyItemChanged(helper.getLayoutPosition(), "");
                                                    multipleStatusView.hideLoading();
                                                    submit_huifu_ll.setClickable(true);
                                                } else {
                                                    String message = object.getString("message");
                                                    onExcption(message);
                                                    submit_huifu_ll.setClickable(true);
                                                }
                                            } catch (JSONException e) {
                                                onExcption("网络请求失败");
                                            }
                                        }

                                        public void onExcption(String message) {
                                            multipleStatusView.hideLoading();
                                            submit_huifu_ll.setClickable(true);
                                            MyToast.show(getApplicationContext(), message, 0);
                                        }
                                    });
                        }
                    });
                }
            });

        }

    }

    public static boolean isEmojiCharacter(char codePoint) {
        return !(codePoint == 0x0 ||
                codePoint == 0x9 ||
                codePoint == 0xA ||
                codePoint == 0xD ||
                codePoint >= 0x20 && codePoint <= 0xD7FF && codePoint != 0x263A ||
                codePoint >= 0xE000 && codePoint <= 0xFFFD ||
                codePoint >= 0x10000 && codePoint <= 0x10FFFF);

    }

    /**
     * Receives each image upload result. A status of 200 adds the file's URL to imgName; any other
     * status re-enables submit and shows a toast, and that image is never added, so the comment is
     * not posted for this submit.
     */
    private class upCompletionHandler implements UpCompletionHandler {

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);

            if (info.statusCode == 200) {
                imgName.add(BuildConfig.BASE_URL + "files/" + key);
                // Post the comment once every selected image has been uploaded
                if (imgName.size() == selectList.size()) {
                    String mimages = "";
                    // URLs are joined with a trailing comma after each one. Example: keys k1 and
                    // k2 give BASE_URL + "files/k1," followed by BASE_URL + "files/k2,".
                    for (int i = 0; i < imgName.size(); i++) {
                        String s = imgName.get(i);
                        mimages += s + ",";
                    }
                    if (mimages.length() > 0) {
                        multipleStatusView.showLoading();
                        OkHttpUtils.post()
                                .url(ApiManager.CommentAsk)
                                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                .addParams("askId", researchId)
                                .addParams("message", common_pinglun_et.getText().toString())
                                .addParams("img", mimages)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        multipleStatusView.hideLoading();
                                        ll_discover_detail_submit2.setClickable(true);
                                        MyToast.show(getApplicationContext(), e.getMessage(), 0);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        multipleStatusView.hideLoading();
                                        // The response is parsed into BaseData first; a null
                                        // result re-enables submit and shows a parse-error toast.
                                        BaseData data = GsonUtils.fromJson(response, BaseData.class);
                                        if (data == null) {
                                            ll_discover_detail_submit2.setClickable(true);
                                            MyToast.show(getApplicationContext(), "数据解析错误", 0);
                                            return;
                                        }
                                        try {
                                            // On status 200 the input, keyboard, panel and
                                            // selection are reset, the grid redrawn through
                                            // message 1, and the list reloaded from page 1; every
                                            // branch re-enables the submit button.
                                            if (data.getStatus().equals("200")) {
                                                String information2 = new JSONObject(response).getString("information");
                                                MyToast.show(getApplicationContext(), "评论发布成功", 0);
                                                pageIndex = 1;
                                                common_pinglun_et.setText("");
                                                hintKbTwo();
                                                bottom_pinglun.setVisibility(View.GONE);
                                                selectList.clear();
                                                handler.sendEmptyMessage(1);
                                                initData();
                                                EventBus.getDefault().post("", "gengxintiwen");
                                                ll_discover_detail_submit2.setClickable(true);
                                            } else {
                                                ll_discover_detail_submit2.setClickable(true);
                                                String information = new JSONObject(response).getString("information");
                                            }
                                        } catch (Exception e) {
                                            ll_discover_detail_submit2.setClickable(true);
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }
            } else {
                ll_discover_detail_submit2.setClickable(true);
                MyToast.show(ShequTiwenxiangqing.this, "图片上传失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Holds the views of the question header, bound with ButterKnife to the inflated header
     * layout.
     */
    static class HeadViewHolder {
        @BindView(R.id.civ)
        ImageView civ;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time_dizhi)
        TextView time_dizhi;
        @BindView(R.id.ll_guanzhu)
        TextView ll_guanzhu;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.tv_neirong)
        TextView tv_neirong;
        @BindView(R.id.pinglunshu)
        TextView pinglunshu;

        HeadViewHolder(View headView) {
            ButterKnife.bind(this, headView);
        }
    }

    /**
     * Builds one TextView text from colored segments. Segments are kept in append order, and parse
     * joins them and colors each by its offset.
     */
    public class TextParser {
        private List<TextBean> textList;

        public TextParser() {
            textList = new LinkedList<>();
        }

        /**
         * A null string is ignored, so a missing name adds nothing and shifts no offsets. The
         * color argument is used directly as a color value by ForegroundColorSpan, and callers
         * pass the result of ContextCompat.getColor. A non-null listener makes the segment
         * clickable.
         */
        public TextParser append(String string, int textSize, int colorResId, @Nullable final View.OnClickListener onClickListener) {
            if (string == null) return this;
            TextBean textBean = new TextBean();
            textBean.text = string;
            textBean.size = textSize;
            textBean.color = colorResId;
            textBean.onClickListener = onClickListener;
            textList.add(textBean);
            return this;
        }

        public TextParser append(String string, int textSize, int colorResId) {
            if (string == null) return this;
            TextBean textBean = new TextBean();
            textBean.text = string;
            textBean.size = textSize;
            textBean.color = colorResId;
            textList.add(textBean);
            return this;
        }

        /**
         * Offsets are summed in segment order. Example: "abc", "回复", "xy" and "：hi" have lengths
         * 3, 2, 2 and 3, so their spans cover 0 to 3, 3 to 5, 5 to 7 and 7 to 10.
         */
        public void parse(TextView textView) {
            StringBuilder stringBuilder = new StringBuilder();
            for (TextBean textBean : textList) {
                stringBuilder.append(textBean.text);
            }
            SpannableStringBuilder spannableString = new SpannableStringBuilder(stringBuilder);
            int startIndex = 0;
            for (TextBean textBean : textList) {
                if (textBean.onClickListener != null) {
                    // Only segments with a listener receive a clickable span; every segment gets
                    // its color span.
                    spannableString.setSpan(
                            new MyClickableSpan(textBean.onClickListener),
                            startIndex,
                            textBean.text.length() + startIndex,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                spannableString.setSpan(
                        new ForegroundColorSpan(textBean.color),
                        startIndex,
                        textBean.text.length() + startIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                startIndex += textBean.text.length();
            }
            // LinkMovementMethod has to be set on the TextView for ClickableSpan taps to reach
            // MyClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        }


        private class TextBean {
            public String text;

            public int size;

            public int color;

            public View.OnClickListener onClickListener;
        }
    }

    /**
     * Clickable span that forwards the tap to the listener supplied by TextParser, doing nothing
     * when that listener is null.
     */
    private static class MyClickableSpan extends ClickableSpan {
        private View.OnClickListener mOnClickListener;

        public MyClickableSpan(View.OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

        @Override
        public void onClick(View textView) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(textView);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Leaves the paint unchanged so the span keeps its own color and gets no underline
        }
    }
}
