/*
 * Shows one product's details and lets the user share it, ask customer service for a callback, and
 * add chosen specs or combo options to the cart. onCreate binds the views, reads goodid and an
 * initial HTML body from the intent, wires the click handlers in initTitleBar and starts initData.
 * initData's response fills either entitys or entitystaocan, plus the article, activity and image
 * lists, and then sends messages 3, 4, 2 and 10 to handlerStop, which draw the banner, activity
 * note, prices, articles, video and HTML. Spec products also start a per-second countdown through
 * handler and update_thread. The buy buttons open one of two popups whose steppers and quantity
 * dialogs write cartBuyNum and discountPrice back into the shared lists and recompute totals; on
 * confirm they post the chosen rows as a JSON array to the cart endpoint and refresh the cart
 * badge.
 */
package com.braberel.njk.view.shopxiangguan;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.jzvd.JzvdStd;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.braberel.njk.R;
import com.braberel.njk.bean.Huodong;
import com.braberel.njk.bean.Lunboshangpin;
import com.braberel.njk.bean.SpGuige;
import com.braberel.njk.bean.Spdetailwenzhang;
import com.braberel.njk.bean.Taocanguige;
import com.braberel.njk.bean.Touxiang;
import com.braberel.njk.bean.Yanjiuseeee;
import com.calbenor.ui.MyScrollView;
import com.braberel.njk.util.AlertDialogfz;
import com.braberel.njk.utils.Jrgwc;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.youth.banner.Banner;
import java.util.ArrayList;
import android.content.Context;
import android.content.Intent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.ImageUtil;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import android.os.Bundle;
import butterknife.ButterKnife;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import cn.jzvd.Jzvd;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.braberel.njk.util.MyToast;
import java.net.URL;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.util.GsonUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.utils.RoundedCornersTransform;
import java.lang.reflect.Type;
import okhttp3.MediaType;
import org.json.JSONArray;
import android.widget.EditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import org.simple.eventbus.Subscriber;
import java.text.DecimalFormat;

/**
 * Product detail screen built on BaseActivity. Every field marked with BindView is filled by
 * ButterKnife once the activity binds its layout, so those fields stay non-private and are null
 * before binding.
 * This is the product detail screen. Every view update is done in handlerStop from the fields
 * below, so each list or string must be filled before the message that reads it is sent.
 * Product detail screen. It covers the title bar, sharing to WeChat and QQ, spec or combo
 * selection, cart access and customer-service callback requests for one product, identified by
 * goodid.
 * Product detail screen: it posts the product id with the user id, fills the text views and detail
 * web page, and opens a spec picker popup that sends the chosen specs to the cart as a JSON list.
 * Shows a product's meal options. entitystaocan holds each meal with its spec entries, and each
 * spec carries inventory, minimum and maximum purchase counts, and quantity price tiers.
 */
public class Shopitemdetail extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Besides the price, this view's text works as a flag. When handleMessage case 2 writes the
     * consult-price text, the handlers of the buy button, price label, activity strip, spec row
     * and cart icon compare against that exact string and open Shenqingvip with goodid instead of
     * a picker or the cart. Any other text, including the layout default shown before the detail
     * arrives, lets them go on to the spec or combo popup.
     */
    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.tv_chandi)
    TextView tv_chandi;
    @BindView(R.id.yinchang_she)
    LinearLayout yinchang_she;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_daojishi)
    TextView tv_daojishi;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.tv_shename)
    TextView tv_shename;
    @BindView(R.id.tv_shenerong)
    TextView tv_shenerong;
    @BindView(R.id.circleImageView)
    ImageView circleImageView;
    @BindView(R.id.circleImageView1)
    ImageView circleImageView1;
    /**
     * Set up in handleMessage case 2 only when videoUrl holds a real address, with a thumbnail
     * taken as a frame from the same URL. onPause releases the Jzvd players, and onBackPressed
     * lets Jzvd consume the back key first.
     */
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.taolunwenzi)
    TextView taolunwenzi;
    @BindView(R.id.touxianger)
    ImageView touxianger;
    @BindView(R.id.touxiangsan)
    ImageView touxiangsan;
    @BindView(R.id.touxiangsi)
    ImageView touxiangsi;
    @BindView(R.id.touxiangwu)
    ImageView touxiangwu;
    @BindView(R.id.touxiangyi)
    ImageView touxiangyi;
    /**
     * Loaded twice. initView shows the HTML passed in the intent extra "details". handleMessage
     * case 10 then replaces it with the server's details, but only when the detail response
     * carries more than 10 characters of them.
     */
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.ll_bottom_zixunkefu)
    LinearLayout ll_bottom_zixunkefu;
    @BindView(R.id.ll_bottom_gouwuche)
    LinearLayout ll_bottom_gouwuche;
    @BindView(R.id.tv_bottom_add_gouwuche)
    TextView tv_bottom_add_gouwuche;
    /**
     * Cart count badge. initTitleBar shows it with the stored count only for users whose stored
     * VIP value is a positive number. initDatagwc later overwrites the text with the count from
     * the server.
     */
    @BindView(R.id.tv_bottom_gouwuche)
    TextView tv_bottom_gouwuche;
    @BindView(R.id.ll_guigeshuliang)
    LinearLayout ll_guigeshuliang;
    @BindView(R.id.status_bar)
    View statusBar;
    /**
     * Compact title bar, hidden near the top of the page. The scroll listener in initTitleBar
     * toggles it together with vv_xian.
     */
    @BindView(R.id.navication_default)
    LinearLayout navication_default;
    @BindView(R.id.iv_fenxiang)
    ImageView iv_fenxiang;
    @BindView(R.id.tv_huodong)
    TextView tv_huodong;
    @BindView(R.id.iv_huodong)
    ImageView iv_huodong;
    @BindView(R.id.dock_left_iv)
    ImageView dock_left_iv;
    @BindView(R.id.dock_left_tv)
    TextView dock_left_tv;
    @BindView(R.id.dock_center_tv)
    TextView dock_center_tv;
    @BindView(R.id.dock_right_tv)
    TextView dock_right_tv;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_kj)
    LinearLayout ll_kj;
    @BindView(R.id.ll_shipian)
    LinearLayout ll_shipian;
    @BindView(R.id.iv_fanhui)
    ImageView iv_fanhui;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    /**
     * Share panel. iv_fenxiang, dock_right_tv and ll_fenxiang open it, and iv_guanbi1 closes it.
     * Each of the four share options also hides it after starting its share.
     */
    @BindView(R.id.ll_fenxiang1)
    LinearLayout ll_fenxiang1;

    @BindView(R.id.touxianger1)
    ImageView touxianger1;
    @BindView(R.id.touxiangsan1)
    ImageView touxiangsan1;
    @BindView(R.id.touxiangsi1)
    ImageView touxiangsi1;
    @BindView(R.id.touxiangwu1)
    ImageView touxiangwu1;
    @BindView(R.id.touxiangyi1)
    ImageView touxiangyi1;

    @BindView(R.id.tv_hdjieshao)
    TextView tv_hdjieshao;
    @BindView(R.id.tv_shenerong1)
    TextView tv_shenerong1;
    @BindView(R.id.taolunwenzi1)
    TextView taolunwenzi1;
    @BindView(R.id.tv_yuanjia)
    TextView tv_yuanjia;

    /**
     * Its measured height is the lower scroll threshold below which the compact title bar hides
     * again.
     */
    @BindView(R.id.ll_topp)
    LinearLayout top_ll;
    @BindView(R.id.iv_chakanyanjiushe)
    TextView iv_chakanyanjiushe;
    @BindView(R.id.ll_huodong)
    LinearLayout ll_huodong;
    /**
     * Loading overlay. Each request started in this screen calls showLoading first and relies on
     * its callback to call hideLoading, so a new request path must hide the overlay on both
     * success and failure.
     */
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_guanggao)
    ImageView iv_guanggao;
    @BindView(R.id.ll_mjhd)
    LinearLayout ll_mjhd;
    @BindView(R.id.ll_yanjiuse)
    LinearLayout ll_yanjiuse;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.ll_yanjiuseer)
    LinearLayout ll_yanjiuseer;
    @BindView(R.id.tv_shename1)
    TextView tv_shename1;
    @BindView(R.id.vv_yin)
    View vv_yin;
    @BindView(R.id.vv_xian)
    View vv_xian;
    @BindView(R.id.tv_yinview)
    TextView tv_yinview;
    @BindView(R.id.tv_shetop)
    TextView tv_shetop;
    @BindView(R.id.tv_sphdxian)
    TextView tv_sphdxian;
    /**
     * Close control of the share panel. It is separate from the iv_guanbi field, which
     * showPopupWindow points at the spec popup's close control.
     */
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi1;
    /**
     * Activity note from the detail response, shown by handleMessage case 4. org.json returns a
     * JSON null through getString as the text "null", which is why that literal is treated like a
     * missing value.
     */
    private String activityDescribe;
    private double[] amounts;
    private int num;
    /**
     * Kept as the string "no" rather than a boolean.
     * Holds "yes" or "no" for whether the trade-in item is added with the chosen specs; the cart
     * request checks only for "yes".
     */
    private String huangou = "no";
    /**
     * Product id read from the intent extra "goodid". The detail, share report, callback and cart
     * requests send it as productId, and each share link contains it.
     */
    String goodid;
    /**
     * Created with no Looper argument during construction, so it uses the UI thread's looper.
     * update_thread therefore runs where it may touch the views.
     * This handler only carries the update_thread runnable, kept apart from handlerStop's message
     * switch. case 1 removes its callbacks.
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread and may touch views.
     */
    Handler handler = new Handler();

    // Counts the activity time down once a second; when it runs out, handlerStop is told to end the activity display
    Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            // leftTime is lowered before the test, so the tick that takes it from 1 to 0 ends the
            // countdown. Worked number: 90062 becomes 90061, which formatLongToTimeStr shows as
            // 01天01:01:01.
            Shopitemdetail.this.leftTime--;
            if (Shopitemdetail.this.leftTime > 0L) {
                Shopitemdetail.this.ll_huodong.setVisibility(View.VISIBLE);
                Shopitemdetail shopitemdetail = Shopitemdetail.this;
                String s = shopitemdetail.formatLongToTimeStr(shopitemdetail.leftTime);
                Shopitemdetail.this.tv_daojishi.setText(s);
                // While time remains, the runnable reposts itself one second later. The chain
                // stops when it reaches zero, or when removeCallbacks runs in message 1, in
                // shijian before a restart, or in onDestroy.
                Shopitemdetail.this.handler.postDelayed(this, 1000L);
            } else {
                Message message = new Message();
                message.what = 1;
                // Ending goes through handlerStop case 1, which zeroes leftTime, hides ll_huodong
                // and removes any queued run of this runnable.
                Shopitemdetail.this.handlerStop.sendMessage(message);
            }
        }
    };

    /**
     * Created empty here, so these lists are never null before data arrives.
     * case 3 clears this list before refilling it from array.
     */
    private ArrayList<String> imagePath = new ArrayList<>();
    private ArrayList<Touxiang> touxiang = new ArrayList<>();

    private ImageView iv_himg;
    private TextView tv_spname;
    private LinearLayout tv_jian, tv_jia;
    private TextView tv_num, tv_total_num, tv_price, tv_total_price;
    private int length = 5;
    private int maxLength = 0;
    /**
     * No statement in this class assigns geshu, so it stays 0. The trade-in block in
     * showPopupWindow and the cart entries built on confirm therefore read the activity threshold
     * and the trade-in model from entitys.get(0), whichever spec was picked.
     */
    private int geshu = 0;
    /**
     * Spec popup. showPopupWindow replaces it on each opening. It is dismissed by its close
     * control, by a tap on its background, or after a successful cart add.
     */
    private PopupWindow mPopWindow;

    private String GGIMG;
    private TextView TV_shu;

    /**
     * Product image inside the spec popup. loadImage stores the loaded URL in its tag and skips
     * the reload when the requested spec has the same image.
     */
    private ImageView iv_shangpin;
    private LinearLayout ll_beijingtouming;
    private LinearLayout iv_guanbi;

    /**
     * Created empty at construction, like the other lists here.
     * 规格列表
     * Spec and combo option lists start empty. Until one is filled, the buy buttons do nothing
     * once the price check passes.
     */
    private ArrayList<SpGuige> entitys = new ArrayList<>();

    /**
     * Combo meals, each holding options with their own price tiers. Each detail load replaces
     * exactly one of entitystaocan and entitys, chosen by the response's combo flag. The buy
     * handlers try entitys first, so the combo popup opens only while entitys is empty.
     */
    private ArrayList<Taocanguige> entitystaocan = new ArrayList<>();
    private String COUNT;
    private String RESEARCH_ID;
    private String KAOSHI;
    private String adname;
    private String MESSAGE;
    private String PINGSHEN;
    private String REMARKS;
    private String VIP;
    private String PRODUCT_NAME;
    private String PAYSTA;
    /**
     * Image URL from the detail response. The share actions use it as the shared image and fall
     * back to a fixed logo address while it is null.
     */
    private String comboImg;
    private TextView tv_danguige;
    private TextView tv_huogou;
    private TextView tv_jiaqian;
    private TextView tv_jiayuanqian;
    /**
     * Trade-in section of the spec popup, shown only when the first spec carries a trade-in model.
     */
    private LinearLayout ll_huangoug;
    private LinearLayout ll_queding;
    private TextView tv_product_size;
    private String NAME;
    private ArrayList<Yanjiuseeee> yanjiuseww = new ArrayList<>();
    private RecyclerView sp_shop_rl;
    /**
     * Product articles from productResearchModels. handleMessage case 2 fills up to two article
     * cards from the first two entries, plus up to five reply avatars per article.
     */
    private ArrayList<Spdetailwenzhang> wenzhang = new ArrayList<>();
    private GridView my_gridview;
    /**
     * HTML from the intent extra "details". initView loads it into webView1 before any network
     * data arrives.
     */
    private String details;
    private PopupWindow mPopWindowtaocan;
    private MyScrollView scrollView;
    private TextView tv_hnum;
    private TextView tv_hname;
    private TextView tv_hname1;
    private TextView tv_hguige;
    private ArrayList<Huodong> Huodong = new ArrayList<>();
    /**
     * HTML details from the server. initData assigns this before calling onSuccess, which reads
     * its length, and case 10 loads it only when that length is over 10.
     */
    private String details11;
    /**
     * Carousel images from productImgEntities. Case 3 copies their URLs into imagePath, and a
     * banner tap copies them into the shared image viewer list.
     */
    private ArrayList<Lunboshangpin> array = new ArrayList<>();
    private String SUBJECT;
    private String count1;
    private String DETAILS;
    private AlertDialogfz myDialog;
    CustomItemAdaptertaocan customItemAdapter;
    /**
     * Stays null until the spec popup first opens. The two-argument agreementUpdate checks for
     * null before rebinding it.
     */
    private CustomItemAdapter11 adapter11;
    /**
     * onRefulsh sets this to 1, and a failed detail load lowers it by one when it is above 1.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;
    private String BSTATUS;
    private String HSTATUS;
    private int status = 0;
    private String HURL;
    private String yanjuyshe;
    /**
     * Starts at 0, so running update_thread before this is set ends the countdown on its first
     * tick.
     * This is cleared to 0 when message 1 ends the activity countdown.
     */
    private long leftTime = 0;
    /**
     * Quantity dialog shared by both agreementUpdate overloads. Each call builds a new dialog and
     * stores it here so the button handlers can dismiss it.
     */
    private Dialog dialog1;
    /**
     * WeChat API handle created in onCreate. The chat and moments share buttons call sendReq on it
     * from a worker thread.
     */
    private IWXAPI api;
    private String videoUrl;
    /**
     * Entries for the spec popup's confirm. The combo popup builds its own local list with the
     * same name instead.
     */
    ArrayList<Jrgwc> jrgw = new ArrayList<>();

    // 1: activity time is up, 2: fill the detail views, 3: start the banner,
    // 4: show the activity description, 10: load the html details
    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent only when details11 is longer than 10 characters, so short or missing
                // server HTML leaves the intent's HTML in place. The settings repeat those of
                // initView so that scripts and DOM storage also work for the new content.
                case 10: {
                    webView1.getSettings().setDefaultTextEncodingName("utf-8");
                    //支持js脚本
                    webView1.getSettings().setJavaScriptEnabled(true);
                    // 是否使用localStorage
                    webView1.getSettings().setDomStorageEnabled(true);

                    webView1.loadDataWithBaseURL(null, details11, "text/html", "utf-8", null);
                    break;
                }
                case 1:
                    // Zeroing leftTime and removing queued ticks leave nothing that could redraw
                    // ll_huodong after it is hidden.
                    leftTime = 0;
                    ll_huodong.setVisibility(View.GONE);
                    handler.removeCallbacks(update_thread);
                    break;
                case 2:
                    // Combo prices. If the first option of the first meal has price 0, the
                    // consult-price text is shown. Otherwise every option price of every meal is
                    // collected and the range printed, so prices 12, 15.5 and 9 give "￥ 9-15.5".
                    // NumberFormat.getInstance follows the default locale, so 1200 prints as 1,200
                    // where that locale groups thousands.
                    if (entitystaocan.size() > 0 && entitystaocan != null) {
                        List<Double> list = new ArrayList();
                        if (Double.valueOf(entitystaocan.get(0).getProductRemarkEntities().get(0).getPrice()) == 0) {
                            tv_jiage.setText("点击咨询价格");
                        } else {
                            for (int i = 0; i < entitystaocan.size(); i++) {
                                for (int j = 0; j < entitystaocan.get(i).getProductRemarkEntities().size(); j++)
                                    list.add(Double.valueOf(entitystaocan.get(i).getProductRemarkEntities().get(j).getPrice()));
                            }
                            // Each combo option is marked "1" here. CustomItemAdaptertaocannew
                            // marks an option "0" when it binds it, and the combo confirm sends
                            // only options marked "0", so only options bound in the popup's list
                            // are sent. This marking runs only on the branch where the first price
                            // is non-zero.
                            for (int i = 0; i < entitystaocan.size(); i++) {
                                for (int j = 0; j < entitystaocan.get(i).getProductRemarkEntities().size(); j++)
                                    entitystaocan.get(i).getProductRemarkEntities().get(j).setAndroid("1");
                            }
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            tv_jiage.setText("￥ " + numberFormat.format(Collections.min(list)) + "-" + numberFormat.format(Collections.max(list)));
                        }
                    }
                    // Spec prices. Only the first spec's price decides the consult-price case. One
                    // priced spec shows its price string unchanged. Several specs show the min and
                    // max over all specs, so prices 10, 0 and 20 with a positive first price give
                    // "￥ 0-20".
                    if (entitys.size() > 0 && entitys != null) {
                        if (Double.valueOf(entitys.get(0).getPrice()) == 0 && entitys.size() > 0) {
                            tv_jiage.setText("点击咨询价格");
                        } else if (entitys.size() == 1 && Double.valueOf(entitys.get(0).getPrice()) > 0) {
                            tv_jiage.setText("￥ " + entitys.get(0).getPrice());
                        } else if (entitys.size() > 1 && Double.valueOf(entitys.get(0).getPrice()) > 0) {
                            List<Double> list = new ArrayList();
                            for (int i = 0; i < entitys.size(); i++) {
                                list.add(Double.valueOf(entitys.get(i).getPrice()));
                            }
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            tv_jiage.setText("￥ " + numberFormat.format(Collections.min(list)) + "-" + numberFormat.format(Collections.max(list)));
                        }

                        // Anzhuo marks specs for the confirm, which keeps only specs marked "0". A
                        // single spec is marked "0" here and several are marked "1", but
                        // showPopupWindow marks every spec "0" before the popup shows.
                        if (entitys.size() == 1) {
                            entitys.get(0).setAnzhuo("0");
                        } else {
                            for (int i = 0; i < entitys.size(); i++) {
                                entitys.get(i).setAnzhuo("1");
                            }
                        }
                    }

                    //活动
                    if (Huodong.size() > 0) {
                        // Only the first activity is used. Its image, if any, goes into
                        // iv_huodong, and a tap opens Shopyjsxiangqing with its ResearchId. With
                        // no activities the icon is hidden and no listener is set.
                        if (Huodong.get(0).getActiveImg() != null) {
                            iv_huodong.setVisibility(View.VISIBLE);
                            if (Huodong.get(0).getActiveImg() != null && !isFinishing()) {
                                // The isFinishing checks throughout this handler skip Glide loads
                                // once the activity is closing, because Glide rejects a load bound
                                // to a destroyed activity.
                                Glide.with(Shopitemdetail.this).load(Huodong.get(0).getActiveImg()).into(iv_huodong);
                            }
                        } else {
                            iv_huodong.setVisibility(View.GONE);
                        }
                        iv_huodong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(Shopitemdetail.this, Shopyjsxiangqing.class).putExtra("ResearchId", "" + Huodong.get(0).getResearchId()));
                            }
                        });
                    } else {
                        iv_huodong.setVisibility(View.GONE);
                    }


                    //文章
                    if (wenzhang.size() == 2) {
                        yinchang_she.setVisibility(View.GONE);
                        ll_yanjiuse.setVisibility(View.VISIBLE);
                        ll_yanjiuseer.setVisibility(View.VISIBLE);
                        if (wenzhang.get(0).getUserImg() != null) {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView);
                            }
                        } else {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView);
                            }
                        }
                        name.setText(wenzhang.get(0).getName());
                        // CommonUtils.getImageResId chooses a badge drawable from the article's
                        // expertStatus and labelName, and it is placed to the right of the author
                        // name.
                        CommonUtils.setTextDrawableRight(Shopitemdetail.this,name,CommonUtils.getImageResId(wenzhang.get(0).expertStatus,wenzhang.get(0).labelName));
                        tv_shename.setText(wenzhang.get(0).getSubject());
                        time.setText(CommonUtils.getTimeStr1(wenzhang.get(0).getCreateTime()));
                        tv_shenerong.setText(CommonUtils.delHTMLTag(wenzhang.get(0).getContent()));
                        if (wenzhang.get(1).getUserImg() != null) {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView1);
                            }
                        } else {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView1);
                            }
                        }
                        time1.setText(CommonUtils.getTimeStr1(wenzhang.get(1).getCreateTime()));
                        name1.setText(wenzhang.get(1).getName());
                        CommonUtils.setTextDrawableRight(Shopitemdetail.this,name1,CommonUtils.getImageResId(wenzhang.get(1).expertStatus,wenzhang.get(1).labelName));
                        tv_shename1.setText(wenzhang.get(1).getSubject());
                        tv_shenerong1.setText(CommonUtils.delHTMLTag(wenzhang.get(1).getContent()));


                    } else if (wenzhang.size() == 1) {
                        yinchang_she.setVisibility(View.GONE);
                        ll_yanjiuse.setVisibility(View.VISIBLE);
                        ll_yanjiuseer.setVisibility(View.GONE);
                        if (wenzhang.get(0).getUserImg() != null) {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView);
                            }
                        } else {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView);
                            }
                        }
                        name.setText(wenzhang.get(0).getName());
                        CommonUtils.setTextDrawableRight(Shopitemdetail.this,name,CommonUtils.getImageResId(wenzhang.get(0).expertStatus,wenzhang.get(0).labelName));
                        tv_shename.setText(wenzhang.get(0).getSubject());
                        time.setText(CommonUtils.getTimeStr1(wenzhang.get(0).getCreateTime()));
                        tv_shenerong.setText(CommonUtils.delHTMLTag(wenzhang.get(0).getContent()));
                    } else {

                        // yinchang_she opens the same Shopyanjiushe list as the article cards and
                        // iv_chakanyanjiushe.
                        yinchang_she.setVisibility(View.VISIBLE);
                        ll_yanjiuse.setVisibility(View.GONE);
                        ll_yanjiuseer.setVisibility(View.GONE);
                    }

                    // A missing URL, an empty string, or the text "null" that getString produces
                    // for a JSON null all hide the video block and its label.
                    if (videoUrl != null && !videoUrl.equals("")&& !videoUrl.equals("null") ) {
                        LogUtils.e("走这");

                        ll_shipian.setVisibility(View.VISIBLE);
                        tv_yinview.setVisibility(View.VISIBLE);
                        videoplayer.setUp(videoUrl
                                , "农极客");
                        videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        if (!isFinishing()) {
                            // frame(1000000) asks Glide for the video frame at 1,000,000
                            // microseconds, one second in, to use as the thumbnail.
                            Glide.with(Shopitemdetail.this)
                                    .setDefaultRequestOptions(
                                            new RequestOptions()
                                                    .frame(1000000)
                                                    .centerCrop()
                                    )
                                    .load(videoUrl)
                                    .into(videoplayer.thumbImageView);
                        }
                    } else {
                        LogUtils.e("不走这");
                        ll_shipian.setVisibility(View.GONE);
                        tv_yinview.setVisibility(View.GONE);
                    }

                    // Reply avatars for the second article. Counts 0 to 5 each have a branch that
                    // shows that many avatars, and a null URL falls back to the moren placeholder.
                    // A count above 5 matches no branch here, while the first article's block
                    // below uses "> 4" and shows the first five. Any count above zero sets the
                    // participating text.
                    if (wenzhang.size() > 1 && wenzhang != null) {
                        if (wenzhang.get(1).getReplyImgs().size() == 0) {
                            touxiangyi1.setVisibility(View.GONE);
                            touxianger1.setVisibility(View.GONE);
                            touxiangsan1.setVisibility(View.GONE);
                            touxiangsi1.setVisibility(View.GONE);
                            touxiangwu1.setVisibility(View.GONE);
                            taolunwenzi1.setText("还没人讨论,快来讨论一下");
                        } else if (wenzhang.get(1).getReplyImgs().size() == 1) {
                            touxiangyi1.setVisibility(View.VISIBLE);
                            touxianger1.setVisibility(View.GONE);
                            touxiangsan1.setVisibility(View.GONE);
                            touxiangsi1.setVisibility(View.GONE);
                            touxiangwu1.setVisibility(View.GONE);
                            if (wenzhang.get(1).getReplyImgs().get(0) != null) {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            }
                            taolunwenzi1.setText("等人正在参与讨论");
                        } else if (wenzhang.get(1).getReplyImgs().size() == 2) {
                            touxiangyi1.setVisibility(View.VISIBLE);
                            touxianger1.setVisibility(View.VISIBLE);
                            touxiangsan1.setVisibility(View.GONE);
                            touxiangsi1.setVisibility(View.GONE);
                            touxiangwu1.setVisibility(View.GONE);
                            if (wenzhang.get(1).getReplyImgs().get(0) != null) {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            }
                            if (wenzhang.get(1).getReplyImgs().get(1) != null) {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                            }
                            taolunwenzi1.setText("等人正在参与讨论");
                        } else if (wenzhang.get(1).getReplyImgs().size() == 3) {
                            touxiangyi1.setVisibility(View.VISIBLE);
                            touxianger1.setVisibility(View.VISIBLE);
                            touxiangsan1.setVisibility(View.VISIBLE);
                            touxiangsi1.setVisibility(View.GONE);
                            touxiangwu1.setVisibility(View.GONE);
                            if (wenzhang.get(1).getReplyImgs().get(0) != null) {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            }
                            if (wenzhang.get(1).getReplyImgs().get(1) != null) {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                            }
                            if (wenzhang.get(1).getReplyImgs().get(2) != null) {
                                if (!isFinishing()) {
                                    // This load is tied to the application through
                                    // getApplication() rather than to this activity, so it follows
                                    // the application's lifecycle instead of the activity's.
                                    Glide.with(getApplication()).load(wenzhang.get(1).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                }
                            }
                            taolunwenzi1.setText("等人正在参与讨论");
                        } else if (wenzhang.get(1).getReplyImgs().size() == 4) {
                            touxiangyi1.setVisibility(View.VISIBLE);
                            touxianger1.setVisibility(View.VISIBLE);
                            touxiangsan1.setVisibility(View.VISIBLE);
                            touxiangsi1.setVisibility(View.VISIBLE);
                            touxiangwu1.setVisibility(View.GONE);
                            if (!isFinishing()) {
                                if (wenzhang.get(1).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(2) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(3) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(3)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi1);
                                }
                            }
                            taolunwenzi1.setText("等人正在参与讨论");
                        } else if (wenzhang.get(1).getReplyImgs().size() == 5) {
                            LogUtils.e("4564654646这里" + wenzhang.get(1).getReplyImgs().size());
                            touxiangyi1.setVisibility(View.VISIBLE);
                            touxianger1.setVisibility(View.VISIBLE);
                            touxiangsan1.setVisibility(View.VISIBLE);
                            touxiangsi1.setVisibility(View.VISIBLE);
                            touxiangwu1.setVisibility(View.VISIBLE);
                            if (!isFinishing()) {
                                if (wenzhang.get(1).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(2) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(3) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(3)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(4) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(4)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangwu1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangwu1);
                                }
                            }
                            taolunwenzi1.setText("等人正在参与讨论");
                        }
                    }

                    // Reply avatars for the first article, in the same pattern. Zero replies hide
                    // all five avatars and show the invitation text; 1 to 4 replies show that many
                    // avatars.
                    if (wenzhang.size() > 0 && wenzhang != null) {
                        if (wenzhang.get(0).getReplyImgs().size() == 0) {
                            taolunwenzi.setText("还没人讨论,快来讨论一下");
                            touxiangyi.setVisibility(View.GONE);
                            touxianger.setVisibility(View.GONE);
                            touxiangsan.setVisibility(View.GONE);
                            touxiangsi.setVisibility(View.GONE);
                            touxiangwu.setVisibility(View.GONE);
                        } else if (wenzhang.get(0).getReplyImgs().size() == 1) {
                            touxiangyi.setVisibility(View.VISIBLE);
                            touxianger.setVisibility(View.GONE);
                            touxiangsan.setVisibility(View.GONE);
                            touxiangsi.setVisibility(View.GONE);
                            touxiangwu.setVisibility(View.GONE);
                            if (!isFinishing()) {
                                if (wenzhang.get(0).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                }
                            }
                            taolunwenzi.setText("等人正在参与讨论");
                        } else if (wenzhang.get(0).getReplyImgs().size() == 2) {
                            touxiangyi.setVisibility(View.VISIBLE);
                            touxianger.setVisibility(View.VISIBLE);
                            touxiangsan.setVisibility(View.GONE);
                            touxiangsi.setVisibility(View.GONE);
                            touxiangwu.setVisibility(View.GONE);
                            if (!isFinishing()) {
                                if (wenzhang.get(0).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                }
                            }
                            taolunwenzi.setText("等人正在参与讨论");
                        } else if (wenzhang.get(0).getReplyImgs().size() == 3) {
                            touxiangyi.setVisibility(View.VISIBLE);
                            touxianger.setVisibility(View.VISIBLE);
                            touxiangsan.setVisibility(View.VISIBLE);
                            touxiangsi.setVisibility(View.GONE);
                            touxiangwu.setVisibility(View.GONE);
                            if (!isFinishing()) {
                                if (wenzhang.get(0).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(2) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                }
                            }
                            taolunwenzi.setText("等人正在参与讨论");
                        } else if (wenzhang.get(0).getReplyImgs().size() == 4) {
                            touxiangyi.setVisibility(View.VISIBLE);
                            touxianger.setVisibility(View.VISIBLE);
                            touxiangsan.setVisibility(View.VISIBLE);
                            touxiangsi.setVisibility(View.VISIBLE);
                            touxiangwu.setVisibility(View.GONE);
                            if (!isFinishing()) {
                                if (wenzhang.get(0).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(2) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(3) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(3)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi);
                                }
                            }
                            taolunwenzi.setText("等人正在参与讨论");
                        } else if (wenzhang.get(0).getReplyImgs().size() > 4) {
                            touxiangyi.setVisibility(View.VISIBLE);
                            touxianger.setVisibility(View.VISIBLE);
                            touxiangsan.setVisibility(View.VISIBLE);
                            touxiangsi.setVisibility(View.VISIBLE);
                            touxiangwu.setVisibility(View.VISIBLE);
                            if (!isFinishing()) {
                                if (wenzhang.get(0).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(2) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(3) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(3)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(4) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(4)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangwu);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangwu);
                                }
                            }
                            taolunwenzi.setText("等人正在参与讨论");
                        }
                    }

                    break;
                case 3:

                    // Clearing first keeps repeated detail loads, such as the reload after a cart
                    // add, from appending duplicate banner images.
                    imagePath.clear();
                    for (int i = 0; i < array.size(); i++) {
                        imagePath.add(array.get(i).getProductImg());
                    }
                    LogUtils.i(imagePath.size() + "++++++++++++++++++++++++++++++++++++++++++++++++");
                    //设置图片加载器
                    banner.setImageLoader(new Shopitemdetail.GlideImageLoader());
                    //设置图片集合
                    banner.setImages(imagePath);
                    //设置指示器样式
                    banner.setBannerStyle(2);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(7);
                    //设置轮播时间
                    banner.setDelayTime(3000);

                    // The viewer reads its input from static fields of ApiManager, so the list,
                    // the save and delete flags and the tapped index must all be set before
                    // startActivity. The list is rebuilt from array on each tap, replacing
                    // whatever another screen left there.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int selectIndex) {
                            ApiManager.imageToSeeIshowSave=true;
                            ApiManager.imageToSeeIshowDetele=false;
                            ApiManager.imageToSeeList.clear();
                            for (int i=0;i<array.size();i++) {
                                ApiManager.imageToSeeList.add(array.get(i).getProductImg());
                            }
                            // With no images the tap does nothing.
                            if (ApiManager.imageToSeeList.size()>0){
                                ApiManager.selectIndex=selectIndex;
                                startActivity(new Intent(Shopitemdetail.this, ImageToSeeActivity.class));
                            }
                        }
                    });

                    //开始调用的方法，启动轮播图。
                    banner.start();
                    break;
                case 4:
                    // The note strip is shown only when activityDescribe is present, is not the
                    // text "null" and is not empty. The check after the text is set catches the
                    // empty case.
                    if (activityDescribe == null || activityDescribe.equals("null")) {
                        ll_mjhd.setVisibility(View.GONE);
                    } else {
                        ll_mjhd.setVisibility(View.VISIBLE);
                        tv_sphdxian.setText(activityDescribe);
                    }
                    if (tv_sphdxian.getText().toString().equals("null")||tv_sphdxian.getText().toString().equals("")){
                        ll_mjhd.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Banner image loader. It does nothing if ImageUtil reports the activity destroyed or if the
     * path is null or empty. Otherwise Glide loads String.valueOf(path), using the context the
     * banner passes in.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (ImageUtil.isDestroy(Shopitemdetail.this) || path == null || path.equals("")) {
                return;
            }
            Glide.with(context).load(String.valueOf(path)).into(imageView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so every BindView field resolves.
        // initTitleBar, initView and initData all use bound views, so they run afterwards.
        setContentView(R.layout.shopdetail);
        ButterKnife.bind(this);
        // This registration is paired with unregister in onDestroy and lets onRefulsh receive
        // "gengxingwc1" events.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        // Both extras are read before initView and initData, which load details into webView1 and
        // send goodid as the product id.
        goodid = getIntent().getStringExtra("goodid");
        details = getIntent().getStringExtra("details");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);//在Activity中new IWXAPI,APP_ID 是开发者在微信开放平台申请的AppID
        initTitleBar();
        initView();
        initData();
    }

    /**
     * Starts the activity countdown for spec products. It takes the first spec that has an
     * activity threshold entity and shows that activity's name and explanation. It then sets
     * leftTime to the whole seconds until the entity's end time and restarts update_thread, whose
     * first tick comes one second later.
     */
    private void shijian() {

        //步骤1：创建一个SimpleDateFormat的对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Formatting and then reparsing drops the milliseconds of the current time, matching
            // the whole-second precision of the end-time string.
            Date date = sdf.parse(sdf.format(new Date()));
            for (int i = 0; i < entitys.size(); i++) {
                if (entitys.get(i).getProductActiveThresholdEntity() != null) {
                    LogUtils.e(entitys.get(i).getProductActiveThresholdEntity().getEndTime() + "结束时间");
                    // An end time that does not fit the yyyy-MM-dd HH:mm:ss pattern throws, and
                    // the catch prints it. No countdown starts in that case, and the activity name
                    // is not set either.
                    Date date_fasong = sdf.parse(entitys.get(i).getProductActiveThresholdEntity().getEndTime());
                    tv_huodong.setText(entitys.get(i).getProductActiveThresholdEntity().getActiveName());
                    if (entitys.get(i).getActiveExplain() != null) {
                        tv_hdjieshao.setText(entitys.get(i).getActiveExplain());
                    }
                    //相差毫秒数
                    long diff = date_fasong.getTime() - date.getTime();
                    // Worked number: an end time 90 seconds ahead gives diff 90000 ms and leftTime
                    // 90. The first tick lowers it to 89 and shows 00天00:01:29. An end time
                    // already passed gives a negative value, and the first tick ends the
                    // countdown.
                    leftTime = diff / 1000;
                    handler.removeCallbacks(update_thread);
                    handler.postDelayed(update_thread, 1000);
                    // Only the first spec with a threshold entity drives the countdown.
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns a number of seconds into days, hours, minutes and seconds, each padded to two digits,
     * and joins them as DD天HH:MM:SS. Days above 99 print with three or more digits.
     */
    public String formatLongToTimeStr(Long l) {
        long hour = 0;
        long day = 0;
        long minute = 0;
        long second = 0;
        // Each unit subtracts the larger units already taken. For 90061 seconds: day = 90061/86400
        // = 1, hour = 90061/3600 - 24 = 1, minute = 1501 - 1440 - 60 = 1, and second = 90061 -
        // 86400 - 3600 - 60 = 1, giving 01天01:01:01.
        day = l / (24 * 60 * 60);
        hour = l / (60 * 60) - day * 24;
        minute = l / 60 - day * 24 * 60 - hour * 60;
        second = l - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        StringBuffer sb = new StringBuffer();
        String string_day = day + "";
        String string_hour = hour + "";
        String string_minute = minute + "";
        String string_second = second + "";
        if (day < 10) {
            string_day = "0" + day;
        }
        if (hour < 10) {
            string_hour = "0" + hour;
        }
        if (minute < 10) {
            string_minute = "0" + minute;
        }
        if (second < 10) {
            string_second = "0" + second;
        }
        sb.append(string_day).append("天").append(string_hour).append(":").append(string_minute).append(":").append(string_second);
        return sb.toString();
    }

    /**
     * Opens the OnekeyShare flow for QQ or QZone. The product name from tv_name serves as title
     * and text, and goodid is the productId in every link field. A null platform leaves the
     * platform unset.
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(tv_name.getText().toString().trim());
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.shop-portal.example/app/static/jsp/new_product.html?productId=" + goodid);

        // text是分享文本
        oks.setText("我在好物商城上找到了" + tv_name.getText().toString().trim() + "很不错");
        // 分享图片，没有套餐图片时使用默认图标
        if (comboImg == null) {
            // Without comboImg, a fixed logo image is shared instead.
            oks.setImageUrl("http://img.shop-portal.example/APP/uploadFiles/uploadImgs/logo.png");
        } else {
            oks.setImageUrl(comboImg);
        }
        // url是分享链接
        oks.setUrl("http://www.shop-portal.example/app/static/jsp/new_product.html?productId=" + goodid);

        // comment是对这条分享的评论
        oks.setComment("我在好物商城上找到了" + tv_name.getText().toString().trim() + "很不错");
        // site是分享此内容的网站名称
        oks.setSite("http://www.shop-portal.example/app/static/jsp/new_product.html?productId=" + goodid);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.shop-portal.example/app/static/jsp/new_product.html?productId=" + goodid);
        // Only a completed share triggers the share report; errors and cancels do nothing. The
        // WeChat buttons, in contrast, send their report as soon as they are tapped.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                initDaFenxiang();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 上报分享记录
     */
    private void initDaFenxiang() {
        // Reports a share with the user id, goodid, the channel text in adname, and integralStatus
        // "0". Each share button assigns adname before this runs. Both result handlers below are
        // empty, so outcomes appear only in the log.
        OkHttpUtils.post()
                .url(ApiManager.ProductShare)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("productId", goodid)
                .addParams("shareAddress", adname)
                .addParams("integralStatus", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject json = new JSONObject(response);
                    // The server status is compared as the string "200". Any other status goes to
                    // the error path with the server's message.
                    if ("200".equals(json.getString("status"))) {
                        onSuccess(json.getString("information").toString());
                    } else {
                        onExcption(json.getString("message"));
                    }
                } catch (JSONException ex) {
                    onExcption("网络请求失败");
                }
            }

            public void onSuccess(String string) throws JSONException {

            }

            public void onExcption(String error) {

            }
        });
    }

    /**
     * Wires the title bar, the share panel, the scroll-dependent compact bar, the buy and cart
     * buttons and the customer service dialog. It uses bound views, so it must run after
     * ButterKnife.bind.
     */
    private void initTitleBar() {
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String vip = SharedPreferencesUtil.getVip(this);
        // A stored VIP value that is non-empty, not "null" and above 0 shows the badge with the
        // stored cart count. Otherwise the badge is INVISIBLE, which keeps its space in the
        // layout.
        if (!TextUtils.isEmpty(vip) && !TextUtils.equals(vip, "null") && Double.valueOf(vip) > 0) {
            tv_bottom_gouwuche.setText(SharedPreferencesUtil.getGwc(getApplicationContext()));
            tv_bottom_gouwuche.setVisibility(View.VISIBLE);
        } else {
            tv_bottom_gouwuche.setVisibility(View.INVISIBLE);
        }
        myDialog = new AlertDialogfz(this).builder();
        // The scroll view is looked up directly rather than through BindView.
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        // Show the compact title bar once the page is scrolled down, hide it again near the top
        scrollView.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {

            private int lastY = 0;

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The listener reads getScrollY rather than its y argument. Above 30 px the
                // compact bar shows; otherwise it hides only while the offset is below top_ll's
                // height. With top_ll 200 px tall, offsets of 50 and 20 show and hide it. With
                // top_ll 10 px tall, an offset of 20 matches neither branch and the bar keeps its
                // state.
                lastY = scrollView.getScrollY();
                if (lastY > 30) {
                    // Checking the current visibility first avoids setting it again on every
                    // scroll event.
                    if (navication_default.getVisibility() == View.GONE) {
                        navication_default.setVisibility(View.VISIBLE);
                        vv_xian.setVisibility(View.VISIBLE);
                    }

                } else if (lastY < top_ll.getHeight()) {
                    if (navication_default.getVisibility() == View.VISIBLE) {
                        navication_default.setVisibility(View.GONE);
                        vv_xian.setVisibility(View.GONE);
                    }
                }
            }
        });

        dock_left_iv.setImageResource(R.mipmap.nav_back);

        dock_left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Shopitemdetail.this.finish();
            }
        });

        dock_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang1.setVisibility(View.VISIBLE);
            }
        });

        iv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang1.setVisibility(View.VISIBLE);
            }
        });

        iv_guanbi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });

        // Chat share. adname is set first so the report below names this channel. The image fetch
        // through decodeUrl and the send run on a new thread, off the UI thread.
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adname = "分享禾易购商品到微信好友";
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String imgPath;
                            // comboImg is read on the worker thread; when it is null, the logo
                            // image is used.
                            if (comboImg == null) {
                                imgPath = "http://img.shop.example/uploadFiles/uploadImgs/logo.png";
                            } else {
                                imgPath = comboImg;
                            }
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            // The link carries goodid, news=1 for this chat share (the moments
                            // button uses news=2), and the current user id as uid.
                            webpageObject.webpageUrl = "http://www.shop.example/static/jsp/new_product.html?productId=" + goodid + "&news=1&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext());

                            WXMediaMessage msg = new WXMediaMessage(webpageObject);
                            msg.title = tv_name.getText().toString().trim();
                            msg.description = "我在禾易购上找到了" + tv_name.getText().toString().trim() + "很不错";

                            Bitmap bmp = decodeUrl(imgPath);
                            // The image is scaled to 150 by 150 pixels before CommonUtils converts
                            // it into the bytes placed in thumbData.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            // The source bitmap is recycled only after thumbData has been filled
                            // from the scaled copy.
                            bmp.recycle();

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds serves as the transaction id for
                            // this request.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneSession sends to a chat; the moments button uses
                            // WXSceneTimeline.
                            req.scene = SendMessageToWX.Req.WXSceneSession;

                            api.sendReq(req);

                        } catch (Exception e) {
                            // Any exception in the fetch, scaling or send is only printed; the
                            // user sees nothing.
                            e.printStackTrace();
                        }
                    }
                }).start();
                // The report is sent right away on the UI thread, without waiting for the worker
                // thread or for WeChat's result, and the panel closes at once.
                initDaFenxiang();
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });

        // Moments share: the same steps as the chat button, with news=2 in the link and the
        // WXSceneTimeline scene.
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adname = "分享禾易购商品到微信朋友圈";
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String imgPath;
                            if (comboImg == null) {
                                imgPath = "http://img.shop.example/uploadFiles/uploadImgs/logo.png";
                            } else {
                                imgPath = comboImg;
                            }
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = "http://www.shop.example/static/jsp/new_product.html?productId=" + goodid + "&news=2&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext());

                            WXMediaMessage msg = new WXMediaMessage(webpageObject);
                            msg.title = tv_name.getText().toString().trim();
                            msg.description = "我在禾易购上找到了" + tv_name.getText().toString().trim() + "很不错";

                            Bitmap bmp = decodeUrl(imgPath);
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            bmp.recycle();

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
                initDaFenxiang();
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adname must be set before showShare, because its completion callback sends the
                // report that reads it.
                adname = "QQ";
                showShare(QQ.NAME);
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });

        ll_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adname = "QQ空间";
                showShare(QZone.NAME);
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang1.setVisibility(View.VISIBLE);
            }
        });
        // ll_yanjiuse, yinchang_she and iv_chakanyanjiushe all open Shopyanjiushe with goodid and
        // the product name taken from tv_name.
        ll_yanjiuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Shopitemdetail.this, Shopyanjiushe.class);
                intent.putExtra("goodsid", goodid);
                intent.putExtra("PRODUCT_NAME", tv_name.getText().toString());
                startActivity(intent);
            }
        });

        // OR-ing the strike-through flag into the existing paint flags keeps tv_yuanjia's other
        // flags.
        tv_yuanjia.getPaint().setFlags(tv_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tv_bottom_add_gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consult-price text sends the user to Shenqingvip with goodid instead of
                // opening a picker.
                if (tv_jiage.getText().toString().equals("点击咨询价格")) {
                    startActivity(new Intent(getApplicationContext(), Shenqingvip.class).putExtra("goodid", goodid));
                } else {
                    // entitys is checked first, so the combo popup opens only when there are no
                    // specs. With both lists empty, the tap does nothing.
                    if (entitys.size() > 0) {
                        showPopupWindow();
                    } else if (entitystaocan.size() > 0) {
                        showPopupWindowtaocan();
                    }
                }
            }
        });

        yinchang_she.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Shopitemdetail.this, Shopyanjiushe.class);
                intent.putExtra("goodsid", goodid);
                intent.putExtra("PRODUCT_NAME", tv_name.getText().toString());
                startActivity(intent);
            }
        });

        tv_jiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_jiage.getText().toString().equals("点击咨询价格")) {
                    startActivity(new Intent(getApplicationContext(), Shenqingvip.class).putExtra("goodid", goodid));
                }
            }
        });
        ll_mjhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity strip and the spec row follow the same rule as the buy button:
                // consult-price goes to Shenqingvip, otherwise the spec popup opens, and failing
                // that the combo popup.
                if (tv_jiage.getText().toString().trim().equals("点击咨询价格")) {
                    startActivity(new Intent(getApplicationContext(), Shenqingvip.class).putExtra("goodid", goodid));
                } else {
                    if (entitys.size() > 0) {
                        showPopupWindow();
                    } else if (entitystaocan.size() > 0) {
                        showPopupWindowtaocan();
                    }
                }

            }
        });
        ll_guigeshuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_jiage.getText().toString().trim().equals("点击咨询价格")) {
                    startActivity(new Intent(getApplicationContext(), Shenqingvip.class).putExtra("goodid", goodid));

                } else {
                    if (entitys.size() > 0) {
                        showPopupWindow();
                    } else if (entitystaocan.size() > 0) {
                        showPopupWindowtaocan();
                    }


                }
            }
        });
        ll_bottom_zixunkefu = (LinearLayout) findViewById(R.id.ll_bottom_zixunkefu);
        // Customer service dialog that fills the whole window. Each of its two options dismisses
        // it, shows the loading overlay and posts userId and productId, one to ZXKF and the other
        // to ZXKFPHONE. The results go to ShopitemdetailApplyCallback or
        // ShopitemdetailPhoneCallback, each given this activity. v_zixun and the cancel text only
        // dismiss the dialog.
        ll_bottom_zixunkefu.setOnClickListener(v -> {
            final Dialog dialog = new Dialog(Shopitemdetail.this, R.style.MyDialog);
            View dialogView = LayoutInflater.from(Shopitemdetail.this).inflate(R.layout.dialog_zixunkefu, null);
            dialog.setContentView(dialogView);
            // An empty listener makes the content view itself clickable, so taps that hit no child
            // are consumed there.
            dialogView.setOnClickListener(v2 -> {
            });
            View v_zixun = dialogView.findViewById(R.id.v_zixun);
            TextView tv_zixunkefu_email = (TextView) dialogView.findViewById(R.id.tv_zixunkefu_email);
            TextView tv_zixunkefu_phone = (TextView) dialogView.findViewById(R.id.tv_zixunkefu_phone);
            TextView tv_zixunkefu_cancel = (TextView) dialogView.findViewById(R.id.tv_zixunkefu_cancel);
            tv_zixunkefu_email.setOnClickListener(v1 -> {
                dialog.dismiss();
                multipleStatusView.showLoading();
                OkHttpUtils.post().url(ApiManager.ZXKF)
                        .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                        .addParams("productId", "" + goodid)
                        .build()
                        .execute(new ShopitemdetailApplyCallback(Shopitemdetail.this));
            });
            tv_zixunkefu_phone.setOnClickListener(v5 -> {
                dialog.dismiss();
                multipleStatusView.showLoading();
                OkHttpUtils.post().url(ApiManager.ZXKFPHONE)
                        .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                        .addParams("productId", "" + goodid)
                        .build()
                        .execute(new ShopitemdetailPhoneCallback(Shopitemdetail.this));

            });
            v_zixun.setOnClickListener(v3 -> dialog.dismiss());
            tv_zixunkefu_cancel.setOnClickListener(v6 -> dialog.dismiss());
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width and height are set to MATCH_PARENT through the attributes and again through
            // setLayout, so the dialog covers the whole screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });
        ll_bottom_gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For consult-price products, the cart icon opens Shenqingvip instead of
                // ShopGouwuche.
                if (tv_jiage.getText().toString().trim().equals("点击咨询价格")) {
                    startActivity(new Intent(getApplicationContext(), Shenqingvip.class).putExtra("goodid", goodid));
                } else {
                    startActivity(new Intent(getApplicationContext(), ShopGouwuche.class));
                }
                //购物车
            }
        });
        iv_chakanyanjiushe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Shopitemdetail.this, Shopyanjiushe.class);
                intent.putExtra("goodsid", goodid);
                intent.putExtra("PRODUCT_NAME", tv_name.getText().toString());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the key, for example by leaving full
        // screen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the Jzvd players on pause stops playback whenever the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Permission dialog. Its apply button opens Shenqingvip with the extra SEEK set to
     * PRODUCT_NAME.
     */
    private void Dialog22() {
        new AlertDialog.Builder(Shopitemdetail.this)
                .setMessage("你没有加入此商品的权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("申请权限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Shopitemdetail.this, Shenqingvip.class)
                        .putExtra("SEEK", PRODUCT_NAME));
            }
        }).show();
    }

    /**
     * Confirmation before a customer service request. The cancel text is on the positive button
     * and the confirm text on the negative one. Confirming posts userId and productId to ZXKF and
     * toasts the outcome.
     */
    private void Dialog() {
        new AlertDialog.Builder(Shopitemdetail.this)
                .setMessage("确定要咨询客服吗？")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                multipleStatusView.showLoading();
                OkHttpUtils.post().url(ApiManager.ZXKF)
                        .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                        .addParams("productId", "" + goodid)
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
                                    JSONObject json = new JSONObject(response);
                                    if ("200".equals(json.getString("status"))) {

                                        MyToast.show(getApplicationContext(), "已收到您的申请,请稍后注意客服人员的来电", 0);
                                        multipleStatusView.hideLoading();
                                    } else {
                                        onExcption(json.getString("message"));
                                        multipleStatusView.hideLoading();
                                    }
                                } catch (JSONException e) {
                                    onExcption("网络请求失败");
                                }
                            }

                            // Error path: hides the overlay and toasts the given message.
                            public void onExcption(String msg) {
                                multipleStatusView.hideLoading();
                                MyToast.show(getApplicationContext(), msg, 0);
                            }
                        });
            }
        }).show();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Prepares webView1 and shows the intent's HTML right away, so the page has content before
        // the detail response arrives. JavaScript and DOM storage are enabled before loading so
        // that scripts in that markup can run.
        webView1.getSettings().setDefaultTextEncodingName("utf-8");
        webView1.getSettings().setJavaScriptEnabled(true);//加上这句话才能使用javascript方法
        webView1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView1.getSettings().setDomStorageEnabled(true);
        // With a null base URL, relative links and resources inside the markup have no server
        // address to resolve against.
        webView1.loadDataWithBaseURL(null, details, "text/html", "utf-8", null);
        LogUtils.e("路径视频" + videoUrl);

    }

    /**
     * 获取商品详情
     */
    private void initData() {
        // Fetches the product detail with userId and productId. On status 200 it fills the lists
        // and the direct text views, then onSuccess parses the images and queues the drawing
        // messages. Any other status, or a JSON error, goes to onExcption.
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.Shopdetail)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("productId", goodid + "")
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
                            JSONObject json = new JSONObject(response);
                            if (json.getString("status").equals("200")) {
                                Type type = new TypeToken<ArrayList<Spdetailwenzhang>>() {
                                }.getType();
                                // Each list is replaced by a new object from GsonUtils rather than
                                // filled in place, so code holding the old list must read the
                                // field again after a reload.
                                wenzhang = GsonUtils.fromJson(json.
                                        getJSONObject("information").getJSONArray("productResearchModels").toString(), type);
                                Type type1 = new TypeToken<ArrayList<Huodong>>() {
                                }.getType();
                                Huodong = GsonUtils.fromJson(json.
                                        getJSONObject("information").getJSONArray("productResearchActiveModels").toString(), type1);
                                // The combo flag is compared as the string "1". A missing key
                                // makes getString throw JSONException, which lands in the catch
                                // below.
                                if (json.getJSONObject("information").getString("combo").equals("1")) {
                                    Type type2 = new TypeToken<ArrayList<Taocanguige>>() {
                                    }.getType();
                                    entitystaocan = GsonUtils.fromJson(json.
                                            getJSONObject("information").getJSONObject("comboEntity").getJSONArray("productEntities").toString(), type2);
                                } else {
                                    Type type2 = new TypeToken<ArrayList<SpGuige>>() {
                                    }.getType();
                                    entitys = GsonUtils.fromJson(json.
                                            getJSONObject("information").getJSONArray("productRemarkEntities").toString(), type2);
                                }
                                // Only spec products start a countdown. A reload after a cart add
                                // restarts it from the new response.
                                if (entitys.size() > 0) {
                                    shijian();
                                }
                                // These views are set directly in onResponse, because OkHttpUtils
                                // delivers its callbacks on the main thread.
                                tv_name.setText(json.getJSONObject("information").getString("productName"));
                                dock_left_tv.setText(json.getJSONObject("information").getString("productName"));
                                tv_jianjie.setText(json.getJSONObject("information").getString("remarks"));
                                tv_yunfei.setText(json.getJSONObject("information").getString("postage"));
                                // details11 must be set before onSuccess below, which reads its
                                // length.
                                details11 = json.getJSONObject("information").getString("details");
                                tv_chandi.setText(json.getJSONObject("information").getString("productionName"));
                                // videoUrl and comboImg are set before message 2 is sent, and case
                                // 2 is where videoUrl is read.
                                videoUrl = json.getJSONObject("information").getString("videoUrl");
                                comboImg = json.getJSONObject("information").getString("comboImg");
                                activityDescribe = json.getJSONObject("information").getString("activityDescribe");
                                tv_shetop.setText("产品讨论区(共" + json.getJSONObject("information").getString("countResearch") + "篇相关帖子)");
                                // onSuccess runs last, so every field the handler cases read is
                                // already filled when the messages are queued.
                                onSuccess(json.
                                        getJSONObject("information").getJSONArray("productImgEntities").toString());

                            } else {
                                onExcption(json.getString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }


                    // Hides the overlay, lowers pageIndex when it is above 1, and toasts the
                    // message.
                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();

                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(getApplicationContext(), message, 0);
                    }

                    // Messages are queued in the order 3, 4, 2 and then 10, and the main looper
                    // handles them in that order: banner, activity note, prices and articles, then
                    // HTML. A malformed image array throws JSONException here, which the catch in
                    // onResponse handles.
                    public void onSuccess(String jsonString) throws JSONException {
                        multipleStatusView.hideLoading();
                        JSONArray json = new JSONArray(jsonString);
                        Type type = new TypeToken<ArrayList<Lunboshangpin>>() {
                        }.getType();   //对泛型进行实例操作
                        array = GsonUtils.fromJson(json.toString(), type);
                        handlerStop.sendEmptyMessage(3);
                        handlerStop.sendEmptyMessage(4);
                        handlerStop.sendEmptyMessage(2);
                        // Short server HTML, such as "<p></p>" at 7 characters or the text "null"
                        // at 4, leaves the intent's HTML in webView1.
                        if (details11.length() > 10) {
                            handlerStop.sendEmptyMessage(10);
                        }
                    }
                });
    }

    /**
     * Builds a new spec popup on each opening and points all popup view fields at it, so later
     * handlers such as initTotalPrice write into the current popup. Each spec's count is reset to
     * 0 first, so earlier picks are dropped.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.newshangchengwindow, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可以获得焦点
        mPopWindow.setFocusable(true);

        sp_shop_rl = contentView.findViewById(R.id.sp_shop_rl);
        iv_shangpin = contentView.findViewById(R.id.iv_shangpin);
        tv_danguige = contentView.findViewById(R.id.tv_danguige);
        TV_shu = contentView.findViewById(R.id.TV_shu);
        tv_jian = contentView.findViewById(R.id.tv_jian);
        tv_spname = contentView.findViewById(R.id.tv_spname);
        ll_huangoug = contentView.findViewById(R.id.ll_huangoug);
        tv_product_size = contentView.findViewById(R.id.tv_product_size);
        tv_total_num = contentView.findViewById(R.id.tv_total_num);
        tv_total_price = contentView.findViewById(R.id.tv_total_price);
        tv_hname = contentView.findViewById(R.id.tv_hname);
        tv_hnum = contentView.findViewById(R.id.tv_hnum);
        tv_hname1 = contentView.findViewById(R.id.tv_hname1);
        tv_hguige = contentView.findViewById(R.id.tv_hguige);
        tv_jiayuanqian = contentView.findViewById(R.id.tv_jiayuanqian);
        tv_jiaqian = contentView.findViewById(R.id.tv_jiaqian);
        tv_huogou = contentView.findViewById(R.id.tv_huogou);
        iv_himg = contentView.findViewById(R.id.iv_himg);

        // Each spec is marked "0" so the confirm may include it, and its count is reset to "0".
        for (SpGuige spGuige : entitys) {
            spGuige.setAnzhuo("0");
            spGuige.setCartBuyNum("0");
            String a = spGuige.getPrice();
            for (SpGuige.ProductRemarkPriceEntities spGuiges : spGuige.getProductRemarkPriceEntities()) {

                // Each price tier gets the spec's base price as yuanjia, which CustomItemAdapter12
                // compares with the tier price. A base of 20 and a tier price of 18 show a saving
                // of 2 per item.
                spGuiges.setYuanjia(Double.valueOf(a));
            }

        }

        sp_shop_rl.setLayoutManager(new LinearLayoutManager(Shopitemdetail.this));
        adapter11 = new CustomItemAdapter11(R.layout.newshangpinguige);
        sp_shop_rl.setAdapter(adapter11);
        // The adapter receives the entitys list itself, so count changes made by the row handlers
        // land in the same objects that initTotalPrice reads.
        adapter11.setNewData(entitys);


        tv_spname.setText(tv_name.getText().toString());
        // The popup starts with the first spec's image; the steppers later switch it to the
        // touched spec's image.
        loadImage(0);
        // This branch reads the threshold entity without a null check, so a spec that carries a
        // trade-in model must also carry an activity threshold entity.
        if (entitys.get(geshu).getTradActiveModel() != null) {
            ll_huangoug.setVisibility(View.VISIBLE);
            tv_hname.setText("购满" + entitys.get(geshu).getProductActiveThresholdEntity().getThresholdOne() + "件即可参与下方换购活动");
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getApplicationContext(), ViewUtils.dp2px(getApplicationContext(), 4));
            roundedCornersTransform.setNeedCorner(true, true, true, true);
//                            加载图片设置成圆角图片
            RequestOptions options = new RequestOptions().transform(roundedCornersTransform);
            if (entitys.get(geshu).getTradActiveModel().getImg() != null) {
                if (!isFinishing()) {
                    Glide.with(Shopitemdetail.this).asBitmap().load(entitys.get(geshu).getTradActiveModel().getImg()).apply(options).into(iv_himg);
                }
            }

            tv_hname1.setText(entitys.get(geshu).getTradActiveModel().getProductName() + "");
            tv_hguige.setText(entitys.get(geshu).getTradActiveModel().getRemark());
            // The struck-through original trade-in price is the item's price times thresholdThree,
            // the trade-in count. Price 5 and count 2 show "￥10.0", where the .0 comes from
            // converting the double to a string.
            tv_jiayuanqian.setText("￥" + Double.valueOf(entitys.get(geshu).getTradActiveModel().getPrice()) * Double.valueOf(entitys.get(geshu).getProductActiveThresholdEntity().getThresholdThree()));
            tv_jiayuanqian.getPaint().setFlags(tv_jiayuanqian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // thresholdTwo is shown unchanged as the trade-in price.
            tv_jiaqian.setText("￥" + entitys.get(geshu).getProductActiveThresholdEntity().getThresholdTwo());

            tv_hnum.setText("x" + entitys.get(geshu).getProductActiveThresholdEntity().getThresholdThree());
        } else {
            ll_huangoug.setVisibility(View.GONE);
        }
        ll_queding = (LinearLayout) contentView.findViewById(R.id.ll_queding);
        ll_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the list building sits inside the isFastClick guard; the size check and the
                // request below run on every click.
                if (CommonUtils.isFastClick()) {
                    jrgw.clear();
                    for (int i = 0; i < entitys.size(); i++) {
                        // A spec is sent when it is marked "0" and its count is above 0, so counts
                        // of 0, 3 and 2 give two entries.
                        if (entitys.get(i).getAnzhuo().equals("0") && entitys.get(i).getCartBuyNum() != null && Double.valueOf(entitys.get(i).getCartBuyNum()) > 0) {
                            Jrgwc jrgwc = new Jrgwc();
                            jrgwc.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                            jrgwc.setRemarkId(entitys.get(i).getRemarkId() + "");
                            jrgwc.setProductId(goodid + "");
                            jrgwc.setCartBuyNum(entitys.get(i).getCartBuyNum() + "");
                            // The trade-in status comes from the first spec. An entry gets
                            // productStatus "1" and the trade-in remark id only when that spec's
                            // activity type id is 3 and huangou is "yes"; otherwise it gets "0"
                            // and an empty id.
                            if (entitys.get(geshu).getProductActiveThresholdEntity() != null) {
                                if (entitys.get(geshu).getProductActiveThresholdEntity().getActiveTypeId() == 3) {
                                    if (huangou.equals("yes")) {
                                        jrgwc.setProductStatus("1");
                                        jrgwc.setTradRemarkId(entitys.get(geshu).getTradActiveModel().getRemarkId() + "");
                                    } else {
                                        jrgwc.setProductStatus("0");
                                        jrgwc.setTradRemarkId("");
                                    }

                                } else {
                                    jrgwc.setProductStatus("0");
                                    jrgwc.setTradRemarkId("");
                                }
                            } else {
                                jrgwc.setProductStatus("0");
                                jrgwc.setTradRemarkId("");
                            }
                            // jrgw is cleared at the start of each accepted confirm and after
                            // a successful add.
                            jrgw.add(jrgwc);
                        }

                    }
                }

                if (jrgw.size() > 0) {
                    // Gson turns the entries into a JSON array, which is posted as the request
                    // body with the JSON media type.
                    String content = new Gson().toJson(jrgw);
                    LogUtils.i(content + "");
                    multipleStatusView.showLoading();
                    OkHttpUtils.postString()
                            .url(ApiManager.AddUserCart)
                            .content(content)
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
                                        JSONObject json = new JSONObject(response);
                                        if ("200".equals(json.getString("status"))) {

                                            // After a successful add, the detail is reloaded,
                                            // which replaces entitys and redraws the prices and
                                            // banner. huangou and the trade-in button text are
                                            // reset, the list is cleared, and the popup closes.
                                            // Finally the cart badge is refreshed and a
                                            // "gengxingwc" event is posted for other subscribers.
                                            initData();
                                            MyToast.show(getApplicationContext(), json.getString("message"), 0);
                                            multipleStatusView.hideLoading();
                                            tv_huogou.setText("立即加购");
                                            huangou = "no";
                                            jrgw.clear();
                                            mPopWindow.dismiss();
                                            initDatagwc();
                                            EventBus.getDefault().post("", "gengxingwc");
                                        } else {
                                            MyToast.show(getApplicationContext(), json.getString("message"), 0);
                                            multipleStatusView.hideLoading();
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
                } else {
                    // Nothing selected: the user only sees a toast.
                    MyToast.show(getApplicationContext(), "请选择规格！", 0);
                }


            }
        });
        iv_guanbi = (LinearLayout) contentView.findViewById(R.id.iv_guanbi);
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击关闭按钮
                mPopWindow.dismiss();
            }
        });
        ll_beijingtouming = (LinearLayout) contentView.findViewById(R.id.ll_beijingtouming);
        // A tap on the transparent background closes the popup, just like the close control.
        ll_beijingtouming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        //显示PopupWindow
        View rootview = LayoutInflater.from(Shopitemdetail.this).inflate(R.layout.shopdetail, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Loads spec n's image into the popup's product image. If the view's tag already holds that
     * URL, nothing happens. Otherwise the tag is set to the URL and Glide loads the image with 4
     * dp rounded corners.
     */
    private void loadImage(int n) {
        if (iv_shangpin.getTag() != null && TextUtils.equals((String) iv_shangpin.getTag(), entitys.get(n).getImg())) {
            return;
        }
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getApplicationContext(), ViewUtils.dp2px(getApplicationContext(), 4));
        roundedCornersTransform.setNeedCorner(true, true, true, true);
//                            加载图片设置成圆角图片
        RequestOptions options = new RequestOptions().transform(roundedCornersTransform);
        // A spec without an image keeps the previous picture and tag.
        if (entitys.get(n).getImg() != null) {
            if (!isFinishing()) {
                iv_shangpin.setTag(entitys.get(n).getImg());
                Glide.with(Shopitemdetail.this)
                        .asBitmap()
                        .load(entitys.get(n).getImg())
                        .apply(options)
                        .into(iv_shangpin);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Zeroing leftTime and removing update_thread keep the countdown from running after the
        // activity is gone. Unregistering matches the register call in onCreate.
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        leftTime = 0;
        handler.removeCallbacks(update_thread);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the cart count for the user. On status 200 the count is stored with
     * SharedPreferencesUtil.setGwc and shown in the badge; failures only hide the overlay.
     */
    private void initDatagwc() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.Shopcarnum)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("200".equals(jsonObject.getString("status"))) {


                                onSuccess(jsonObject.getString("information"));
                            } else {
                                onExcption(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");

                        }
                    }

                    public void onExcption(String result) {
                        multipleStatusView.hideLoading();

                    }

                    public void onSuccess(String message) throws JSONException {
                        multipleStatusView.hideLoading();
                        // The count is stored before it is shown, so the next opening of this
                        // screen starts its badge from it in initTitleBar.
                        SharedPreferencesUtil.setGwc(getApplicationContext(), message);
                        tv_bottom_gouwuche.setText("" + message);

                    }

                });
    }

    /**
     * Numeric quantity dialog for spec a in entitys, opened by tapping a row's count. The minus
     * and plus buttons step the field within the minimum, maximum and inventory. Confirm checks
     * the typed value, stores it as cartBuyNum with the matching tier price, and refreshes the
     * totals and rows.
     */
    public void agreementUpdate(String xiugai, int a) {
        dialog1 = new Dialog(this, R.style.Theme_dialog);
        View view = View.inflate(this, R.layout.gouwuchexiugainum, null);
        dialog1.setContentView(view);
        dialog1.setCancelable(false);
        dialog1.show();

        //获取相关控件
        ImageView iv_title = (ImageView) view.findViewById(R.id.dig_jian);
        ImageView iv_jia = (ImageView) view.findViewById(R.id.dig_jia);
        final EditText ed = (EditText) view.findViewById(R.id.ed_xiugai);
        TextView notxt = (TextView) view.findViewById(R.id.dialog_textview_cancel);
        TextView suretxt = (TextView) view.findViewById(R.id.dialog_textview_enter);
        ed.setText(xiugai);

        // Inventory, maximum and minimum are parsed once, when the dialog opens; a non-numeric
        // value throws NumberFormatException here.
        long num2 = Long.valueOf(entitys.get(a).getInventory());
        long num22 = Long.valueOf(entitys.get(a).getMaxNum());
        long num222 = Long.valueOf(entitys.get(a).getMinNum());
        iv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ed.getText().toString().trim();

                // An empty field or a lone "." counts as 0.
                if (TextUtils.equals(s, ".") || TextUtils.isEmpty(s)) {
                    s = "0";
                }
                long number = Long.valueOf(s);
                // With a minimum of 3: 5 becomes 4; 3 becomes 0, since 3 is at the minimum and 2
                // would fall below it; 0 stays 0. The count never sits between 1 and the minimum.
                if (number <= num222) {
                    ed.setText("0");
                }
                if ((number -= 1) < Long.valueOf(num222)) {
                    ed.setText("0");
                } else {
                    ed.setText(String.valueOf(number));
                }
                ed.setSelection(ed.getText().length());

            }
        });
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ed.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                long number = Long.valueOf(s);
                boolean b = false;
                // With inventory 10, maximum 8 and minimum 3: 0 jumps to 3, 7 becomes 8, 8 shows
                // the maximum toast, and any value above 10 shows the stock toast.
                if (Long.valueOf(num2) >= number) {
                    if (number >= num22) {
                        MyToast.show(getApplicationContext(), "已超出此商品最大购买量", 0);
                        b = true;
                    } else if (number >= Long.valueOf(num2)) {
                        MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                        b = true;
                    }
                } else {
                    MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                    b = true;

                }
                if (b == false) {
                    if (number == 0) {
                        number = num222;
                    } else {
                        number += 1;
                    }
                    ed.setText(String.valueOf(number));
                    ed.setSelection(ed.getText().length());

                }

            }
        });
        notxt.setText("取消");
        notxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog1.dismiss();
            }
        });
        suretxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = false;
                if (TextUtils.isEmpty(ed.getText().toString())) {
                    ed.setText("0");
                }
                long number = Long.valueOf(ed.getText().toString());
                // With inventory 10, maximum 8 and minimum 3: 12 gets the stock toast, 9 is reset
                // to 8 with a toast, and 2 is raised to 3 with a toast, and each of these returns
                // without saving. Values of 0 and 3 to 8 are saved, with 0 clearing the selection.
                if (Long.valueOf(num2) >= number) {
                    if (number > num22) {
                        MyToast.show(getApplicationContext(), "该规格的最大购买量为" + num22, 0);
                        b = true;
                        ed.setText(String.valueOf(num22));

                    } else if (number > Long.valueOf(num2)) {
                        MyToast.show(getApplicationContext(), "该规格的最大库存为" + num2, 0);
                        b = true;
                        ed.setText(String.valueOf(num2));
                    } else if (number != 0 && number < num222) {
                        MyToast.show(getApplicationContext(), "该规格的最小购买量为" + num222, 0);
                        b = true;
                        ed.setText(String.valueOf(num222));
                    }

                } else {
                    MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                    b = true;

                }
                if (b) {
                    return;

                }
                CommonUtils.hideSoftKeyboard(Shopitemdetail.this, dialog1);
                // There is no break here, so when tier ranges overlap, the last matching tier sets
                // discountPrice; the row steppers stop at the first match.
                for (int i = 0; i < entitys.get(a).getProductRemarkPriceEntities().size(); i++) {
                    if (Double.valueOf(entitys.get(a).getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(ed.getText().toString()) && Double.valueOf(entitys.get(a).getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(ed.getText().toString())) {
                        entitys.get(a).discountPrice = entitys.get(a).getProductRemarkPriceEntities().get(i).getPrice();
                    }
                }
                entitys.get(a).setCartBuyNum(ed.getText().toString());
                initTotalPrice();
                dialog1.dismiss();

                // Rebinding the rows makes each one show its new count and tier price.
                if (adapter11 != null) {
                    adapter11.setNewData(entitys);
                }


            }
        });

    }

    /**
     * Sums the selected specs for the spec popup. A spec counts when its count is above 0, priced
     * by discountPrice when set and by its base price otherwise. Counts of 2 at base 10 and 3 at
     * discount 8 give 44 for 5 items, and the two specs' remarks, joined with 、, go into
     * tv_danguige.
     */
    private void initTotalPrice() {
        double total_sell_price = 0;
        double total_sell_num = 0;
        double price = 0;
        StringBuilder saveCartItemMap = new StringBuilder();
        for (int i = 0; i < entitys.size(); i++) {
            if (entitys.get(i).getCartBuyNum() != null) {
                if (Double.valueOf(entitys.get(i).getCartBuyNum()) > 0) {
                    saveCartItemMap.append(entitys.get(i).getRemark() + "、");
                    if (TextUtils.isEmpty(entitys.get(i).discountPrice)) {
                        price = Double.valueOf(entitys.get(i).getPrice());
                    } else {
                        price = Double.valueOf(entitys.get(i).discountPrice);
                    }
                    total_sell_price = CommonUtils.add(total_sell_price, CommonUtils.mul(Double.valueOf(entitys.get(i).getCartBuyNum()), price));
                    total_sell_num = CommonUtils.add(Double.valueOf(entitys.get(i).getCartBuyNum()), total_sell_num);
                }
            }

        }
        String spguige = saveCartItemMap.toString();
        if (TextUtils.isEmpty(spguige)) {
            tv_danguige.setText("");
        } else {
            // substring drops the trailing separator left by the loop.
            tv_danguige.setText("已选：" + spguige.substring(0, spguige.length() - 1));
        }
        // The badge shows the total count truncated to an int and hides at 0.
        tv_product_size.setText("" + (int) total_sell_num);
        tv_product_size.setVisibility(total_sell_num > 0 ? View.VISIBLE : View.GONE);
        tv_total_num.setText("共 " + CommonUtils.formatDouble(total_sell_num) + " 件");
        tv_total_price.setText("￥" + CommonUtils.formatDouble(total_sell_price));
    }

    /**
     * Builds the combo popup. Each option's price tiers get the option price as yuanjia, and the
     * option's count is reset to 0. The outer adapter lists meals, and each meal row builds its
     * own option adapter. Confirm sends the chosen options to the cart.
     */
    private void showPopupWindowtaocan() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.taocanpop, null);
        mPopWindowtaocan = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        final RecyclerView myListView = (RecyclerView) contentView.findViewById(R.id.swipe_target);
        myListView.setLayoutManager(new LinearLayoutManager(this));
        for (int i = 0; i < entitystaocan.size(); i++) {
            for (int j = 0; j < entitystaocan.get(i).getProductRemarkEntities().size(); j++) {
                String saleprice = entitystaocan.get(i).getProductRemarkEntities().get(j).getPrice();

                LogUtils.e(saleprice + "wwww");
                // The count reset sits inside the tier loop, so it applies only to options with at
                // least one price tier.
                for (int h = 0; h < entitystaocan.get(i).getProductRemarkEntities().get(j).getProductRemarkPriceEntities().size(); h++) {
                    entitystaocan.get(i).getProductRemarkEntities().get(j).getProductRemarkPriceEntities().get(h).setYuanjia(Double.valueOf(saleprice));
                    entitystaocan.get(i).getProductRemarkEntities().get(j).setCartBuyNum("0");
                }
            }
        }

        // A new adapter is created per opening; agreementUpdate rebinds it through
        // customItemAdapter.
        customItemAdapter = new CustomItemAdaptertaocan(R.layout.taocanitemtop);
        myListView.setAdapter(customItemAdapter);
        customItemAdapter.setNewData(entitystaocan);
        LinearLayout closeLayout = (LinearLayout) contentView.findViewById(R.id.iv_guanbi);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowtaocan.dismiss();
            }
        });
        LinearLayout confirmLayout = (LinearLayout) contentView.findViewById(R.id.ll_queding);
        // tv_price and tv_num point at this popup's totals. initTotalMealPrice writes there, so it
        // may only run after this popup has been built.
        tv_price = (TextView) contentView.findViewById(R.id.tv_total_price);
        tv_num = (TextView) contentView.findViewById(R.id.tv_total_num);
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtils.isFastClick()) {


                    // This local list shadows the jrgw field and starts empty on each accepted
                    // click.
                    ArrayList<Jrgwc> jrgw = new ArrayList<>();
                    for (int i = 0; i < entitystaocan.size(); i++) {
                        for (int j = 0; j < entitystaocan.get(i).getProductRemarkEntities().size(); j++) {
                            // An option is sent only when it is marked "0", which
                            // CustomItemAdaptertaocannew sets when it binds the row, and its count
                            // is above 0. Each sent option gets productStatus "0" and no trade-in
                            // remark id.
                            if (entitystaocan.get(i).getProductRemarkEntities().get(j).getAndroid().equals("0")) {
                                Jrgwc jrgwc = new Jrgwc();


                                if (entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum() != null) {
                                    if (Double.valueOf(entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum()) > 0) {
                                        jrgwc.setCartBuyNum(entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum() + "");
                                        jrgwc.setRemarkId(entitystaocan.get(i).getProductRemarkEntities().get(j).getRemarkId() + "");
                                        jrgwc.setProductId(entitystaocan.get(i).getProductRemarkEntities().get(j).getProductId() + "");
                                        jrgwc.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                                        jrgwc.setProductStatus("0");
                                        jrgwc.setTradRemarkId("");
                                        jrgw.add(jrgwc);

                                    }
                                }
                            }
                        }
                    }

                    if (jrgw.size() > 0) {
                        Gson gson = new Gson();
                        final String jrgwcnr = gson.toJson(jrgw);
                        LogUtils.i(jrgwcnr);
                        multipleStatusView.showLoading();
                        OkHttpUtils.postString()
                                .url(ApiManager.AddUserCart)
                                .content(jrgwcnr)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .build()
                                .execute(new StringCallback() {

                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        onExcption("网络请求错误");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // On success the badge is refreshed, "gengxingwc" is
                                            // posted and the popup closes. Unlike the spec popup,
                                            // this path does not reload the detail.
                                            if ("200".equals(jsonObject.getString("status"))) {

                                                MyToast.show(getApplicationContext(), jsonObject.getString("message"), 0);
                                                multipleStatusView.hideLoading();
                                                jrgw.clear();
                                                initDatagwc();
                                                EventBus.getDefault().post("", "gengxingwc");
                                                mPopWindowtaocan.dismiss();
                                            } else {
                                                MyToast.show(getApplicationContext(), jsonObject.getString("message"), 0);
                                                multipleStatusView.hideLoading();
                                            }
                                        } catch (Exception e) {
                                            onExcption("网络请求失败");
                                        }
                                    }

                                    public void onExcption(String result) {
                                        multipleStatusView.hideLoading();
                                        MyToast.show(getApplicationContext(), result, 0);
                                    }
                                });
                    } else {
                        MyToast.show(getApplicationContext(), "请先选择要购买的商品！", 0);

                    }
                }
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.shopdetail, null);
        mPopWindowtaocan.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Loads the image of option childPosition of meal parentPosition into childView, skipping the
     * load when the view's tag already names that URL. Meal rows call it with option 0 when bound,
     * and option steppers call it to show the touched option's image in their meal row.
     */
    private void loadMealImage(final int parentPosition, final int childPosition, ImageView childView) {

        if (childView.getTag() != null &&
                TextUtils.equals((String) childView.getTag(), entitystaocan.get(parentPosition).getProductRemarkEntities().get(childPosition).getImg())) {
             return;
        }
        RoundedCornersTransform transformation = new RoundedCornersTransform(getApplicationContext(), ViewUtils.dp2px(getApplicationContext(), 4));
        transformation.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions()
                .transform(transformation);


        // A null image or a finishing activity returns before the tag is set, leaving the old
        // picture and tag in place.
        if (entitystaocan.get(parentPosition).getProductRemarkEntities().get(childPosition).getImg() == null || Shopitemdetail.this.isFinishing()) {
            return;
        }
        childView.setTag(entitystaocan.get(parentPosition).getProductRemarkEntities().get(childPosition).getImg());

        Glide.with(Shopitemdetail.this)
                .asBitmap()
                .load(entitystaocan.get(parentPosition).getProductRemarkEntities().get(childPosition).getImg())
                .apply(options)
                .into(childView);
    }

    /**
     * Quantity dialog for option pos2 of meal pos, with the same stepping and checks as the spec
     * version. On a valid confirm it stores the count and tier price and rewrites that meal's
     * selection text in tv_product_name. It then recomputes the popup totals and rebinds the meal
     * list.
     */
    public void agreementUpdate(String nowstr, int pos, int pos2, TextView tv_product_name) {
        dialog1 = new Dialog(this, R.style.Theme_dialog);
        final View view = View.inflate(this, R.layout.gouwuchexiugainum, null);
        dialog1.setContentView(view);
        dialog1.setCancelable(false);
        dialog1.show();
        ImageView dig_jian = (ImageView) view.findViewById(R.id.dig_jian);
        ImageView dig_jia = (ImageView) view.findViewById(R.id.dig_jia);
        final EditText ed_xiugai = (EditText) view.findViewById(R.id.ed_xiugai);
        TextView dialog_textview_cancel = (TextView) view.findViewById(R.id.dialog_textview_cancel);
        TextView dialog_textview_enter = (TextView) view.findViewById(R.id.dialog_textview_enter);
        ed_xiugai.setText(nowstr);
        long inventory = Long.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getInventory());
        long maxNum = Long.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getMaxNum());
        long minNum = Long.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getMinNum());
        dig_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ed_xiugai.getText().toString())) {
                    ed_xiugai.setText("0");
                }
                long shuliang = Long.valueOf(ed_xiugai.getText().toString());
                // With a minimum of 2: 4 becomes 3, 2 becomes 0, and an empty field becomes 0.
                if (shuliang <= minNum) {
                    ed_xiugai.setText("0");
                }
                shuliang--;
                if (shuliang < Long.valueOf(minNum)) {
                    ed_xiugai.setText("0");
                } else {
                    ed_xiugai.setText(String.valueOf(shuliang));
                }
                ed_xiugai.setSelection(ed_xiugai.getText().length());
            }
        });
        dig_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ed_xiugai.getText().toString())) {
                    ed_xiugai.setText("0");
                }
                long shuliang = Long.valueOf(ed_xiugai.getText().toString());
                boolean flag = false;
                // With inventory 6, maximum 5 and minimum 2: 0 jumps to 2, 4 becomes 5, 5 shows
                // the maximum toast, and 7 shows the stock toast.
                if (inventory >= shuliang) {
                    if (shuliang >= maxNum) {
                        flag = true;
                        MyToast.show(getApplicationContext(), "已超出此商品最大购买量", 0);
                    } else if (shuliang >= inventory) {
                        flag = true;
                        MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                    }
                } else {
                    flag = true;
                    MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                }
                if (!flag) {
                    if (shuliang == 0) {
                        shuliang = minNum;
                    } else {
                        shuliang++;
                    }
                    ed_xiugai.setText(String.valueOf(shuliang));
                    ed_xiugai.setSelection(ed_xiugai.getText().length());
                }
            }
        });

        dialog_textview_cancel.setText("取消");

        dialog_textview_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog_textview_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ed_xiugai.getText().toString())) {
                    ed_xiugai.setText("0");
                }
                long shuliang = Long.valueOf(ed_xiugai.getText().toString());
                boolean flag = false;
                // A value above inventory gets the stock toast. Within inventory, a value above
                // the maximum is reset to the maximum, and a non-zero value below the minimum is
                // raised to it; each of these returns without saving. 0 is accepted and clears the
                // option.
                if (inventory >= shuliang) {
                    if (shuliang > maxNum) {
                        ed_xiugai.setText(String.valueOf(maxNum));
                        flag = true;
                        MyToast.show(getApplicationContext(), "该规格的最大购买量为" + maxNum, 0);
                    } else if (shuliang > inventory) {
                        ed_xiugai.setText(String.valueOf(inventory));
                        flag = true;
                        MyToast.show(getApplicationContext(), "该规格的最大库存为" + inventory, 0);
                    } else if (shuliang != 0 && shuliang < minNum) {
                        ed_xiugai.setText(String.valueOf(minNum));
                        flag = true;
                        MyToast.show(getApplicationContext(), "该规格的最小购买量为" + minNum, 0);
                    }
                } else {
                    flag = true;
                    MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                }

                if (flag) {
                    return;
                }
                CommonUtils.hideSoftKeyboard(Shopitemdetail.this, dialog1);
                // As in the spec dialog, the last tier whose range holds the count sets
                // discountPrice.
                for (int i = 0; i < entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getProductRemarkPriceEntities().size(); i++) {
                    if (Double.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(ed_xiugai.getText().toString()) && Double.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(ed_xiugai.getText().toString())) {
                        entitystaocan.get(pos).getProductRemarkEntities().get(pos2).discountPrice = entitystaocan.get(pos).getProductRemarkEntities().get(pos2).getProductRemarkPriceEntities().get(i).getPrice();
                    }
                }
                entitystaocan.get(pos).getProductRemarkEntities().get(pos2).setCartBuyNum(ed_xiugai.getText().toString());

                // The meal's selection text is rebuilt before the popup totals.
                initItemTotal(pos, tv_product_name);
                initTotalMealPrice();
                dialog1.dismiss();
                if (customItemAdapter != null) {
                    // Rebinding rebuilds every meal row and its option adapter, which marks the
                    // bound options "0" again.
                    customItemAdapter.setNewData(entitystaocan);
                }
            }
        });
    }

    /**
     * 计算本单的合计
     */
    private void initTotalMealPrice() {
        // Sums every chosen option of every meal, priced by discountPrice when set and by the
        // option price otherwise. Options counted 2 at 15 and 1 at 30 give a count of 3 and a
        // total of 60, both formatted by CommonUtils.formatDouble.
        double price = 0.0;
        double num = 0.0;
        for (int i = 0; i < entitystaocan.size(); i++) {
            for (int j = 0; j < entitystaocan.get(i).getProductRemarkEntities().size(); j++) {
                if (entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum() != null &&
                        Double.valueOf(entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum()) > 0) {
                    String newPrice = entitystaocan.get(i).getProductRemarkEntities().get(j).getPrice();
                    if (!TextUtils.isEmpty(entitystaocan.get(i).getProductRemarkEntities().get(j).discountPrice)) {
                        newPrice = entitystaocan.get(i).getProductRemarkEntities().get(j).discountPrice;
                    }
                    price = CommonUtils.add(price, CommonUtils.mul(Double.valueOf(entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum()), Double.valueOf(newPrice)));
                    num = CommonUtils.add(Double.valueOf(entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum()), num);
                }
            }
        }
        tv_num.setText("共 " + CommonUtils.formatDouble(num) + " 件");
        tv_price.setText("￥" + CommonUtils.formatDouble(price));
    }

    /**
     * 显示单项已选的规格
     *
     * @param targetView 显示已选规格的控件
     */
    private void initItemTotal(int pos, TextView targetView) {
        // Lists the remarks of meal pos's options whose count is above 0, joined by 、 after 已选：.
        // Options "Red" with 2 and "Blue" with 1 give 已选：Red、Blue; with none chosen, the text is
        // cleared.
        StringBuilder builder = new StringBuilder();
        double num = 0;
        for (int j = 0; j < entitystaocan.get(pos).getProductRemarkEntities().size(); j++) {
            if (entitystaocan.get(pos).getProductRemarkEntities().get(j).getCartBuyNum() != null &&
                    Double.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(j).getCartBuyNum()) > 0) {
                builder.append(entitystaocan.get(pos).getProductRemarkEntities().get(j).getRemark());
                builder.append("、");
                num = CommonUtils.add(Double.valueOf(entitystaocan.get(pos).getProductRemarkEntities().get(j).getCartBuyNum()), num);
            }
        }
        String content = builder.toString();
        if (TextUtils.isEmpty(content)) {
            targetView.setText("");
        } else {
            targetView.setText("已选：" + content.substring(0, content.length() - 1));
        }
    }

    @Subscriber(tag = "gengxingwc1")
    private void onRefulsh(String s) {
        pageIndex = 1;
        initDatagwc();
    }

    /**
     * Option rows of one meal. The adapter holds the meal's position, its selection TextView and
     * its image, so the steppers can update that meal's text and picture as well as the popup
     * totals.
     */
    private class CustomItemAdaptertaocannew extends BaseQuickAdapter<Taocanguige.ProductRemarkEntitiesBean, BaseViewHolder> {
        TextView tv_product_name;
        int pos;
        ImageView iv;

        public CustomItemAdaptertaocannew(int layoutResId, TextView tv_product_name, ImageView iv, int pos) {
            super(layoutResId);
            this.tv_product_name = tv_product_name;
            this.pos = pos;
            this.iv = iv;
        }

        @Override
        protected void convert(BaseViewHolder helper, Taocanguige.ProductRemarkEntitiesBean item) {
            // Binding marks the option "0", which the combo confirm requires before it will send
            // the option.
            RecyclerView recyclerView = helper.getView(R.id.sp_shop_top);
            TextView tv_one = helper.getView(R.id.tv_one);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_newitem = helper.getView(R.id.tv_newitem);
            TextView tv_guigekcts = helper.getView(R.id.tv_guigekcts);
            LinearLayout tv_jian = helper.getView(R.id.tv_jian);
            LinearLayout tv_jia = helper.getView(R.id.tv_jia);
            LinearLayout ll_wushuju = helper.getView(R.id.ll_wushuju);
            TextView TV_shu = helper.getView(R.id.TV_shu);
            TextView tv_jiage = helper.getView(R.id.tv_jiage);
            // Every bind shows the stored count and prices the row for it. If no tier covers it,
            // the first tier's price is shown. get(0) requires at least one price tier.
            item.setAndroid("0");
            TV_shu.setText(item.getCartBuyNum());
            tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(0).getPrice());
            for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString()) && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                    tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                    break;
                }
            }
            LogUtils.e(item.getProductRemarkPriceEntities().get(0).getPrice() + "wxxx");
            if (Double.valueOf(item.getMinNum()) < Double.valueOf(item.getInventory())) {
                tv_guigekcts.setVisibility(View.GONE);
            } else {
                tv_guigekcts.setVisibility(View.GONE);
            }
            // tv_one is hidden on the first row and shown on the others.
            if (helper.getAdapterPosition() == 0) {
                tv_one.setVisibility(View.GONE);
            } else {
                tv_one.setVisibility(View.VISIBLE);
            }

            tv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From 0, the check uses one below the minimum, so a minimum of 2 is tested as
                    // 1 and the count then becomes 2. With inventory 5 and maximum 10, a count of
                    // 5 is stopped by the stock toast; with maximum 3, a count of 3 gets the
                    // maximum toast.
                    double inventory = Double.valueOf(item.getInventory());
                    double maxNum = Double.valueOf(item.getMaxNum());
                    long shuliang = Long.valueOf(TV_shu.getText().toString());
                    // 从 0 开始加时，先按最小购买量的前一个数量校验
                    if (0 == shuliang) {
                        shuliang = Long.parseLong(item.getMinNum()) - 1;
                    }
                    boolean flag = false;
                    if (inventory >= shuliang) {
                        if (shuliang >= maxNum) {
                            flag = true;
                            MyToast.show(getApplicationContext(), "已超出此商品最大购买量", 0);
                        } else if (shuliang >= inventory) {
                            flag = true;
                            MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                        }
                    } else {
                        flag = true;
                        MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                    }
                    if (!flag) {
                        // A successful step first shows this option's image in the meal row.
                        loadMealImage(pos, helper.getAdapterPosition(), iv);
                        if (shuliang == 0) {
                            shuliang = Long.valueOf(item.getMinNum());
                        } else {
                            shuliang++;
                        }
                        TV_shu.setText(String.valueOf(shuliang));
                        for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                            if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString()) && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                                tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                                item.discountPrice = item.getProductRemarkPriceEntities().get(i).getPrice();
                                break;
                            }
                        }
                        item.setCartBuyNum(TV_shu.getText().toString().trim());
                        initItemTotal(pos, tv_product_name);
                        initTotalMealPrice();
                    }
                }
            });

            tv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The meal image switches to this option even when the count does not change.
                    // With a minimum of 2: 4 becomes 3, 2 becomes 0, and 0 stays 0.
                    loadMealImage(pos, helper.getAdapterPosition(), iv);
                    double inventory = Double.valueOf(item.getInventory());
                    double minNum = Double.valueOf(item.getMinNum());
                    long shuliang = Long.valueOf(TV_shu.getText().toString());
                    if (shuliang <= minNum) {
                        TV_shu.setText("0");
                    }
                    shuliang--;
                    if (shuliang < Long.valueOf(item.getMinNum())) {
                        TV_shu.setText("0");
                    } else {
                        TV_shu.setText(String.valueOf(shuliang));
                    }

                    // When no tier's range holds the new count, for example 0, the shown price and
                    // discountPrice keep their previous values. initTotalMealPrice skips zero
                    // counts in any case.
                    for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                        if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString()) && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                            tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                            item.discountPrice = item.getProductRemarkPriceEntities().get(i).getPrice();
                            break;
                        }
                    }
                    item.setCartBuyNum(TV_shu.getText().toString().trim());

                    initItemTotal(pos, tv_product_name);
                    initTotalMealPrice();
                }
            });
            TV_shu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the count opens the numeric dialog for this meal and option.
                    agreementUpdate(TV_shu.getText().toString().trim(), pos, helper.getAdapterPosition(), tv_product_name);
                }
            });
            if (helper.getAdapterPosition() == 0) {
                // Rows at positions 0 to 4 get a numbered spec label; this code sets no label for
                // later rows.
                tv_name.setText("规格一:");
            } else if (helper.getAdapterPosition() == 1) {
                tv_name.setText("规格二:");
            } else if (helper.getAdapterPosition() == 2) {
                tv_name.setText("规格三:");
            } else if (helper.getAdapterPosition() == 3) {
                tv_name.setText("规格四:");
            } else if (helper.getAdapterPosition() == 4) {
                tv_name.setText("规格五:");
            }
            tv_newitem.setText(item.getRemark());
            LogUtils.e(item.getAndroid()+"www");
            // The tier discount list appears only when there is more than one tier; otherwise
            // ll_wushuju is hidden.
            if (item.getProductRemarkPriceEntities().size() > 1) {
                if (item.getProductRemarkPriceEntities() != null) {

                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Shopitemdetail.this);
                    recyclerView.setLayoutManager(layoutManager);
                    CustomItemAdaptertaocanaaa taocanAdapter = new CustomItemAdaptertaocanaaa(R.layout.shangpinyhshuoming);
                    recyclerView.setAdapter(taocanAdapter);
                    taocanAdapter.setNewData(item.getProductRemarkPriceEntities());
                }
            }else {
                ll_wushuju.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Meal rows of the combo popup. Each bind shows the meal name, loads the image of the meal's
     * first option, and creates a fresh option adapter over the meal's options with this row's
     * position.
     */
    private class CustomItemAdaptertaocan extends
            BaseQuickAdapter<Taocanguige, BaseViewHolder> {
        public CustomItemAdaptertaocan(int shangpinguige) {
            super(shangpinguige);
        }

        @Override
        protected void convert(BaseViewHolder helper, Taocanguige item) {

            RecyclerView taocanitem = helper.getView(R.id.taocanitem);
            ImageView iv_shangpin = helper.getView(R.id.iv_shangpin);
            TextView tv_spname = helper.getView(R.id.tv_spname);
            TextView tv_yinc = helper.getView(R.id.tv_yinc);
            TextView tv_danguige = helper.getView(R.id.tv_danguige);
            if (helper.getAdapterPosition() == 0) {
                tv_yinc.setVisibility(View.GONE);
            } else {
                tv_yinc.setVisibility(View.VISIBLE);
            }

            loadMealImage(helper.getAdapterPosition(), 0, iv_shangpin);
            tv_spname.setText(item.getProductName());

            taocanitem.setLayoutManager(new LinearLayoutManager(Shopitemdetail.this));
            CustomItemAdaptertaocannew adaptertaocannew = new CustomItemAdaptertaocannew(R.layout.newshangpinguige,
                    tv_danguige, iv_shangpin, helper.getAdapterPosition());
            taocanitem.setAdapter(adaptertaocannew);
            adaptertaocannew.setNewData(item.getProductRemarkEntities());

        }
    }

    /**
     * One price tier row of a combo option. The saving per item is the option's base price, stored
     * in yuanjia, minus the tier price; the line shows only when that saving is positive.
     */
    private class CustomItemAdaptertaocanaaa extends
            BaseQuickAdapter<Taocanguige.ProductRemarkEntitiesBean.ProductRemarkPriceEntities, BaseViewHolder> {
        public CustomItemAdaptertaocanaaa(int shangpinguige) {
            super(shangpinguige);
        }

        @Override
        protected void convert(BaseViewHolder helper, Taocanguige.ProductRemarkEntitiesBean.ProductRemarkPriceEntities item) {

            TextView tv_sp_sm = helper.getView(R.id.tv_sp_sm);
            TextView tv_guige = helper.getView(R.id.tv_guige);
            Double yuanjia = item.getYuanjia() - Double.valueOf(item.getPrice());
            LogUtils.e(yuanjia + "wxxxx" + "满 " + item.getMin() + " 件,每件优惠" + yuanjia + "元;");

            // DecimalFormat("#") prints no decimals and rounds half to even. A base of 20 and a
            // tier of 17.5 give a saving of 2.5, printed as 2, while a tier of 16.5 gives 3.5,
            // printed as 4.
            NumberFormat format = new DecimalFormat("#");

            if (yuanjia > 0) {
                tv_sp_sm.setVisibility(View.VISIBLE);
                tv_sp_sm.setText("满 " + item.getMin() + " 件,每件优惠" + format.format(yuanjia) + "元;");
            } else {
                tv_sp_sm.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The same saving line for the tiers of a plain spec, with yuanjia filled in by
     * showPopupWindow from the spec's base price.
     */
    private class CustomItemAdapter12 extends
            BaseQuickAdapter<SpGuige.ProductRemarkPriceEntities, BaseViewHolder> {
        public CustomItemAdapter12(int shangpinguige) {
            super(shangpinguige);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpGuige.ProductRemarkPriceEntities item) {

            TextView tv_sp_sm = helper.getView(R.id.tv_sp_sm);
            TextView tv_guige = helper.getView(R.id.tv_guige);
            Double yuanjia = item.getYuanjia() - Double.valueOf(item.getPrice());
            NumberFormat format = new DecimalFormat("#");

            if (yuanjia > 0) {
                tv_sp_sm.setVisibility(View.VISIBLE);
                tv_sp_sm.setText("满 " + item.getMin() + " 件,每件优惠" + format.format(yuanjia) + "元;");
            } else {
                tv_sp_sm.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Spec rows of the spec popup. Each row shows the spec's remark, count and tier price. Its
     * steppers and count tap write cartBuyNum and discountPrice into the same SpGuige objects that
     * initTotalPrice sums.
     */
    private class CustomItemAdapter11 extends
            BaseQuickAdapter<SpGuige, BaseViewHolder> {
        public CustomItemAdapter11(int shangpinguige) {
            super(shangpinguige);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpGuige item) {
            RecyclerView shop_top = helper.getView(R.id.sp_shop_top);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_newitem = helper.getView(R.id.tv_newitem);
            TextView tv_guigekcts = helper.getView(R.id.tv_guigekcts);
            LinearLayout tv_jian = helper.getView(R.id.tv_jian);
            LinearLayout tv_jia = helper.getView(R.id.tv_jia);
            LinearLayout ll_wushuju = helper.getView(R.id.ll_wushuju);
            TextView TV_shu = helper.getView(R.id.TV_shu);
            TextView tv_jiage = helper.getView(R.id.tv_jiage);
            TextView tv_one = helper.getView(R.id.tv_one);
            TextView tv_zanwei = helper.getView(R.id.tv_zanwei);
            if (helper.getAdapterPosition() == 0) {
                tv_one.setVisibility(View.GONE);
            } else {
                tv_one.setVisibility(View.VISIBLE);
            }

            tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(0).getPrice());

            // show the price of the tier whose min/max range holds the current quantity
            for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString())
                        && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                    tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                    break;
                }
            }
            LogUtils.e(item.getProductRemarkPriceEntities().get(0).getPrice() + "wxxx");

            if (Double.valueOf(item.getMinNum()) < Double.valueOf(item.getInventory())) {
                tv_guigekcts.setVisibility(View.GONE);
            } else {
                tv_guigekcts.setVisibility(View.GONE);
            }

            tv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With inventory 10, maximum 6 and minimum 3: from 0 the check tests 2 and the
                    // count becomes 3; 5 becomes 6; 6 shows the maximum toast; a count above 10
                    // shows the stock toast. result stays true on each toast path, which leaves
                    // the count unchanged.
                    double sun = Double.valueOf(item.getInventory()).doubleValue();
                    double maxstock = Double.valueOf(item.getMaxNum()).doubleValue();
                    long num = Long.valueOf(TV_shu.getText().toString()).longValue();
                    long sinnum;
                    // from zero the first step jumps straight to the minimum purchase quantity
                    if (0 == num) {
                        sinnum = Long.parseLong(item.getMinNum()) - 1;
                    } else {
                        sinnum = num;
                    }
                    boolean result = true;
                    if (sun >= sinnum) {
                        if (sinnum >= maxstock) {
                            MyToast.show(getApplicationContext(), "已超出此商品最大购买量", 0);
                        } else if (sinnum >= sun) {
                            MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                        } else {
                            result = false;
                        }
                    } else {
                        MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                    }

                    if (!result) {
                        // A successful step first shows this spec's image in the popup header.
                        loadImage(helper.getAdapterPosition());
                        long mun;
                        if (num == 0) {
                            mun = Long.valueOf(item.getMinNum()).longValue();
                        } else {
                            mun = num + 1;
                        }
                        TV_shu.setText(String.valueOf(mun));

                        for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                            if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString())
                                    && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                                tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                                item.discountPrice = item.getProductRemarkPriceEntities().get(i).getPrice();
                                break;
                            }
                        }
                        item.setCartBuyNum(TV_shu.getText().toString().trim());
                        initTotalPrice();
                    }
                }
            });

            tv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The header image switches even when the count does not change. With a
                    // minimum of 3: 5 becomes 4, 3 becomes 0, and 0 stays 0. When no tier holds
                    // the new count, the price and discountPrice keep their previous values.
                    loadImage(helper.getAdapterPosition());
                    double sun = Double.valueOf(item.getInventory()).doubleValue();
                    double minstock = Double.valueOf(item.getMinNum()).doubleValue();
                    long num = Long.valueOf(TV_shu.getText().toString());
                    if (num <= minstock) {
                        TV_shu.setText("0");
                    }
                    // below the minimum purchase quantity the count drops back to zero
                    if ((num - 1) < Long.valueOf(item.getMinNum())) {
                        TV_shu.setText("0");
                    } else {
                        TV_shu.setText(String.valueOf(num - 1));
                    }

                    for (int i = 0; i < item.getProductRemarkPriceEntities().size(); i++) {
                        if (Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(TV_shu.getText().toString())
                                && Double.valueOf(item.getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(TV_shu.getText().toString())) {
                            tv_jiage.setText("￥:" + item.getProductRemarkPriceEntities().get(i).getPrice());
                            item.discountPrice = item.getProductRemarkPriceEntities().get(i).getPrice();
                            break;
                        }

                    }
                    item.setCartBuyNum(TV_shu.getText().toString().trim());
                    initTotalPrice();
                }
            });

            if (helper.getAdapterPosition() == 0) {
                tv_name.setText("规格一:");
            } else if (helper.getAdapterPosition() == 1) {
                tv_name.setText("规格二:");
            } else if (helper.getAdapterPosition() == 2) {
                tv_name.setText("规格三:");
            } else if (helper.getAdapterPosition() == 3) {
                tv_name.setText("规格四:");
            } else if (helper.getAdapterPosition() == 4) {
                tv_name.setText("规格五:");
            }

            tv_newitem.setText(item.getRemark());
            // Each bind shows the stored count.
            TV_shu.setText(item.getCartBuyNum());
            TV_shu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position doubles as the index into entitys, which holds because
                    // the adapter was given entitys itself.
                    agreementUpdate(TV_shu.getText().toString(), helper.getAdapterPosition());
                }
            });

            // More than one tier shows the saving list and hides tv_zanwei; otherwise tv_zanwei
            // shows and ll_wushuju is hidden.
            if (item.getProductRemarkPriceEntities().size() > 1 && item.getProductRemarkPriceEntities() != null) {
                shop_top.setLayoutManager(new LinearLayoutManager(Shopitemdetail.this));
                CustomItemAdapter12 customItemAdapter1 = new CustomItemAdapter12(R.layout.shangpinyhshuoming);
                shop_top.setAdapter(customItemAdapter1);
                customItemAdapter1.setNewData(item.getProductRemarkPriceEntities());
                tv_zanwei.setVisibility(View.GONE);

            } else {
                tv_zanwei.setVisibility(View.VISIBLE);
                ll_wushuju.setVisibility(View.GONE);
            }

        }
    }

}
