/*
 * Runs the checkout for an order paid partly from the account balance and partly through Alipay or
 * WeChat Pay. The order arrives as a Tijiaodingdan in the intent extra "data". The two row
 * listeners record the chosen channel in zf, and the pay button posts the order JSON to
 * SaveOrderInfo. A 200 reply yields the order number and amount, which initDatazfb or initDatawx
 * send to the matching payment endpoint. Alipay pays on a worker thread and reports back to
 * mHandler on the main thread, while WeChat is handed a PayReq built by genPayReq.
 */
package com.braberel.njk.view.shopxiangguan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.bean.Tijiaodingdan;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.calbenor.util.PayResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class Shophunhezhifu extends BaseActivity {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.rb_zfb)
    ImageView rb_zfb;
    @BindView(R.id.rb_wx)
    ImageView rb_wx;
    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.zhifu)
    TextView zhifu;
    @BindView(R.id.tv_keyongye)
    TextView tv_keyongye;
    @BindView(R.id.tv_yuxia)
    TextView tv_yuxia;

    /**
     * Chosen channel: empty until a row is tapped, then "alipay" or "wx". The pay button reads it
     * on each tap to pick its branch.
     */
    private String zf = "";
    /**
     * Order to be saved. Its pay method is set just before it is serialized, so the posted JSON
     * carries the chosen channel.
     */
    private Tijiaodingdan tijiaodingdan;

    /**
     * The what-code that marks a message from the Alipay pay thread, matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    //微信支付相关
    private IWXAPI msgApi;
    /**
     * One PayReq, created in onCreate and refilled by genPayReq on each WeChat payment.
     */
    PayReq req;
    /**
     * prepay_id, nonceStr, timeStamp and sign are copied from the WxPay reply in initDatawx and
     * are read only by genPayReq.
     */
    private String prepay_id;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    /**
     * orderNum and realityMoney come from the SaveOrderInfo reply, not from the intent order, and
     * are the values sent to the payment endpoints.
     */
    private String orderNum;
    private String realityMoney;
    /**
     * WeChat amount in whole cents as a string; for example, money "12.34" becomes "1234".
     */
    private String wxqian;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Setup order matters: views are bound before initStatusBar and the init methods touch
        // them, and the order extra is read before initTitleBar dereferences it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hunhezhifu);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        // WeChat API handle with signature checking off. genPayReq registers the app id on it
        // again before each send.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        req = new PayReq();
        // The "data" extra must be present, because initTitleBar reads the order immediately.
        tijiaodingdan = (Tijiaodingdan) getIntent().getSerializableExtra("data");
        initTitleBar();//标题
        initView();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("混合支付");
        // Amount left after the balance part. For example, realityMoney "120.5" minus payBalance
        // "20" gives 100.5, which is shown as "100.50". Both strings must parse as numbers, or
        // Double.valueOf throws.
        double chae = Double.valueOf(tijiaodingdan.getRealityMoney()) - Double.valueOf(tijiaodingdan.getPayBalance());
        DecimalFormat df = new DecimalFormat("0.00");
        tv_yuxia.setText("选择下方的支付方式,支付剩余" + df.format(chae) + "元");
        // Shows the balance stored in shared preferences, not a value fetched from the server.
        tv_keyongye.setText("可用余额" + SharedPreferencesUtil.getYe(getApplicationContext()) + "元");
        zhifu.setText("组合支付￥" + tijiaodingdan.getRealityMoney());
        zhifu.setBackgroundResource(R.drawable.button_background_blue);
        if (zf.equals("")) {
            zhifu.setClickable(false);
        } else {
            zhifu.setClickable(true);
        }
        // Selecting a row swaps both check icons, stores the channel in zf and darkens the button.
        // The label keeps the full order amount, prefixed with the chosen channel.
        ll_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_zfb.setImageResource(R.mipmap.checkbox_yl);
                rb_wx.setImageResource(R.mipmap.checkbox_y);
                zf = "alipay";
                zhifu.setBackgroundResource(R.drawable.button_background_blue_drak);
                zhifu.setText("余额+支付宝￥"+tijiaodingdan.getRealityMoney());

            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_zfb.setImageResource(R.mipmap.checkbox_y);
                rb_wx.setImageResource(R.mipmap.checkbox_yl);
                zf = "wx";
                zhifu.setBackgroundResource(R.drawable.button_background_blue_drak);
                zhifu.setText("余额+微信￥"+tijiaodingdan.getRealityMoney());
            }
        });
        zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot save another order while one is in flight. It is
                // re-enabled after the WeChat request is sent, an Alipay result comes back, or a
                // step fails.
                zhifu.setEnabled(false);
                // Both branches post the same order JSON to SaveOrderInfo and differ only in pay
                // method and in what they do with the reply. Every zf value other than "wx" takes
                // the else branch, which saves the order with pay method "alipay".
                if (zf.equals("wx")) {
                    //微信支付
                    tijiaodingdan.setPayMethod("wx");
                    Gson gson = new Gson();
                    String json = gson.toJson(tijiaodingdan);
                    LogUtils.i(json);
                    multipleStatusView.showLoading();
                    OkHttpUtils.postString()
                            .url(ApiManager.SaveOrderInfo)
                            .content(json)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    // A transport failure hides loading and re-enables the button,
                                    // so the tap can be repeated.
                                    multipleStatusView.hideLoading();
                                    MyToast.show(Shophunhezhifu.this, e.getMessage(), Toast.LENGTH_SHORT);
                                    zhifu.setEnabled(true);
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    LogUtils.i(response);
                                    multipleStatusView.hideLoading();
                                    BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                                    if (baseData == null) {
                                        MyToast.show(getApplicationContext(),"数据解析错误", 0);
                                        zhifu.setEnabled(true);
                                        return;
                                    }
                                    try {
                                        // On status "200", the "information" field is an object
                                        // holding money and orderNum. On other statuses, it is
                                        // read as a plain message string.
                                        if (baseData.getStatus().equals("200")){
                                            //保存订单
                                            realityMoney = new JSONObject(response)
                                                    .getJSONObject("information").getString("money");
                                            orderNum = new JSONObject(response)
                                                    .getJSONObject("information").getString("orderNum");
                                            // Converts yuan to cents with BigDecimal rather than
                                            // double arithmetic. intValue drops any fraction, so
                                            // "12.345" gives 1234.5 and then 1234.
                                            BigDecimal bd1 = new BigDecimal(realityMoney);
                                            BigDecimal bd2 = new BigDecimal("100");
                                            BigDecimal sum = bd1.multiply(bd2);
                                            int intValue =sum.intValue();
                                            wxqian = String.valueOf(intValue);
                                            // The button stays disabled here; initDatawx
                                            // re-enables it after the request is sent to WeChat,
                                            // or on failure.
                                            initDatawx();
                                        }else{
                                            String message = new JSONObject(response).getString("information");
                                            MyToast.show(getApplicationContext(), message, Toast.LENGTH_SHORT);
                                            zhifu.setEnabled(true);
                                        }
                                    } catch (JSONException e) {
                                        // A malformed reply re-enables the button so the user can
                                        // retry.
                                        e.printStackTrace();
                                        zhifu.setEnabled(true);
                                    }
                                }
                            });
                } else {
                //支付宝支付
                tijiaodingdan.setPayMethod("alipay");
                Gson gson = new Gson();
                String json = gson.toJson(tijiaodingdan);
                LogUtils.i(json);
                multipleStatusView.showLoading();
                OkHttpUtils.postString()
                        .url(ApiManager.SaveOrderInfo)
                        .content(json)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                multipleStatusView.hideLoading();
                                MyToast.show(Shophunhezhifu.this, e.getMessage(), Toast.LENGTH_SHORT);
                                zhifu.setEnabled(true);
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                LogUtils.i(response);
                                multipleStatusView.hideLoading();
                                BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                                if (baseData == null) {
                                    MyToast.show(getApplicationContext(),"数据解析错误", 0);
                                    zhifu.setEnabled(true);
                                    return;
                                }
                                try {
                                    if (baseData.getStatus().equals("200")) {
                                        //保存订单
                                        realityMoney = new JSONObject(response)
                                                .getJSONObject("information").getString("money");
                                        orderNum = new JSONObject(response)
                                                .getJSONObject("information").getString("orderNum");
                                        // The Alipay endpoint receives the server-returned amount
                                        // unchanged, in yuan, whereas the WeChat path sends cents.
                                        initDatazfb();
                                    } else {
                                        String message = new JSONObject(response).getString("information");
                                        MyToast.show(getApplicationContext(), message, Toast.LENGTH_SHORT);
                                        zhifu.setEnabled(true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    zhifu.setEnabled(true);
                                }

                            }
                        });
            }
            }
        });
        }


    private void initView() {
        // The back arrow in the title bar closes the activity without saving anything.
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asks the server to sign an Alipay order for orderNum and realityMoney, then passes the
     * returned order string to the Alipay SDK. Transport errors, non-200 replies and unparsable
     * replies all go through onExcption, which hides loading, shows the message and re-enables the
     * button.
     */
    private void initDatazfb() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.Alipay)
                .addParams("orderNumber", orderNum)
                .addParams("realityMoney", realityMoney)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("200".equals(jsonObject.getString("status"))) {
                                // Here "information" is the signed order string, passed straight
                                // to PayTask.
                                onSuccess(jsonObject.getString("information").toString());
                            } else {
                                onExcption(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }

                    }

                    public void onExcption(String msg) {
                        multipleStatusView.hideLoading();
                        MyToast.show(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                        zhifu.setEnabled(true);
                    }

                    public void onSuccess(String str) throws JSONException {
                        multipleStatusView.hideLoading();
                        // Without the Alipay app installed, no payment is started and the button
                        // is enabled again.
                        if (CommonUtils.checkAliPayInstalled(getApplicationContext())) {
                            final String orderInfo = str;   // 订单信息
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow finishes, so it runs on
                                    // this worker thread. The result map is posted to mHandler so
                                    // that the UI is updated on the main thread.
                                    PayTask alipay = new PayTask(Shophunhezhifu.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            MyToast.show(getApplicationContext(), "手机未安装支付宝客户端", 0);
                            zhifu.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Requests WeChat prepay parameters for orderNum with the amount in cents (wxqian). It stores
     * them in fields, then opens WeChat through genPayReq.
     */
    private void initDatawx() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.WxPay)
                .addParams("orderNumber", orderNum)
                .addParams("realityMoney", wxqian)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("200".equals(jsonObject.getString("status"))) {
                                // All four fields must be present; if any is missing, a
                                // JSONException ends the flow in onExcption with the button
                                // enabled again.
                                sign = jsonObject.getJSONObject("information").getString("sign");
                                prepay_id = jsonObject.getJSONObject("information").getString("prepayid");
                                timeStamp = jsonObject.getJSONObject("information").getString("timestamp");
                                nonceStr = jsonObject.getJSONObject("information").getString("noncestr");
                                onSuccess("");
                            } else {
                                onExcption(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }

                    }

                    public void onExcption(String msg) {
                        multipleStatusView.hideLoading();
                        MyToast.show(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                        zhifu.setEnabled(true);
                    }

                    public void onSuccess(String str) throws JSONException {
                        multipleStatusView.hideLoading();
                        //保存必要信息
                        SharedPreferencesUtil.setZfnum(getApplicationContext(), orderNum);
                        SharedPreferencesUtil.setZfmoney(getApplicationContext(), realityMoney);
                        SharedPreferencesUtil.setZffs(getApplicationContext(), "sss");
                        genPayReq();
                        zhifu.setEnabled(true);
                    }
                });
    }
    /**
     * Fills the shared PayReq from the prepay reply, using the fixed package value "Sign=WXPay",
     * then registers the app id and sends the request.
     */
    private void genPayReq() {
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        msgApi.registerApp("YOUR_WX_APP_ID");
        msgApi.sendReq(req);
    }
    /**
     * Created by a field initializer while the activity is constructed on the main thread, and
     * with the no-argument constructor, so handleMessage runs on the main thread and may touch
     * views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        setResult(100);
                        zhifu.setEnabled(true);
                        finish();
                        MyToast.show(getApplicationContext(), "支付成功", 0);
                        EventBus.getDefault().post("","gengxingwc1");
                        EventBus.getDefault().post("","gerenxx");
                    } else {
                        zhifu.setEnabled(true);
                        if (TextUtils.equals(resultStatus, "8000")) {
                            MyToast.show(getApplicationContext(), "支付结果确认中", 0);
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            MyToast.show(getApplicationContext(), "支付失败", 0);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
