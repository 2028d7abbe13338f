/*
 * Shows the detail page of an item in a points shop and lets the user exchange points for it or
 * share it. onCreate gets the item either from a serialized intent extra or by posting its id to
 * the detail endpoint; either way initTitleView then fills the views and wires the share and
 * exchange buttons from the shared bean field. The WeChat buttons send through the WeChat SDK, and
 * the QQ buttons go through ShareSDK's OnekeyShare; every share button also reports the share
 * through initDaFenxiang, using the platform label left in adname. The exchange button opens a
 * quantity dialog from agreementUpdate, which checks the cost against the cached points balance
 * and the stock before confirmExchange posts the trade, stores the new balance and posts an event
 * on the EventBus tag "jf".
 */
package com.braberel.njk.view.mexiangguan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.bean.Jfshopbean;
import com.calbenor.ui.MyScrollView;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.shopxiangguan.Shopshdizhi;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

@SuppressWarnings("all")
public class MeJfshangchengDetail extends BaseActivity {
    /**
     * Starts as an empty object so its getters can be called before real data arrives. It is
     * replaced by the intent extra or by the parsed server response, and every share, display and
     * exchange path reads from it.
     */
    private Jfshopbean.IntegralEntitiesBean bean = new Jfshopbean.IntegralEntitiesBean();
    @BindView(R.id.dock_left_iv)
    ImageView dock_left_iv;
    @BindView(R.id.iv_fenxiang)
    ImageView iv_fenxiang;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.ll_fenxiang1)
    LinearLayout ll_fenxiang1;
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi1;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_kj)
    LinearLayout ll_kj;
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_xtop)
    ImageView iv_xtop;
    @BindView(R.id.tv_duihuanfen)
    TextView tv_duihuanfen;
    @BindView(R.id.tv_shengyu)
    TextView tv_shengyu;
    @BindView(R.id.tv_duihuan)
    TextView tv_duihuan;
    /**
     * WeChat API handle created in onCreate and used by both WeChat share threads.
     */
    private IWXAPI api;
    /**
     * Platform label set by each share click just before initDaFenxiang, which sends it as
     * shareAddress.
     */
    private String adname;
    private ProgressBar numberProgressBar;
    private ImageView dialog_image_refresh;
    private TextView dialog_textview_content;
    /**
     * Kept as a field so the cancel button inside the dialog can dismiss the dialog that
     * agreementUpdate built.
     */
    private Dialog dialog11;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Looked up by id in initView instead of being bound, because its scroll listener drives the
     * floating top bar.
     */
    private MyScrollView scrollView;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.iv_fanhui)
    ImageView iv_fanhui;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;

    /**
     * Order matters here: the layout must be set before ButterKnife.bind, and the bound views must
     * exist before initView attaches listeners and before item data is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jfshangchengdetail);
        // The handle is registered nowhere in this class; it is only used to send requests in the
        // WeChat share handlers.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        initView();
        // Two entry modes: a caller that already holds the item passes it as "data" and the page
        // renders immediately; otherwise only "integralId" is passed and the item is fetched from
        // the server.
        if (getIntent().getExtras().containsKey("data")) {
            bean = (Jfshopbean.IntegralEntitiesBean) getIntent().getSerializableExtra("data");
            initTitleView();
        } else {
            initData(getIntent().getStringExtra("integralId"));
        }
    }

    /**
     * Posts the item id to the detail endpoint while the status view shows loading. On status
     * "200" it parses the "information" object into bean and renders the page; any other status
     * shows the server message, and a network or JSON error shows a generic message.
     */
    private void initData(String integralId) {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.ShowIntegralDetail)
                .addParams("integralId", integralId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject data = new JSONObject(response);
                    if ("200".equals(data.getString("status"))) {
                        // The bean must be replaced before initTitleView, because the views and
                        // the share and exchange handlers all read from it.
                        bean = GsonUtils.fromJson(data.getJSONObject("information").toString(), Jfshopbean.IntegralEntitiesBean.class);
                        initTitleView();
                        multipleStatusView.hideLoading();
                    } else {
                        onExcption(data.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            // Shared failure path: it hides the loading view so the screen is not stuck, then
            // shows the message as a short toast.
            public void onExcption(String message) {
                multipleStatusView.hideLoading();
                MyToast.show(getApplicationContext(), message, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Wires the controls that work before item data exists: back buttons, opening and closing the
     * share panel, and the scroll-driven top bar.
     */
    private void initView() {
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shows the share panel; the share targets inside it are wired only later, in
        // initTitleView.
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
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        // Toggles ll_top by scroll position. For example, scrollY 40 is above 30 and shows the
        // bar, while scrollY 20 with a bar 100 px tall hides it. Between the bar height and 30
        // (when the bar is shorter than 30 px), neither branch runs and the bar keeps its state.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {

            private int lastY = 0;

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Reads the view's own scroll offset instead of the t argument.
                lastY = scrollView.getScrollY();
                if (lastY > 30) {
                    if (ll_top.getVisibility() == View.GONE) {
                        ll_top.setVisibility(View.VISIBLE);
                    }
                } else if (lastY < (ll_top.getHeight())) {
                    if (ll_top.getVisibility() == View.VISIBLE) {
                        ll_top.setVisibility(View.GONE);
                        ll_top.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    /**
     * Reports a share to the server with the user id, item id, the platform label from adname and
     * integralStatus "0". The response is checked for status "200", but both result callbacks are
     * empty, so the screen never changes because of this request.
     */
    private void initDaFenxiang() {
        OkHttpUtils.post().url(ApiManager.ProductShare)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("productId", bean.getIntegralId() + "")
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
                    JSONObject data = new JSONObject(response);
                    if ("200".equals(data.getString("status"))) {
                        onSuccess(data.getString("information").toString());
                    } else {
                        onExcption(data.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            public void onSuccess(String information) throws JSONException {

            }

            public void onExcption(String s) {

            }

        });
    }

    /**
     * Shares through ShareSDK's OnekeyShare. When a platform name is given, it shares straight to
     * that platform; with null, no platform is set and OnekeyShare shows its own chooser.
     */
    private void showShare(String platten) {
        OnekeyShare oks = new OnekeyShare();
        if (platten != null) {
            oks.setPlatform(platten);
        }
        // Turns off SSO for the authorization step of OnekeyShare.
        oks.disableSSOWhenAuthorize();
        // Title reads as "<name> only <score> points".
        oks.setTitle(bean.getIntegralName() + "只要" + bean.getIntegralSco() + "积分");
        // Uses the item's own URL as the title link when it is present and non-empty; otherwise it
        // builds the product page link from the item id.
        if (bean.getUrl() != null && !bean.getUrl().equals("")) {
            oks.setTitleUrl(bean.getUrl()); //标题的超链接
        } else {
            oks.setTitleUrl("http://www.shop.example/app/static/jsp/jifen_product.html?integralId=" + bean.getIntegralId()); //标题的超链接
        }
        oks.setText("我在农极客上兑换了" + bean.getIntegralName() + "很不错");
        // When the item has no image, the default logo image is used, the same fallback the WeChat
        // handlers use.
        if (bean.getIntegralImg() == null) {
            oks.setImageUrl("http://m.shop.example/uploadFiles/uploadImgs/logo.png");
        } else {
            oks.setImageUrl(bean.getIntegralImg());
        }
        oks.setUrl("http://www.shop.example/app/static/jsp/jifen_product.html?integralId=" + bean.getIntegralId());
        oks.setComment("我在农极客上兑换了" + bean.getIntegralName() + "很不错");
        oks.setSite("http://www.shop.example/app/static/jsp/jifen_product.html?integralId=" + bean.getIntegralId());
        oks.setSiteUrl("http://www.shop.example/app/static/jsp/jifen_product.html?integralId=" + bean.getIntegralId());

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Called once bean holds real data, from onCreate or from the detail response. It wires the
     * four share targets and the exchange button, then renders the name, points price, stock,
     * image, HTML description and title bar from bean.
     */
    private void initTitleView() {
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before initDaFenxiang runs below, so the share report carries this platform
                // label.
                adname = "微信";
                // Building the thumbnail goes through decodeUrl and bitmap scaling, so the whole
                // WeChat request is built and sent on a new thread rather than on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String imageUrl = bean.getIntegralImg() == null ? "http://m.shop.example/uploadFiles/uploadImgs/logo.png" : bean.getIntegralImg();
                            WXWebpageObject webpage = new WXWebpageObject();
                            // news=1 marks the link as shared to a chat, and the friends-feed
                            // handler uses news=2. uid carries the sharing user's id.
                            webpage.webpageUrl = "http://www.shop.example/app/static/jsp/jifen_product.html?integralId=" + bean.getIntegralId() + "&news=1&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext());

                            WXMediaMessage msg = new WXMediaMessage(webpage);

                            msg.title = bean.getIntegralName() + "只要" + bean.getIntegralSco() + "积分";

                            msg.description = "我在农极客上兑换了" + bean.getIntegralName() + "很不错";

                            Bitmap bitmap = decodeUrl(imageUrl);
                            // The thumbnail is scaled to 150 x 150 before it is encoded into
                            // thumbData.
                            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(bmp, 32);
                            bitmap.recycle();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // Current time in milliseconds serves as the request's transaction id.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // 分享的场景:好友或朋友圈
                            req.scene = SendMessageToWX.Req.WXSceneSession; // 分享到好友
                            // Any failure while building or sending is caught and only printed, so
                            // the share then just does not happen.
                            api.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // Runs right after the thread starts, so the share is reported to the server
                // whether or not the WeChat send succeeds.
                initDaFenxiang();
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });

        // Same as the WeChat chat share, except it sends to the friends feed (WXSceneTimeline) and
        // the link carries news=2.
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adname = "微信朋友圈";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String imageUrl = bean.getIntegralImg() == null ? "http://m.shop.example/uploadFiles/uploadImgs/logo.png" : bean.getIntegralImg();
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "http://www.shop.example/app/static/jsp/jifen_product.html?integralId=" + bean.getIntegralId() + "&news=2&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext());

                            WXMediaMessage msg = new WXMediaMessage(webpage);

                            msg.title = bean.getIntegralName() + "只要" + bean.getIntegralSco() + "积分";

                            msg.description = "我在农极客上兑换了" + bean.getIntegralName() + "很不错";

                            Bitmap bitmap = decodeUrl(imageUrl);
                            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(bmp, 32);
                            bitmap.recycle();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // 分享的场景:好友或朋友圈
                            req.scene = SendMessageToWX.Req.WXSceneTimeline; //分享到朋友圈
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
        // QQ and QQ Zone share through showShare with a fixed platform, so no chooser appears.
        // They report the share first and then close the panel.
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adname = "QQ";
                initDaFenxiang();
                showShare(QQ.NAME);
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });
        ll_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adname = "QQ空间";
                initDaFenxiang();
                showShare(QZone.NAME);
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });
        // The fast-double-click check stops two quick taps from opening two quantity dialogs.
        tv_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    agreementUpdate();
                }
            }
        });
        webView1 = (WebView) findViewById(R.id.webView1);
        //设置默认的编码格式，指定utf-8
        webView1.getSettings().setDefaultTextEncodingName("utf-8");
        //设置WebView属性，能够执行Javascript脚本
        webView1.getSettings().setJavaScriptEnabled(true);
        // The description is loaded as an HTML string with no base URL, using UTF-8 and JavaScript
        // enabled by the settings above.
        webView1.loadDataWithBaseURL(null, bean.getIntegralDescribe(), "text/html", "utf-8", null);
        tv_name.setText(bean.getIntegralName());
        tv_duihuanfen.setText(bean.getIntegralSco() + "积分");
        // Remaining stock is shown only when fewer than 50 are left. For example, 12 shows "stock
        // remaining 12 items", and 50 or more shows an empty label.
        if (bean.getRepositoryNum() < 50) {
            tv_shengyu.setText("库存剩余" + bean.getRepositoryNum() + "件");
        } else {
            tv_shengyu.setText("");
        }
        // The item may be rendered from a network callback after the user has left, so the Glide
        // load is skipped once the activity is finishing.
        if (!isFinishing()) {
            Glide.with(this).load(bean.getIntegralImg()).into(iv_xtop);
        }
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        tvPublicTitlebarCenter.setText(bean.getIntegralName());
        tv_public_titlebar_right.setText("分享");
        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        // The title-bar "share" button opens the same panel as iv_fenxiang; it gets its listener
        // only after the item has loaded.
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang1.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens a non-cancelable quantity dialog that shows the cached points balance and checks the
     * typed quantity live. Its confirm button applies the balance, quantity and stock rules before
     * handing off to confirmExchange.
     */
    public void agreementUpdate() {
        dialog11 = new Dialog(this, R.style.Theme_dialog);
        final View view = View.inflate(this, R.layout.xuanzeshuliang, null);
        dialog11.setContentView(view);
        dialog11.setCancelable(false);
        // The dialog is 330 dp wide, converted to pixels, and its height wraps its content.
        dialog11.getWindow().setLayout(ViewUtils.dp2px(this, 330), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog11.show();
        TextView tv_title_content = (TextView) view.findViewById(R.id.dialog_textview_title);
        dialog_textview_content = (TextView) view.findViewById(R.id.dialog_textview_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_textview_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.dialog_textview_enter);
        final TextView tv_xianyu = (TextView) view.findViewById(R.id.tv_xianyu);
        final TextView tv_xiaohao = (TextView) view.findViewById(R.id.tv_xiaohao);
        final EditText et_shuliang = (EditText) view.findViewById(R.id.et_shuliang);
        numberProgressBar = (ProgressBar) view.findViewById(R.id.numberProgressBar);
        dialog_image_refresh = (ImageView) view.findViewById(R.id.dialog_image_refresh);
        View dialog_bottom_ll = view.findViewById(R.id.dialog_bottom_ll1);
        View line1 = view.findViewById(R.id.dialog_bottom_line1);
        View line2 = view.findViewById(R.id.dialog_bottom_line2);
        tv_sure.setText("兑换");
        tv_cancel.setText("取消");

        // The balance comes from the locally cached value, not from the server, so every check in
        // this dialog uses that cached number.
        tv_xianyu.setText("积分余额：" + SharedPreferencesUtil.getKyJf(getApplicationContext()));

        // Recomputes on every edit. When the field is empty, the consumption line is hidden.
        // Otherwise cost = points price x quantity, compared with the cached balance.
        et_shuliang.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_shuliang.getText().toString().trim().length() == 0) {
                    et_shuliang.setSelection(et_shuliang.getText().toString().length());
                    tv_xiaohao.setText("本次消耗" + (Integer.valueOf(bean.getIntegralSco()).intValue() * Integer.valueOf(0).intValue()) + "积分");
                    tv_xiaohao.setVisibility(View.GONE);

                } else {
                    et_shuliang.setSelection(et_shuliang.getText().toString().length());
                    // Example: a price of "50" and a quantity of "3" give a cost of 150; with a
                    // balance of 120, the warning below shows in red.
                    int cost = Integer.valueOf(bean.getIntegralSco()).intValue() * Integer.valueOf(et_shuliang.getText().toString().trim()).intValue();
                    int balance = Integer.valueOf(SharedPreferencesUtil.getKyJf(getApplicationContext())).intValue();
                    // The warning stays visible only while the cost exceeds the balance; an
                    // affordable quantity keeps the consumption line hidden.
                    if (cost > balance) {
                        tv_xiaohao.setText("本次兑换积分大于现余积分请修改兑换数量！！！");
                        tv_xiaohao.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.apphong));
                        tv_xiaohao.setVisibility(View.VISIBLE);

                    } else {
                        tv_xiaohao.setText("本次消耗" + (Integer.valueOf(bean.getIntegralSco()).intValue() * Integer.valueOf(et_shuliang.getText().toString().trim()).intValue()) + "积分");
                        tv_xiaohao.setVisibility(View.GONE);
                    }
                }
                if (et_shuliang.getText().toString().trim().length() != 0) {
                } else {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hides the soft keyboard before dismissing, using the dialog view's window token.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                //销毁弹出框
                dialog11.dismiss();
            }
        });
        // Checks are tried in order: cost over the cached balance, then a positive quantity, then
        // exactly zero, then an empty field. A quantity that is neither positive nor zero matches
        // none of these branches, and nothing happens.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the live check, this one compares in doubles. Example: price 50 x
                // quantity 3 = 150 against a balance of 120 shows the "not enough points" toast.
                if (et_shuliang.getText().toString().length() != 0 && (Double.valueOf(bean.getIntegralSco()) * Double.valueOf(et_shuliang.getText().toString().trim())) > Double.valueOf(SharedPreferencesUtil.getKyJf(getApplicationContext()))) {
                    Toast.makeText(getApplicationContext(), "你的积分不足兑换这么多商品,请修改兑换数量", Toast.LENGTH_LONG).show();
                } else if (et_shuliang.getText().toString().length() != 0 && Double.valueOf(et_shuliang.getText().toString().trim()) > 0) {
                    // Hides the keyboard only on the path that may go on to submit.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Stock limits the quantity. With 5 in stock, 5 passes and 6 shows the "only N
                    // left" toast.
                    if (Integer.valueOf(bean.getRepositoryNum()).intValue() >= Integer.valueOf(et_shuliang.getText().toString().trim()).intValue()) {

                        // Items of type 7 are submitted directly. Every other type first asks the
                        // user to confirm the default delivery address.
                        if (bean.getIntegralType() == 7) {
                            confirmExchange(et_shuliang);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MeJfshangchengDetail.this);
                            builder.setCancelable(false);
                            builder.setMessage("将使用默认收货地址，是否确认?");
                            // Confirming submits with the same quantity field. "Edit address"
                            // opens the address screen and submits nothing, so the user has to tap
                            // exchange again afterwards.
                            builder.setPositiveButton("确认", (i, j) -> {
                                confirmExchange(et_shuliang);
                            });
                            builder.setNegativeButton("编辑地址", (i, j) -> {
                                startActivity(new Intent(getApplicationContext(), Shopshdizhi.class));
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();

                            Window dialogWindow = alertDialog.getWindow();
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            // Sets the alert's width to the screen width minus 30 dp.
                            lp.width = ScreenUtils.getScreenWidth(MeJfshangchengDetail.this) - ViewUtils.dp2px(MeJfshangchengDetail.this, 30);
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialogWindow.setAttributes(lp);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "库存数量仅剩" + bean.getRepositoryNum() + "件，请修改兑换件数", Toast.LENGTH_LONG).show();
                    }

                } else if (et_shuliang.getText().toString().length() != 0 && (Double.valueOf(et_shuliang.getText().toString().trim())) == 0) {
                    // Rejects a quantity of exactly zero, including forms like "0.0" that parse to
                    // zero.
                    Toast.makeText(getApplicationContext(), "兑换数量不能为0", Toast.LENGTH_LONG).show();


                } else if (et_shuliang.getText().toString().length() == 0) {
                    // An empty field means no quantity was entered.
                    Toast.makeText(getApplicationContext(), "请输入兑换商品的数量", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 提交兑换请求
     */
    private void confirmExchange(EditText et_shuliang) {
        // Posts the user id, the trimmed quantity and the item id while the status view shows
        // loading, then branches on the parsed status.
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.TradIntegralShop)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("tradNum", et_shuliang.getText().toString().trim() + "")
                .addParams("integralId", bean.getIntegralId() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(MeJfshangchengDetail.this, e.getMessage(), Toast.LENGTH_SHORT);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        // The reply is first parsed into BaseData for its status. A null result is
                        // treated as a parse error and stops here.
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(MeJfshangchengDetail.this, "数据解析错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        try {
                            // Status "200" means the exchange succeeded. Status "500" means the
                            // delivery address is incomplete and sends the user to the address
                            // screen. Any other status shows the reply's "information" text.
                            if (baseData.getStatus().equals("200")) {
                                // On success, the Jzs preference is set to "1".
                                SharedPreferencesUtil.setJzs(getApplicationContext(), "1");
                                MyToast.show(MeJfshangchengDetail.this, "兑换成功", Toast.LENGTH_SHORT);
                                JSONObject json = new JSONObject(response);
                                // On success, "information" holds the new points balance, which
                                // replaces the cached value used by the dialog's checks.
                                SharedPreferencesUtil.setKyJf(getApplicationContext(), json.getString("information"));
                                // Posts an empty string under the tag "jf" so subscribers to that
                                // tag can react to the exchange before this screen finishes.
                                EventBus.getDefault().post("", "jf");
                                finish();
                            } else if (baseData.getStatus().equals("500")) {
                                MyToast.show(MeJfshangchengDetail.this, "请先补全收货地址信息", Toast.LENGTH_SHORT);
                                startActivity(new Intent(getApplicationContext(), Shopshdizhi.class));
                            } else {
                                // For other statuses, "information" carries the message to show; a
                                // missing field is caught and only printed.
                                JSONObject json = new JSONObject(response);
                                MyToast.show(MeJfshangchengDetail.this, json.getString("information"), Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Closes the screen when a left title-bar view is clicked.
     */
    public void clickLeft(View view) {
        finish();
    }

    /**
     * Unregistering here pairs with the register in onCreate; without it, EventBus would keep a
     * reference to the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
