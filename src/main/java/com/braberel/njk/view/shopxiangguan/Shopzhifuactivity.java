/*
 * Runs an order confirmation screen: it loads the order's address, product lines, coupon count and
 * balance, lets the user pick an address, a coupon and one of four pay types, then saves the order
 * and starts payment. onCreate calls initTitleBar to find views and wire the submit button, then
 * initData1. That response fills shared fields and itemArray and posts message 2 to mHandler,
 * which fills the header and calls initView to build the coupon row and product list. On a
 * successful save the pay type leads to initDatazfb, initDatawx or direct navigation, and the
 * "shuaxindizhi" event reloads through initData1.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.bean.NewAddress;
import com.braberel.njk.bean.Newdingdan;
import com.braberel.njk.bean.Shopcarbean;
import com.braberel.njk.bean.Tijiaodingdan;
import com.braberel.njk.bean.YhjBean;
import com.braberel.njk.view.widget.GlideRoundTransform;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.calbenor.util.MD5;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.calbenor.util.ToolPhone;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.calbenor.util.PayResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import shared.kit.base.ui.view.util.ViewUtils;

public class Shopzhifuactivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.status_bar)
    View statusBar;
    /**
     * tv_bottom_add_order is the submit button. It is disabled while a save is in flight and
     * enabled again by the response branches, by the Alipay result in mHandler, or by the 4-second
     * timer in the submit handler.
     */
    private TextView tv_bottom_add_order, zixundianhua;
    private TextView bottom_money_tv;
    private TextView tv_zxdh;
    private LinearLayout address;
    /**
     * Filled by initData1 from the VerifyOrderInfo response and null until then. MONEY is the
     * product total before any coupon, balance is parsed as a double on submit, and count is
     * compared with "0" in initView.
     */
    private String ADDRESS, NAME, PHONE, CITY, MONEY, count, balance, ADDRESS_ID, ZIXUN;
    private String ZHMONEY;
    private TextView name, phone, address_tv;
    private ScrollView scrollView;
    private EditText beizhuxinxi;
    private TextView youhuijuan_tv;
    private LinearLayout youhuijuan_ll;
    private RelativeLayout zhifubao_rl, weixin_rl, rl_weixinzhifu, rl_yue;
    /**
     * The order of this list is the pay type index. Entry i is the check icon for the row wired
     * with RlClickListener(i), and that index becomes payType.
     */
    private ArrayList<ImageView> right_iv_list = new ArrayList<ImageView>();
    @BindView(R.id.youhuijuan_num)
    TextView youhuijuan_num;
    private TextView order_num;
    private ListView listView;
    private TextView tv_spjiage;
    private TextView tv_spnum;
    private ItemLVAdapter adapter;
    private ArrayList<YhjBean> itemListArray = new ArrayList<YhjBean>();
    private YhjBean yhjEntity;
    /**
     * Submission is refused while this is empty or the text "null". It is set from the server in
     * initData1 and from the address picker in onActivityResult.
     */
    private String addressId;
    private NewAddress entity = null;
    private HashMap<Integer, ArrayList<Newdingdan>> map;
    /**
     * PaySuccess parses this field as its JSON input, not the params it is executed with.
     */
    private String json = "";
    private double pmoney;
    /**
     * Replaced as a whole on each load by initData1. The submit loop, initView and both adapters
     * read only the first element of each item's getProductRemarkEntities().
     */
    private ArrayList<Shopcarbean> itemArray = new ArrayList<>();
    private String youhuijine = "0";
    private String wxx = "";
    /**
     * Sent as couponId on submit. It stays "0" until a coupon is picked, and RlClickListener puts
     * "0" back when pay type 1 is chosen.
     */
    private String yhjid = "0";
    private String orderInfoId;
    private Tijiaodingdan.productEntities xianxi = new Tijiaodingdan.productEntities();
    private String orderNumber;
    /**
     * This Handler is created with no Looper argument while the activity is being constructed, so
     * handleMessage runs on the main thread. That is what lets the Alipay result, which payV2
     * returns on a worker thread, update views and start activities here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    tv_bottom_add_order.setEnabled(true);
                    // PayResult wraps the raw result map that payV2 returned and that the worker
                    // thread put into msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Result code 100 is set before finish() so the activity that started this
                        // one receives it.
                        setResult(100);
                        tv_bottom_add_order.setEnabled(true);
                        // Both events carry an empty payload and reach subscribers by tag alone.
                        EventBus.getDefault().post("", "gengxingwc1");
                        EventBus.getDefault().post("", "gerenxx");
                        startActivity(new Intent(getApplicationContext(), Shopzhifuchenggong.class).putExtra("realityMoney", realityMoney)
                                .putExtra("orderNum", orderNum));
                        finish();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Shopzhifuactivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                    .show();
                            tv_bottom_add_order.setEnabled(true);
                        } else {
                            // 其他值判断为支付失败
                            tv_bottom_add_order.setEnabled(true);
                            Toast.makeText(Shopzhifuactivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // This post runs after every outcome, so a successful payment posts "gerenxx"
                    // twice.
                    EventBus.getDefault().post("", "gerenxx");
                    break;
                }
                // Message 2 is sent by initData1's onSuccess once the shared fields and itemArray
                // are filled.
                case 2:
                    zixundianhua.setText(SharedPreferencesUtil.getKphone(getApplicationContext()));
                    // When the server sends a JSON null, org.json's getString returns the text
                    // "null". That text is the signal for having no default address, so the prompt
                    // view is shown in place of the address block.
                    if (NAME.equals("null")) {
                        ll_dzyc.setVisibility(View.GONE);
                        tv_dzts.setVisibility(View.VISIBLE);
                        LogUtils.e("走过这");
                    } else {
                        ll_dzyc.setVisibility(View.VISIBLE);
                        tv_dzts.setVisibility(View.GONE);
                        name.setText("收货人:" + NAME);
                        phone.setText(PHONE);
                        address_tv.setText("地址:" + ADDRESS);
                        LogUtils.e("走过这1");
                    }
                    // Both totals start at MONEY. Only bottom_money_tv changes when a coupon is
                    // applied, which is why the submit handler reads it as realityMoney and reads
                    // tv_zonge as payMoney.
                    bottom_money_tv.setText("￥" + MONEY);
                    tv_zonge.setText("￥" + MONEY);
                    tv_yuenum.setText("可用余额" + balance + "元");
                    // initView runs again on every reload, so it rebinds listeners and builds a
                    // new adapter each time.
                    initView();
                    break;
            }
        }
    };
    private String dmoney = "0.00";
    /**
     * Formats amounts to exactly two decimals, so 80 becomes "80.00" and 7.5 becomes "7.50".
     * tmoney and the discounted total are formatted with it.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private String tmoney;
    private String nonceStr;
    private String prepay_id;
    private String timeStamp;
    private IWXAPI msgApi;
    /**
     * wxqian holds the payable amount in hundredths of the currency unit, as a string. It is set
     * in the submit response just before initDatawx sends it as "realityMoney".
     */
    private String wxqian;
    private String orderNum;
    private String sign;
    private String appId;
    /**
     * Taken from the WxPay response and appended as the final "key=" pair by genAppSign.
     */
    private String key;
    private String ORDER_NUMBER, realityMoney;
    /**
     * The message code that both Alipay worker threads use for their result, and that mHandler's
     * first case handles.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;
    @BindView(R.id.tv_dzts)
    TextView tv_dzts;
    @BindView(R.id.ll_dzyc)
    LinearLayout ll_dzyc;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_zonge)
    TextView tv_zonge;
    @BindView(R.id.tv_yuenum)
    TextView tv_yuenum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopzhifu);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The false argument turns off signature checking when the WeChat API object is created.
        // The same msgApi is later used by genPayReq.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // A single PayReq is created here and reused, and genPayReq overwrites all its fields
        // before each send.
        req = new PayReq();
        orderInfoId = getIntent().getStringExtra("orderInfoId");
        orderNumber = getIntent().getStringExtra("orderNumber");
        initStatusBar(statusBar);
        initTitleBar();
        // initData1 runs last because its response reaches mHandler, which writes to views found
        // in initTitleBar and bound by ButterKnife.
        initData1();
    }

    /**
     * Besides the title bar, this finds the order views, wires the four pay type rows and the
     * address row, and installs the submit handler. It must run before initData1's result arrives.
     */
    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("确认订单");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_bottom_add_order = findViewById(R.id.tv_bottom_add_order);
        zixundianhua = findViewById(R.id.zixundianhua);
        zixundianhua.setOnClickListener(this);
        bottom_money_tv = findViewById(R.id.tv_all_money);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        address_tv = findViewById(R.id.tv_address);
        address = findViewById(R.id.address);
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current addressId goes to the picker as "id". The picker returns under
                // request code 100 with result code 10, which onActivityResult handles.
                Intent intent = new Intent(Shopzhifuactivity.this, Shopshdizhi.class).putExtra("id", addressId);
                startActivityForResult(intent, 100);
            }
        });
        // A missing "money" extra gives 0, which df turns into "0.00" for tmoney.
        pmoney = getIntent().getDoubleExtra("money", 0);
        tmoney = df.format(pmoney);
        zhifubao_rl = findViewById(R.id.rl_zhifubao);
        weixin_rl = findViewById(R.id.rl_weixin);
        rl_weixinzhifu = (RelativeLayout) findViewById(R.id.rl_weixinzhifu);
        rl_yue = (RelativeLayout) findViewById(R.id.rl_yue);
        // The rl_weixinzhifu row (pay type 2, sent as "wx") is made visible in code, whatever the
        // layout says.
        rl_weixinzhifu.setVisibility(View.VISIBLE);
        zhifubao_rl.setOnClickListener(new RlClickListener(0));
        weixin_rl.setOnClickListener(new RlClickListener(1));
        rl_weixinzhifu.setOnClickListener(new RlClickListener(2));
        rl_yue.setOnClickListener(new RlClickListener(3));
        right_iv_list.add((ImageView) findViewById(R.id.iv_zhifubao_right));
        right_iv_list.add((ImageView) findViewById(R.id.iv_weixin_right));
        right_iv_list.add((ImageView) findViewById(R.id.iv_weixinzhifu_right));
        right_iv_list.add((ImageView) findViewById(R.id.iv_yue_right));
        youhuijuan_ll = findViewById(R.id.youhuijuan_ll);
        youhuijuan_tv = findViewById(R.id.youhuijuan_tv);
        // The submit handler checks the address and pay type, builds a Tijiaodingdan from the
        // screen and itemArray, and posts it to SaveOrderInfo. The response then decides which
        // payment step runs.
        tv_bottom_add_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Tijiaodingdan tjin = new Tijiaodingdan();
                // "null" is checked as text because initData1 copies a JSON null addressId as the
                // string "null".
                if (TextUtils.isEmpty(addressId) || addressId.equals("null")) {
                    MyToast.show(Shopzhifuactivity.this, "请选择收货地址", 0);
                } else {
                    if (payType == -1) {
                        MyToast.show(Shopzhifuactivity.this, "请选择支付方式", 0);
                    } else {
                        // replace is the payable total after any coupon with the "￥" removed, so
                        // "￥80.00" becomes "80.00". replace2 is the total before the coupon, read
                        // from tv_zonge.
                        String replace = bottom_money_tv.getText().toString().replace("￥", "").trim();
                        String replace2 = tv_zonge.getText().toString().replace("￥", "").trim();
                        // The button is disabled before the request is built, so a second tap
                        // cannot post another save while this one is pending.
                        tv_bottom_add_order.setEnabled(false);
                        tjin.setOrderInfoId(orderInfoId);
                        tjin.setOrderNumber(orderNumber);
                        tjin.setRealityMoney(replace);
                        tjin.setPayMoney(replace2);
                        // The labels carry a prefix that ends in a colon, and the text after the
                        // first colon is kept, so "地址:X" gives "X". If the text has no colon,
                        // indexOf gives -1, the substring starts at 0 and the whole text is sent.
                        tjin.setUserAddress(address_tv.getText().toString().trim().substring(address_tv.getText().toString().trim().indexOf(":") + 1));
                        tjin.setUserName(name.getText().toString().trim().substring(name.getText().toString().trim().indexOf(":") + 1));
                        tjin.setUserPhone(phone.getText().toString().trim());
                        tjin.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                        tjin.setOrderExplain(beizhuxinxi.getText().toString().trim());
                        tjin.setCouponId(yhjid);
                        tjin.setAddressId(addressId);

                        // Each cart item becomes one productEntities entry, filled only from its
                        // first remark entity.
                        for (int i = 0; i < itemArray.size(); i++) {
                            // This loop variable hides the xianxi field, so every line gets a
                            // fresh object.
                            Tijiaodingdan.productEntities xianxi = new Tijiaodingdan.productEntities();
                            xianxi.setProductName(itemArray.get(i).getProductName());
                            xianxi.setProductRemark(itemArray.get(i).getProductRemarkEntities().get(0).getRemark());
                            xianxi.setPrice(itemArray.get(i).getProductRemarkEntities().get(0).getPrice());
                            xianxi.setNumber(itemArray.get(i).getProductRemarkEntities().get(0).getCartBuyNum() + "");
                            xianxi.setImgUrl(itemArray.get(i).getProductRemarkEntities().get(0).getImg());
                            xianxi.setProductId(itemArray.get(i).getProductId());
                            xianxi.setThresholdId(itemArray.get(i).getProductRemarkEntities().get(0).getThresholdId() + "");
                            // A non-empty activeExplain picks one description, tried in this
                            // order: share-bill gift, gift, give item, share-bill coupon, coupon,
                            // trade-in offer, and last the threshold's active name.
                            if (itemArray.get(i).getProductRemarkEntities().get(0).getActiveExplain() != null && !itemArray.get(i).getProductRemarkEntities().get(0).getActiveExplain().equals("")) {
                                if (itemArray.get(i).getProductRemarkEntities().get(0).getShareBillBuyGiveModel() != null) {
                                    xianxi.setActiveExplain(itemArray.get(i).getProductName() + itemArray.get(i).getProductRemarkEntities().get(0).getShareBillBuyGiveModel().getRemark() + "x" + itemArray.get(i).getProductRemarkEntities().get(0).getShareBillBuyGiveModel()
                                            .getCountGiveNum());
                                } else if (itemArray.get(i).getProductRemarkEntities().get(0).getBuyGiveModel() != null) {
                                    xianxi.setActiveExplain(itemArray.get(i).getProductName() + itemArray.get(i).getProductRemarkEntities().get(0).getBuyGiveModel().getRemark() + "x" + itemArray.get(i).getProductRemarkEntities().get(0).getBuyGiveModel()
                                            .getCountGiveNum());
                                } else if (itemArray.get(i).getProductRemarkEntities().get(0).getGiveEntity() != null) {
                                    xianxi.setActiveExplain(itemArray.get(i).getProductRemarkEntities().get(0).getGiveEntity().getGiveName());
                                } else if (itemArray.get(i).getProductRemarkEntities().get(0).getShareBillCouponEntity() != null) {
                                    xianxi.setActiveExplain(itemArray.get(i).getProductRemarkEntities().get(0).getShareBillCouponEntity().getCouponExplain());
                                } else if (itemArray.get(i).getProductRemarkEntities().get(0).getCouponEntity() != null) {
                                    xianxi.setActiveExplain(itemArray.get(i).getProductRemarkEntities().get(0).getCouponEntity().getCouponExplain());
                                } else if (itemArray.get(i).getProductRemarkEntities().get(0).getTradActiveModel() != null) {
                                    // A trade-in reads as product name, then thresholdTwo, "元换购",
                                    // thresholdThree and "件". For example, name A with 9.9 and 1
                                    // gives "A9.9元换购1件".
                                    xianxi.setActiveExplain("" + itemArray.get(i).getProductRemarkEntities().get(0).getTradActiveModel().getProductName() + itemArray.get(i).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getThresholdTwo() + "元换购" + itemArray.get(i)
                                            .getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getThresholdThree() + "件");
                                } else if (itemArray.get(i).getProductRemarkEntities().get(0).getProductActiveThresholdEntity() != null) {
                                    xianxi.setActiveExplain(itemArray.get(i).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getActiveName());
                                }
                            } else {
                                xianxi.setActiveExplain("");
                            }
                            // activeId is the threshold entity's activeTypeId as text, or "0" when
                            // the line has no threshold entity.
                            if (itemArray.get(i).getProductRemarkEntities().get(0).getProductActiveThresholdEntity() != null) {
                                xianxi.setActiveId(itemArray.get(i).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getActiveTypeId() + "");
                            } else {
                                xianxi.setActiveId("0");
                            }
                            xianxi.setRemarkId(itemArray.get(i).getProductRemarkEntities().get(0).getRemarkId());
                            if (itemArray.get(i).getProductRemarkEntities().get(0).getProductActiveThresholdEntity() != null && itemArray.get(i).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getActiveName().length() > 0) {
                                xianxi.setActiveTypeName(itemArray.get(i).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getActiveName());
                            }
                            // countNum adds the gift count to the bought count. Share-bill lines
                            // (getShareBill() == 1) use the share-bill gift model and others (==
                            // 0) use the plain one. With numeric getters, 2 bought plus 1 given is
                            // summed before the "" append and gives "3". A shareBill value other
                            // than 0 or 1 leaves countNum unset.
                            if (itemArray.get(i).getProductRemarkEntities().get(0).getShareBill() == 0) {
                                if (itemArray.get(i).getProductRemarkEntities().get(0).getBuyGiveModel() != null) {
                                    xianxi.setCountNum(itemArray.get(i).getProductRemarkEntities().get(0).getCartBuyNum() + itemArray.get(i).getProductRemarkEntities().get(0).getBuyGiveModel().getCountGiveNum() + "");
                                } else {
                                    xianxi.setCountNum(itemArray.get(i).getProductRemarkEntities().get(0).getCartBuyNum() + "");
                                }
                            } else if (itemArray.get(i).getProductRemarkEntities().get(0).getShareBill() == 1) {
                                if (itemArray.get(i).getProductRemarkEntities().get(0).getShareBillBuyGiveModel() != null) {
                                    xianxi.setCountNum(itemArray.get(i).getProductRemarkEntities().get(0).getCartBuyNum() + itemArray.get(i).getProductRemarkEntities().get(0).getShareBillBuyGiveModel().getCountGiveNum() + "");
                                } else {
                                    xianxi.setCountNum(itemArray.get(i).getProductRemarkEntities().get(0).getCartBuyNum() + "");
                                }


                            }

                            tjin.getProductEntities().add(xianxi);
                        }
                        // Pay type to payMethod: 0 is "alipay", 1 is "xx", 2 is "wx", and 3 is
                        // "balance" or a split. Every type except a full balance payment sends
                        // payBalance "0".
                        if (payType == 0) {
                            tjin.setPayMethod("alipay");
                            tjin.setPayBalance("0");
                        } else if (payType == 2) {
                            tjin.setPayMethod("wx");
                            tjin.setPayBalance("0");
                        } else if (payType == 1) {
                            tjin.setPayMethod("xx");
                            tjin.setPayBalance("0");
                        } else if (payType == 3) {
                            // For example, a balance of 100 against 80 pays everything from
                            // balance, so payBalance is "80". A balance of 50 against 80 sends the
                            // order to the split-payment screen. A balance of 0 stops with a
                            // toast.
                            if (Double.valueOf(balance) >= Double.valueOf(replace)) {
                                tjin.setPayMethod("balance");
                                tjin.setPayBalance(replace);
                            } else {
                                // For the split case, tjin goes to Shophunhezhifu as the "data"
                                // extra with an empty payMethod and the whole balance. The order
                                // is not posted here, so that screen finishes the process. Passing
                                // it through putExtra requires Tijiaodingdan to be Serializable or
                                // Parcelable.
                                if (Double.valueOf(balance) < Double.valueOf(replace) && Double.valueOf(balance) > 0) {
                                    tjin.setPayMethod("");
                                    tjin.setPayBalance(balance);
                                    startActivity(new Intent(Shopzhifuactivity.this, Shophunhezhifu.class).putExtra("data", tjin));
                                    tv_bottom_add_order.setEnabled(true);
                                    return;
                                } else if (Double.valueOf(balance) == 0) {
                                    tv_bottom_add_order.setEnabled(true);
                                    MyToast.show(Shopzhifuactivity.this, "余额不足,请更换其它支付方式", 0);
                                    return;
                                }
                            }

                        }
                        // This timer enables the button again after 4000 ms whatever happens to
                        // the request. It is the only thing that does so after a network error,
                        // because onError leaves the button disabled.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_bottom_add_order.setEnabled(true);
                            }
                        }, 4000);

                        // The whole Tijiaodingdan, product lines included, is sent as the JSON
                        // body with a UTF-8 JSON media type.
                        String json = new Gson().toJson(tjin);
                        LogUtils.i(json);
                        multipleStatusView.showLoading();
                        OkHttpUtils.postString().url(ApiManager.SaveOrderInfo).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new com.zhy.http.okhttp.callback.StringCallback
                                () {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                multipleStatusView.hideLoading();
                                MyToast.show(Shopzhifuactivity.this,e.getMessage(),0);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                multipleStatusView.hideLoading();
                                // The status is read through BaseData. The fields needed later are
                                // then read again from the raw response with org.json.
                                BaseData fromJson = GsonUtils.fromJson(response, BaseData.class);
                                if (fromJson == null) {
                                    tv_bottom_add_order.setEnabled(true);
                                    MyToast.show(Shopzhifuactivity.this, "数据解析错误", 0);
                                    return;
                                }
                                try {
                                    if (fromJson.getStatus().equals("200")) {
                                        // realityMoney and orderNum from the saved order become
                                        // fields. Both payment requests and the success screen use
                                        // them, not the amounts shown on screen.
                                        realityMoney = new JSONObject(response).getJSONObject("information").getString("realityMoney");
                                        orderNum = new JSONObject(response).getJSONObject("information").getString("orderNum");
                                        if (payType == 0) {
                                            initDatazfb();
                                        } else if (payType == 2) {
                                            // BigDecimal converts the amount to hundredths without
                                            // double rounding, so "19.90" becomes 1990. intValue
                                            // drops any remaining fraction, so "0.005" becomes
                                            // 0.500 and then 0.
                                            BigDecimal a1 = new BigDecimal(realityMoney);
                                            BigDecimal multiply = a1.multiply(new BigDecimal("100"));
                                            int totalFee = multiply.intValue();
                                            wxqian = String.valueOf(totalFee);
                                            initDatawx();
                                        } else if (payType == 1) {
                                            // Pay type 1 starts no payment in the app. It shows
                                            // the customer-service notice, tells subscribers to
                                            // refresh, and goes back to MainTabActivity.
                                            tv_bottom_add_order.setEnabled(true);
                                            MyToast.show(Shopzhifuactivity.this, "稍后客服会与您联系沟通付款事宜", 0);
                                            EventBus.getDefault().post("", "gengxingwc1");
                                            startActivity(new Intent(getApplicationContext(), MainTabActivity.class));
                                            finish();
                                        } else if (payType == 3) {
                                            // A full balance payment needs no further step here
                                            // and goes straight to the success screen with the
                                            // server's amount and order number.
                                            tv_bottom_add_order.setEnabled(true);
                                            startActivity(new Intent(getApplicationContext(), Shopzhifuchenggong.class).putExtra("realityMoney", realityMoney)
                                                    .putExtra("orderNum", orderNum));
                                            EventBus.getDefault().post("", "gengxingwc1");
                                            finish();
                                        }
                                    } else {
                                        tv_bottom_add_order.setEnabled(true);
                                        // On a non-200 status, "information" is read as a string
                                        // and shown as the error text.
                                        String information = new JSONObject(response).getString("information");
                                        MyToast.show(getApplicationContext(), information, 0);
                                    }
                                } catch (JSONException e) {
                                    // A malformed body turns the button back on and prints the
                                    // stack trace without telling the user.
                                    tv_bottom_add_order.setEnabled(true);
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Asks the WxPay endpoint to prepare a WeChat payment for orderNum and the amount in wxqian.
     * It stores the returned signing fields, then hands them to genPayReq. Any failure hides the
     * loading view and shows a toast.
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
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 响应中含签名密钥，不写入日志
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("200".equals(jsonObject.getString("status"))) {
                                // Each of these getString calls throws if its key is missing, and
                                // that is caught below as a general failure.
                                sign = jsonObject.getJSONObject("information").getString("sign");
                                prepay_id = jsonObject.getJSONObject("information").getString("prepayid");
                                timeStamp = jsonObject.getJSONObject("information").getString("timestamp");
                                nonceStr = jsonObject.getJSONObject("information").getString("noncestr");
                                appId = jsonObject.getJSONObject("information").getString("appid");
                                key = jsonObject.getJSONObject("information").getString("key");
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
                    }

                    // The order number, the amount and a fixed marker are saved through
                    // SharedPreferencesUtil before WeChat opens, so they remain after this
                    // activity is left.
                    public void onSuccess(String result) throws JSONException {
                        multipleStatusView.hideLoading();
                        tv_bottom_add_order.setEnabled(true);
                        SharedPreferencesUtil.setZfnum(getApplicationContext(), orderNum);
                        SharedPreferencesUtil.setZfmoney(getApplicationContext(), realityMoney);
                        SharedPreferencesUtil.setZffs(getApplicationContext(), "sss");
                        genPayReq();
                    }
                });
    }

    PayReq req;
    StringBuffer sb;

    /**
     * Fills the shared PayReq from the server's prepay id, nonce, timestamp and sign. The app and
     * partner ids are fixed strings and the package value is the fixed "Sign=WXPay". The app id is
     * registered before sendReq hands the request to WeChat, and this method does not wait for or
     * receive the outcome.
     */
    private void genPayReq() {
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

    /**
     * Builds "name=value&" for each pair in list order, adds "key=" and the key returned by WxPay,
     * then takes the MD5 digest. For example, pairs (a,1) and (b,2) with key K give
     * "a=1&b=2&key=K". The pairs are not sorted, so the caller's order is the string's order.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(key);

        String appSign =
                MD5.getMessageDigest(sb.toString().getBytes());
        return appSign;
    }

    /**
     * Asks the Alipay endpoint for a signed order string for orderNum and realityMoney. It then
     * runs PayTask on its own thread, and the result comes back to mHandler under SDK_PAY_FLAG.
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
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("200".equals(jsonObject.getString("status"))) {
                                // The "information" value is the order string that goes unchanged
                                // to payV2.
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
                    }

                    public void onSuccess(final String orderInfo) {
                        multipleStatusView.hideLoading();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 shows the Alipay screens and blocks until the user
                                // finishes, and passing true asks it to show its loading
                                // indicator. The result map is posted to mHandler because this
                                // thread cannot touch views.
                                PayTask alipay = new PayTask(Shopzhifuactivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    @BindView(R.id.jianmian)
    TextView jianmian;

    /**
     * Sets up the coupon row from count, finds the scroll view, order number, note field and
     * product list, sizes the list to fit its rows, and attaches a new ItemLVAdapter. The submit
     * handler reads beizhuxinxi, which is only assigned here.
     */
    private void initView() {
        // count comes as text from the server. Only exactly "0" counts as no coupons, and then
        // tapping the row shows a toast instead of opening the picker.
        if (!count.equals("0")) {
            youhuijuan_num.setText(count + "张可用");
            youhuijuan_num.setTextColor(Color.parseColor("#fe4a00"));
            youhuijuan_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Shopzhifuactivity.this, Keyongyhq.class).putExtra("orderInfoId", orderInfoId);
                    // Request code 666 pairs with result code 66 in onActivityResult, which
                    // applies the chosen coupon.
                    startActivityForResult(i, 666);
                }
            });
        } else {
            youhuijuan_num.setText("暂无可用");
            youhuijuan_num.setTextColor(Color.parseColor("#999999"));
            youhuijuan_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast toast = Toast.makeText(getApplicationContext(), "暂无优惠券，赶快参加赢取活动吧", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
        scrollView = (ScrollView) findViewById(R.id.scroll);
        order_num = (TextView) findViewById(R.id.tv_order_number);
        beizhuxinxi = (EditText) findViewById(R.id.liuyan);
        listView = (ListView) findViewById(R.id.lv_activity_order_pay);
        // i counts the lines that show the extra trade-in row, using the same three-part test as
        // ItemLVAdapter.getView.
        int i = 0;
        for (int j = 0; j < itemArray.size(); j++) {
            if (itemArray.get(j).getProductRemarkEntities().get(0).getProductActiveThresholdEntity() != null) {
                if (itemArray.get(j).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getActiveTypeId() == 3) {
                    if (itemArray.get(j).getProductRemarkEntities().get(0).getTradActiveModel() != null) {
                        i++;
                    }
                }
            }
        }
        // The list sits inside a ScrollView, so it is given a fixed height of 135dp per line plus
        // 135dp per trade-in row. Two lines with one trade-in give 135 × 3 = 405dp.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewUtils.dp2px(this, 135 * (itemArray.size() + i)));
        listView.setLayoutParams(linearParams);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                        // 外层 ScrollView 继续拦截触摸事件
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning true consumes every touch, so rows get no taps and the list never
                // scrolls by itself. The outer ScrollView scrolls the whole page instead.
                return true;
            }
        });

        adapter = new ItemLVAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && resultCode == 66) {
            String stringExtra = data.getStringExtra("jian");
            String id = data.getStringExtra("ID");
            yhjid = id;
            // The coupon takes its value off MONEY and the result is never below zero. With MONEY
            // "100.00", a "20" coupon shows "80.00" and a "150" coupon shows "0.00".
            double jian = Double.parseDouble(stringExtra);
            double zongjine = Double.parseDouble(MONEY);
            double moneyy = zongjine - jian;
            if (moneyy < 0) {
                moneyy = 0;
            }
            youhuijuan_num.setText("已选择");
            if (jian > 0) {
                ll_discount.setVisibility(View.VISIBLE);
                // jian is a double, so concatenation prints it with a decimal point, and 20 shows
                // as "－￥20.0".
                jianmian.setText("－￥" + jian);
            } else {
                ll_discount.setVisibility(View.GONE);
            }
            // Only the bottom total changes. tv_zonge keeps the pre-coupon figure that the submit
            // handler sends as payMoney.
            bottom_money_tv.setText("￥" + df.format(moneyy));
        }
        if (requestCode == 100 && resultCode == 10) {
            addressId = data.getStringExtra("id");
            // The labels get the same colon prefixes that the submit handler strips off, so the
            // saved name and address stay clean.
            name.setText("收货人:" + data.getStringExtra("ren"));
            phone.setText(data.getStringExtra("dianhua"));
            address_tv.setText("地址:" + data.getStringExtra("dizhi"));
        }
    }

    public void clickLeft(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clickLeft(null);
    }

    /**
     * Shows the Alipay SDK's version string as a toast.
     */
    public void getSDKVersion() {
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the user id and orderInfoId to VerifyOrderInfo and copies the response into the shared
     * fields. It saves the balance and provider phone through SharedPreferencesUtil, turns
     * productEntities into itemArray, and sends message 2 so mHandler fills the screen. It runs
     * from onCreate and again on each "shuaxindizhi" event.
     */
    private void initData1() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.VerifyOrderInfo)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("orderInfoId", orderInfoId)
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
                            JSONObject jsonObject = new JSONObject(response);
                            if ("200".equals(jsonObject.getString("status"))) {
                                JSONObject json = jsonObject.getJSONObject("information");
                                NAME = json.getString("userName");
                                ADDRESS = json.getString("userAddress");
                                PHONE = json.getString("userPhone");
                                count = json.getString("canUseCoupon");
                                MONEY = json.getString("productMoney");
                                balance = json.getString("balance");
                                SharedPreferencesUtil.setYe(getApplicationContext(), balance);
                                // addressId is cleared first. If "addressId" is missing, getString
                                // throws, the field stays empty, and the catch shows the failure
                                // toast.
                                addressId = "";
                                addressId = json.getString("addressId");
                                // The provider phone stored here is read back by mHandler for the
                                // consult label and by onClick for dialing.
                                SharedPreferencesUtil.setKphone(getApplicationContext(), json.getString("providerPhone"));

                                JSONArray data = jsonObject.getJSONObject("information").getJSONArray("productEntities");
                                onSuccess(data.toString());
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
                    }

                    public void onSuccess(String result) throws JSONException {
                        multipleStatusView.hideLoading();
                        JSONArray jsonArray = new JSONArray(result);
                        // The TypeToken keeps the ArrayList<Shopcarbean> element type, which a
                        // plain class literal would lose when Gson builds the list.
                        Type type = new TypeToken<ArrayList<Shopcarbean>>() {
                        }.getType();
                        itemArray = (ArrayList<Shopcarbean>) GsonUtils.fromJson(jsonArray.toString(), type);
                        mHandler.sendEmptyMessage(2);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zixundianhua:
                // Dials the provider phone that initData1 saved, not the text shown in the label.
                ToolPhone.toCallPhoneActivity(this, SharedPreferencesUtil.getKphone(getApplicationContext()));
                break;
        }
    }

    /**
     * A list adapter with one row per cart item. Each row inflates a layout holding a nested
     * ListView and sets it to full width and wrapped height.
     */
    private class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemArray.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored.
            View view = View.inflate(Shopzhifuactivity.this, R.layout.activity_shangcheng_order_pay_item_01, null);
            ListView listView = (ListView) view.findViewById(R.id.lv_activity_order_pay);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(linearParams);
            return view;
        }
    }

    /**
     * Fills one row per cart item from its first remark entity: image, name with spec, price and
     * quantity, remarks and postage. It adds an optional trade-in block and an activity or gift
     * line.
     */
    private class ItemLVAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemArray.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // convertView is reused when present, so every view set only under a condition can
            // keep what an earlier item set there.
            if (convertView == null) {
                view = View.inflate(Shopzhifuactivity.this, R.layout.activity_shangchengorder_pay_item, null);
            } else {
                view = convertView;
            }
            ImageView v = view.findViewById(R.id.iv);
            TextView name = view.findViewById(R.id.name);
            TextView count = view.findViewById(R.id.count);

            TextView money = view.findViewById(R.id.money);
            TextView guige = view.findViewById(R.id.guige);
            TextView yunfei = view.findViewById(R.id.yunfei);
            TextView cpsm = view.findViewById(R.id.tv_cpsm);
            TextView zengpin = view.findViewById(R.id.tv_zengpin);
            // -----------------换购-------------------
            LinearLayout huangou = view.findViewById(R.id.ll_huangou);

            TextView hgname = view.findViewById(R.id.tv_hgname);
            TextView hgg = view.findViewById(R.id.tv_hggg);
            TextView hgnum = view.findViewById(R.id.tv_hgnum);
            TextView jiaqian = view.findViewById(R.id.tv_jiaqian);
            TextView jiayuanqian = view.findViewById(R.id.tv_jiayuanqian);
            TextView ggsc = view.findViewById(R.id.tv_ggsc);
            final ImageView huangouiv = view.findViewById(R.id.iv_huangou);
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(5));
            // The image loads are skipped once the activity is finishing, because Glide refuses to
            // start a load for a destroyed activity.
            if (!isFinishing()) {
                Glide.with(Shopzhifuactivity.this)
                        .load(itemArray.get(position).getProductRemarkEntities().get(0).getImg())
                        .apply(options)
                        .into(v);
            }
            // The name is followed by the spec in brackets, with an ASCII "(" to open and a
            // full-width "）" to close.
            name.setText(itemArray.get(position).getProductName() + "(" + itemArray.get(position).getProductRemarkEntities().get(0).getRemark() + "）");
            money.setText("￥" + itemArray.get(position).getProductRemarkEntities().get(0).getPrice());
            count.setText("x" + itemArray.get(position).getProductRemarkEntities().get(0).getCartBuyNum());

            cpsm.setText(itemArray.get(position).getRemarks());
            yunfei.setText(itemArray.get(position).getPostage());
            guige.setVisibility(View.GONE);

            // The trade-in block shows only for activeTypeId 3 with a trade model present. This is
            // the same test initView uses to add height for it.
            if (itemArray.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity() != null
                    && itemArray.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getActiveTypeId() == 3
                    && itemArray.get(position).getProductRemarkEntities().get(0).getTradActiveModel() != null) {
                huangou.setVisibility(View.VISIBLE);
                if (!isFinishing()) {
                    Glide.with(Shopzhifuactivity.this)
                            .load(itemArray.get(position).getProductRemarkEntities().get(0).getTradActiveModel().getImg())
                            .apply(options)
                            .into(huangouiv);
                }
                hgname.setText("换购商品:" + itemArray.get(position).getProductRemarkEntities().get(0).getTradActiveModel().getProductName());
                hgg.setText(itemArray.get(position).getProductRemarkEntities().get(0).getTradActiveModel().getRemark());
                hgnum.setText("数量:x" + itemArray.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getThresholdThree());
                jiaqian.setText("￥" + itemArray.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getThresholdTwo());
                // The original price is the trade model's price times thresholdThree, computed as
                // doubles, so 10 × 2 shows as "￥20.0". The next line strikes it through beside the
                // offer price.
                jiayuanqian.setText("￥" + Double.valueOf(itemArray.get(position).getProductRemarkEntities().get(0).getTradActiveModel().getPrice()).doubleValue()
                        * Double.valueOf(itemArray.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getThresholdThree()).doubleValue());
                jiayuanqian.getPaint().setFlags(jiayuanqian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (itemArray.get(position).getProductRemarkEntities().get(0).getThresholdId() != null
                    && itemArray.get(position).getProductRemarkEntities().get(0).getThresholdId().equals("4")) {
                huangou.setVisibility(View.GONE);
            } else {
                huangou.setVisibility(View.GONE);
            }
            // Picks the gift or activity text in the same priority order as the submit handler's
            // activeExplain. It is written only when the line has a threshold entity.
            if (itemArray.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity() != null) {
                if (itemArray.get(position).getProductRemarkEntities().get(0).getShareBillBuyGiveModel() != null) {
                    zengpin.setText("活动赠:" + itemArray.get(position).getProductRemarkEntities().get(0).getShareBillBuyGiveModel().getRemark() + "x" + itemArray.get(position).getProductRemarkEntities().get(0).getShareBillBuyGiveModel()
                            .getCountGiveNum());

                } else if (itemArray.get(position).getProductRemarkEntities().get(0).getBuyGiveModel() != null) {
                    zengpin.setText("活动赠:" + itemArray.get(position).getProductRemarkEntities().get(0).getBuyGiveModel().getRemark() + "x" + itemArray.get(position).getProductRemarkEntities().get(0).getBuyGiveModel()
                            .getCountGiveNum());

                } else if (itemArray.get(position).getProductRemarkEntities().get(0).getGiveEntity() != null) {
                    zengpin.setText("活动赠:" + itemArray.get(position).getProductRemarkEntities().get(0).getGiveEntity().getGiveName());
                } else if (itemArray.get(position).getProductRemarkEntities().get(0).getShareBillCouponEntity() != null) {
                    zengpin.setText("活动赠:" + itemArray.get(position).getProductRemarkEntities().get(0).getShareBillCouponEntity()
                            .getCouponExplain());
                } else if (itemArray.get(position).getProductRemarkEntities().get(0).getCouponEntity() != null) {
                    zengpin.setText("活动赠:" + itemArray.get(position).getProductRemarkEntities().get(0).getCouponEntity()
                            .getCouponExplain());
                } else {
                    zengpin.setText("活动:" + itemArray.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getActiveName());
                }
            }
            return view;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Click handler for one pay type row. Its index is the position in right_iv_list and becomes
     * payType.
     */
    private class RlClickListener implements View.OnClickListener {
        private int index = 0;

        public RlClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // All four check icons stay visible. The chosen one gets checkbox_yl and the rest get
            // checkbox_y.
            for (int i = 0; i < right_iv_list.size(); i++) {
                if (i == index) {
                    payType = i;
                    right_iv_list.get(i).setVisibility(View.VISIBLE);
                    right_iv_list.get(i).setImageResource(R.mipmap.checkbox_yl);
                } else {
                    right_iv_list.get(i).setVisibility(View.VISIBLE);
                    right_iv_list.get(i).setImageResource(R.mipmap.checkbox_y);
                }
            }
            // Choosing pay type 1 drops any applied coupon. The bottom total goes back to MONEY,
            // yhjid goes back to "0" and the coupon label shows the count again.
            if (payType == 1) {
                bottom_money_tv.setText("￥" + MONEY);
                yhjid = "0";
                youhuijuan_num.setText(count + "张可用");
            }
        }
    }


    /**
     * -1 means no pay type chosen yet, and the submit handler refuses to proceed while it stays
     * -1.
     */
    private int payType = -1;

    /**
     * Any post tagged "shuaxindizhi" reloads the order from the server, which also rebuilds the
     * list and coupon row.
     */
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String data) {
        initData1();
    }

    /**
     * An AsyncTask that parses the activity's json field and, when its code is "1", starts an
     * Alipay payment with the "data" string on another thread. The payment result comes back
     * through mHandler under SDK_PAY_FLAG.
     */
    private class PaySuccess extends AsyncTask<String, String, String> {
        String msg = "";
        boolean flag = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before the background work. When there is no
            // network it sets the message and clears flag, so doInBackground returns "n" at once.
            if (!CommonUtils.isOpenNetwork(Shopzhifuactivity.this)) {
                msg = "当前网络不可用";
                flag = false;
            }
        }

        @Override
        protected String doInBackground(String... params) {
            if (!flag) {
                return "n";
            }
            // orderMap takes the first two params, so executing the task needs at least two
            // arguments, or params[1] throws.
            HashMap<String, String> orderMap = new HashMap<String, String>();
            orderMap.put("ORDER_NUMBER", params[0]);
            orderMap.put("MONEY", params[1]);
            try {
                JSONObject mJSONObject = new JSONObject(json);
                String get_code = mJSONObject.getString("code");
                msg = mJSONObject.getString("message");
                // Only code "1" starts a payment. Any other code returns "n" and the server's
                // message is shown in onPostExecute.
                if ("1".equals(get_code)) {
                    final String orderInfo = mJSONObject.getString("data");
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(Shopzhifuactivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    // "y" is returned as soon as the payment thread starts, so onPostExecute shows
                    // nothing on this path.
                    return "y";
                } else {
                    return "n";
                }
            } catch (Exception e) {
                // A parse failure is printed and ends with "n", and the toast then shows whatever
                // msg held before the failure.
                e.printStackTrace();
            }
            return "n";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!"y".equals(result)) {
                MyToast.show(Shopzhifuactivity.this, msg, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * A TextWatcher that clears focus from the EditText it was built with after each change. The
     * position passed to it is stored and not read by any of its methods.
     */
    private class TextChangeListener implements TextWatcher {
        private int position;
        private EditText text;

        public TextChangeListener(int position, EditText text) {
            this.position = position;
            this.text = text;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            text.clearFocus();
        }

    }
}
