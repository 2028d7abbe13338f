/*
 * Runs a balance recharge screen: the payment method comes from the "fangshi" intent extra, the
 * user types an amount, and tapping the pay button posts a recharge order to RechargeBalance. The
 * server's order number and amount are kept in fields, then a second request asks the WeChat,
 * Alipay or UnionPay endpoint for payment parameters and hands them to that SDK. The fields
 * orderNum, realityMoney, wxqian and yinlianzf are written by the first response and read by
 * initDatawx, initDatazfb and initYinlian, so those must only run after it. Alipay results come
 * back through mHandler1 and UnionPay results through onActivityResult, and both success paths
 * post "gerenxx" and open MainTabActivity with flag 3.
 */
package com.braberel.njk.view.mexiangguan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.utils.Chongzhi;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.calbenor.util.PayResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class Mechongzhizhifu extends BaseActivity {
    private Context mContext = null;
    private int mGoodsIdx = 0;
    private ProgressDialog mLoadingDialog = null;

    /**
     * WeChat API handle created in onCreate; genPayReq registers the app on it and sends req
     * through it.
     */
    private IWXAPI msgApi;
    /**
     * Single PayReq reused for the WeChat request; genPayReq overwrites every field it sends.
     */
    PayReq req;

    //微信全局变量
    private String sign;
    /**
     * sign, prepay_id, timeStamp and nonceStr are copied from the WxPay response's "information"
     * object and read only by genPayReq.
     */
    private String prepay_id;
    private String timeStamp;
    private String nonceStr;

    private Chongzhi Chongzhi;
    /**
     * Payment method from the intent: "wx" selects WeChat, "zfb" selects Alipay, and any other
     * value selects bank card (UnionPay). initTitleBar calls equals on it, so the extra must be
     * present.
     */
    private String fangshi;
    /**
     * Order number returned by RechargeBalance and passed as "orderNumber" to every payment
     * endpoint.
     */
    private String orderNum;

    /**
     * Server's order amount as text; Alipay receives it unchanged, while the WeChat and UnionPay
     * paths turn it into cents.
     */
    private String realityMoney;
    public static final String LOG_TAG = "PayDemo";
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;
    /**
     * Message code that the Alipay worker thread sends to mHandler1.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private Handler mHandler = null;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_fangshi)
    TextView tv_fangshi;
    @BindView(R.id.zhifu)
    TextView zhifu;
    @BindView(R.id.et_money)
    EditText et_money;

    /**
     * Mode string passed with every UnionPay transaction number to doStartUnionPayPlugin.
     */
    private final String mMode = "00";
    /**
     * WeChat amount in cents as text, e.g. "1250" for an order of 12.5.
     */
    private String wxqian;
    /**
     * UnionPay amount in cents, sent as text by initYinlian.
     */
    int yinlianzf;
    /**
     * Gets the Alipay result on the thread that built the activity, because payV2 blocks and runs
     * on a worker thread in initDatazfb. Only the Alipay path re-enables the pay button here, in
     * every outcome.
     */
    private Handler mHandler1 = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Result code 100 reaches a caller that started this screen for a result.
                        setResult(100);
                        zhifu.setEnabled(true);
                        // Notifies subscribers listening on the "gerenxx" tag; the payload is an
                        // empty string.
                        EventBus.getDefault().post("", "gerenxx");
                        // Flag 3 is passed to MainTabActivity, the same as on the UnionPay success
                        // path.
                        Intent intent = new Intent(Mechongzhizhifu.this, MainTabActivity.class);
                        intent.putExtra("flag", 3);
                        startActivity(intent);
                        Toast.makeText(Mechongzhizhifu.this, "支付成功", Toast.LENGTH_SHORT).show();

                    } else {
                        zhifu.setEnabled(true);
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Mechongzhizhifu.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(Mechongzhizhifu.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mechongzhizhifu);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        mContext = this;
        Intent i = getIntent();
        fangshi = i.getStringExtra("fangshi");

        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        req = new PayReq();
        initTitleBar();
        initView();
    }

    /**
     * Sets the title and method label and installs the pay handler, which checks the amount,
     * disables the button and starts the order request for the chosen method.
     */
    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("充值支付");
        if (fangshi.equals("wx")) tv_fangshi.setText("微信");
        else if (fangshi.equals("zfb")) tv_fangshi.setText("支付宝");
        else tv_fangshi.setText("银行卡");
        zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKbTwo();
                // A blank amount makes the tap do nothing.
                if (!et_money.getText().toString().trim().equals("")) {
                    try {
                        // Parse check only: text that is not a number shows the prompt and returns
                        // before the button is disabled.
                        Double.valueOf(et_money.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        MyToast.show(Mechongzhizhifu.this, "请输入充值金额", 0);
                        return;
                    }
                    // Disabled so repeated taps cannot create a second order while this one is in
                    // flight. Success, error and validation-failure branches enable it again.
                    zhifu.setEnabled(false);
                    // The amount must be above zero; 0 or a negative value falls through to the
                    // final else, which prompts and re-enables the button.
                    if (fangshi.equals("wx") && !et_money.getText().toString().equals("") && Double.valueOf(et_money.getText().toString().trim()) > 0) {
                        Chongzhi chongzhi = new Chongzhi();
                        chongzhi.setPayMethod("wx");
                        chongzhi.setRealityMoney(Double.valueOf(et_money.getText().toString().trim()));
                        chongzhi.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                        Gson gson = new Gson();
                        String json = gson.toJson(chongzhi);
                        LogUtils.i(json);
                        // Posts the serialized Chongzhi as a JSON body; the same request is built
                        // for each method and differs only in the payMethod value.
                        OkHttpUtils
                                .postString()
                                .url(ApiManager.RechargeBalance)
                                .content(json)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        MyToast.show(Mechongzhizhifu.this, e.getMessage(), 0);
                                        zhifu.setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                                        if (baseData == null) {
                                            MyToast.show(Mechongzhizhifu.this, "数据解析错误", 0);
                                            return;
                                        }
                                        try {
                                            if (baseData.getStatus().equals("200")) {
                                                // A missing "information", "orderMoney" or
                                                // "orderNumber" throws JSONException, which is
                                                // caught below.
                                                realityMoney = new JSONObject(response).getJSONObject("information").getString("orderMoney");
                                                orderNum = new JSONObject(response).getJSONObject("information").getString("orderNumber");
                                                // Saved only on the WeChat path; genPayReq finishes
                                                // this activity, so these preferences are what is
                                                // left of the order afterwards.
                                                SharedPreferencesUtil.setZfmoney(getApplicationContext(), realityMoney);
                                                SharedPreferencesUtil.setZffs(getApplicationContext(), "cz");
                                                // Converts the server's order amount to cents for
                                                // WeChat, e.g. "12.5" becomes 1250, rounded to the
                                                // nearest cent.
                                                int wx = (int) Math.round(Double.valueOf(realityMoney) * 100);
                                                wxqian = String.valueOf(wx);
                                                initDatawx();
                                            } else {
                                                MyToast.show(Mechongzhizhifu.this, baseData.getMessage(), 0);
                                                zhifu.setEnabled(true);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                });

                    } else if (fangshi.equals("zfb") && !et_money.getText().toString().equals("") && Double.valueOf(et_money.getText().toString().trim()) > 0) {
                        Chongzhi chongzhi = new Chongzhi();
                        chongzhi.setPayMethod("alipay");
                        chongzhi.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                        chongzhi.setRealityMoney(Double.valueOf(et_money.getText().toString().trim()));
                        Gson gson = new Gson();
                        String json = gson.toJson(chongzhi);
                        LogUtils.i(json);
                        OkHttpUtils
                                .postString()
                                .url(ApiManager.RechargeBalance)
                                .content(json)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        MyToast.show(Mechongzhizhifu.this, e.getMessage(), 0);
                                        zhifu.setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                                        if (baseData == null) {
                                            MyToast.show(Mechongzhizhifu.this, "数据解析错误", 0);
                                            return;
                                        }
                                        try {
                                            if (baseData.getStatus().equals("200")) {
                                                realityMoney = new JSONObject(response).getJSONObject("information").getString("orderMoney");
                                                orderNum = new JSONObject(response).getJSONObject("information").getString("orderNumber");
                                                // Runs after orderNum and realityMoney are set,
                                                // because initDatazfb reads both.
                                                initDatazfb();
                                            } else {
                                                MyToast.show(Mechongzhizhifu.this, baseData.getMessage(), 0);
                                                zhifu.setEnabled(true);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                });

                    } else if (!et_money.getText().toString().trim().equals("") && Double.valueOf(et_money.getText().toString().trim()) > 0) {
                        // Bank card limit: 5000 passes, while 5000.01 is rejected with the limit
                        // message and the button is enabled again.
                        if (0 < Double.valueOf(et_money.getText().toString().trim()) && Double.valueOf(et_money.getText().toString().trim()) <= 5000) {
                            Chongzhi chongzhi = new Chongzhi();
                            chongzhi.setPayMethod("unionPay");
                            chongzhi.setRealityMoney(Double.valueOf(et_money.getText().toString().trim()));
                            chongzhi.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                            Gson gson = new Gson();
                            String json = gson.toJson(chongzhi);
                            LogUtils.i(json);
                            OkHttpUtils
                                    .postString()
                                    .url(ApiManager.RechargeBalance)
                                    .content(json)
                                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            MyToast.show(Mechongzhizhifu.this, e.getMessage(), 0);
                                            zhifu.setEnabled(true);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            LogUtils.i(response);
                                            BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                                            if (baseData == null) {
                                                MyToast.show(Mechongzhizhifu.this, "数据解析错误", 0);
                                                return;
                                            }
                                            try {
                                                if (baseData.getStatus().equals("200")) {
                                                    realityMoney = new JSONObject(response).getJSONObject("information").getString("orderMoney");
                                                    orderNum = new JSONObject(response).getJSONObject("information").getString("orderNumber");
                                                    // Same conversion to cents for UnionPay, e.g. "12.5"
                                                    // becomes 1250 after rounding.
                                                    double j = Double.valueOf(realityMoney) * 100;
                                                    yinlianzf = (int) Math.round(j);
                                                    initYinlian();
                                                } else {
                                                    MyToast.show(Mechongzhizhifu.this, baseData.getMessage(), 0);
                                                    zhifu.setEnabled(true);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    });
                        } else {
                            MyToast.show(Mechongzhizhifu.this, "银行卡充值金额不能大于5000", 0);
                            zhifu.setEnabled(true);
                        }
                    } else {
                        MyToast.show(Mechongzhizhifu.this, "请输入充值金额", 0);
                        zhifu.setEnabled(true);
                    }
                }
            }
        });

    }

    ;

    /**
     * Tries the installed UnionPay plugin first; a non-zero return from startPay falls back to the
     * bundled PayActivity. In both cases the result arrives in onActivityResult.
     */
    protected void doStartUnionPayPlugin(String tn, String mode) {
        if (UPPayAssistEx.startPay(this, null, null, tn, mode) != 0)
            UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, mode);
    }


    /**
     * Shows the back arrow; tapping its container closes the screen.
     */
    private void initView() {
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
     * Sends the order number and the amount in cents (e.g. "1250") as form fields. On status "200"
     * the "information" string is the transaction number for the plugin; any other status or a
     * parse error shows a message and re-enables the button.
     */
    private void initYinlian() {
        OkHttpUtils.post().url(ApiManager.UnionPay).addParams("orderNumber", orderNum).addParams("realityMoney", yinlianzf + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject j = new JSONObject(response);
                    if ("200".equals(j.getString("status"))) {
                        onSuccess(j.getString("information").toString());
                    } else {
                        onExcption(j.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            public void onSuccess(String info) throws JSONException {
                // The button is enabled again as soon as the plugin launches, not when payment
                // completes.
                doStartUnionPayPlugin(info, mMode);
                zhifu.setEnabled(true);
            }

            public void onExcption(String err) {
                MyToast.show(Mechongzhizhifu.this, err, 0);
                zhifu.setEnabled(true);
            }
        });
    }

    /**
     * Asks the Alipay endpoint for an order string using the unconverted amount. On status "200",
     * payV2 runs on a new thread because it blocks, and its result goes to mHandler1, which
     * re-enables the button.
     */
    private void initDatazfb() {
        OkHttpUtils.post().url(ApiManager.Alipay).addParams("orderNumber", orderNum).addParams("realityMoney", realityMoney).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject j = new JSONObject(response);
                    if ("200".equals(j.getString("status"))) {
                        onSuccess(j.getString("information").toString());
                    } else {
                        onExcption(j.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            public void onSuccess(final String orderInfo) throws JSONException {

                Runnable payRunnable = new Runnable() {
                    @Override

                    public void run() {
                        PayTask alipay = new PayTask(Mechongzhizhifu.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler1.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            public void onExcption(String err) {
                MyToast.show(Mechongzhizhifu.this, err, 0);
                zhifu.setEnabled(true);
            }
        });
    }

    /**
     * Sends the amount in cents from wxqian. On status "200" it stores sign, prepayid, timestamp
     * and noncestr from "information" and calls genPayReq; any failure shows a message and
     * re-enables the button.
     */
    private void initDatawx() {
        OkHttpUtils.post().url(ApiManager.WxPay).addParams("orderNumber", orderNum).addParams("realityMoney", wxqian).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject j = new JSONObject(response);
                    if ("200".equals(j.getString("status"))) {
                        sign = j.getJSONObject("information").getString("sign");
                        prepay_id = j.getJSONObject("information").getString("prepayid");
                        timeStamp = j.getJSONObject("information").getString("timestamp");
                        nonceStr = j.getJSONObject("information").getString("noncestr");
                        onSuccess("");
                    } else {
                        onExcption(j.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            public void onSuccess(String info) throws JSONException {
                genPayReq();
                zhifu.setEnabled(true);
            }

            public void onExcption(String err) {
                MyToast.show(Mechongzhizhifu.this, err, 0);
                zhifu.setEnabled(true);
            }
        });
    }

    /**
     * Fills req from the stored WeChat fields with the fixed package "Sign=WXPay", registers the
     * app id, sends the request and then finishes this activity, so the WeChat result is not
     * handled here.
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
        finish();
    }

    /**
     * Handles the UnionPay result. Null data returns without a toast; "pay_result" is compared
     * ignoring case, and any value other than success, fail or cancel shows the empty message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("银联回调");
        if (data == null) {
            return;
        }
        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        LogUtils.e("银联回调1" + str);
        // Success follows the same steps as the Alipay success path: post "gerenxx" and open
        // MainTabActivity with flag 3.
        if (str.equalsIgnoreCase("success")) {
            EventBus.getDefault().post("", "gerenxx");
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.putExtra("flag", 3);
            startActivity(intent);
            msg = "网银充值成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "网银充值失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "取消了网银充值";
        }
        MyToast.show(this, msg, 0);
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view has a window
     * token; otherwise it does nothing.
     */
    private void hintKbTwo() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
