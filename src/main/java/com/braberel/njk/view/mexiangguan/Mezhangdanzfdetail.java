/*
 * Shows the detail of one order. The order number comes from the launching intent. It is posted
 * with the stored user id to the order endpoint, and the reply's "information" object is parsed
 * into `array`. `init` then fills the summary text views and `initView` builds the product list.
 * Both methods and the adapter read `array`, so they run only after a successful response has set
 * it. The list gets a fixed height of 45dp per product so it sits fully expanded inside the
 * ScrollView.
 */
package com.braberel.njk.view.mexiangguan;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Diangdanbean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import java.math.BigDecimal;
import shared.kit.base.ui.view.util.ViewUtils;

public class Mezhangdanzfdetail extends BaseActivity {


    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.lv_activity_order_pay)
    ListView listView;
    @BindView(R.id.tv_zeng)
    TextView tv_zeng;
    @BindView(R.id.tv_zonge)
    TextView tv_zonge;
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R.id.tv_shifu)
    TextView tv_shifu;
    @BindView(R.id.tv_dingdannum)
    TextView tv_dingdannum;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_fkfs)
    TextView tv_fkfs;
    @BindView(R.id.tv_gongnum)
    TextView tv_gongnum;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_zfcz)
    TextView tv_zfcz;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_hdyouhui)
    TextView tv_hdyouhui;

    /**
     * Read from the "orderNumber" intent extra and sent unchanged as a request parameter; it is
     * null when the extra is absent.
     */
    private String orderNumber;
    private ItemLVAdapter adapter;
    /**
     * Parsed order; null until `onSuccess` runs, and dereferenced without checks by `init`,
     * `initView` and the adapter.
     */
    private Diangdanbean array;

    private String ss = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mezhangdanactivity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Must be read before `initData`, whose request needs it.
        orderNumber = getIntent().getStringExtra("orderNumber");
        initStatusBar(statusBar);
        initTitleBar();
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("账单详情");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.MyOrder)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("orderNumber", orderNumber)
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
                            // Only status 200 counts as success. Any other status shows the
                            // server's "message". A body that is not JSON, or that lacks one of
                            // these keys, throws JSONException and shows the generic failure text.
                            if (jsonObject.getInt("status") == 200) {
                                LogUtils.e("222222222222222222222");
                                onSuccess(jsonObject.getJSONObject("information").toString());
                            } else {
                                onExcption(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    // Hides the loading state and shows the message as a toast; nothing else is
                    // filled, so the screen stays empty.
                    public void onExcption(String msg) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Mezhangdanzfdetail.this, msg, 0);
                    }

                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                        // `init` and `initView` must come after this assignment, since both read
                        // `array`.
                        array = new Gson().fromJson(response, Diangdanbean.class);
                        init();
                        initView();
                    }
                });
    }

    private void initView() {
        // Height is the product count times 45dp, converted to pixels; for example, 3 products
        // give 135dp, so each row must fit in 45dp or it is cut off.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dp2px(this, array.getProductEntities().size() * 45));
        listView.setLayoutParams(layoutParams);
        // Keeping the list unfocusable stops it from taking focus inside the ScrollView.
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        // Returning true consumes every touch, so the list neither scrolls nor handles item clicks
        // itself. For the four listed actions it also lets the parent ScrollView intercept again,
        // so dragging over the list still scrolls the page.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return true;
            }
        });

        adapter = new ItemLVAdapter();
        listView.setAdapter(adapter);
    }


    private void init() {
        tv_money.setText(array.getPayMoney() + "");
        tv_zfcz.setText(array.getUserName() + "农极客订单");
        tv_name.setText(array.getUserName());
        tv_zonge.setText("￥" + array.getPayMoney());
        double v = BigDecimal.valueOf(array.getPayMoney()).subtract(BigDecimal.valueOf(array.getRealityMoney())).doubleValue();
        tv_gongnum.setText("共" + array.getProductEntities().size() + "件商品");
        tv_youhui.setText("￥" + v);
        tv_shifu.setText("￥" + array.getRealityMoney());
        tv_dingdannum.setText(array.getOrderNumber() + "");
        Double aDouble = BigDecimal.valueOf(array.getPayMoney()).subtract(BigDecimal.valueOf(array.getRealityMoney())).doubleValue();
        tv_hdyouhui.setText("￥" + aDouble);
        // Branches are tried in order and the first match wins; getPayMethod() must be non-null
        // because `.equals` is called on it. "balance" with a positive balance shows the balance
        // paid. "xx" shows the offline text whatever the balance. "wx" or "alipay" with a positive
        // balance show two parts: for reality 30 and balance 10, the external part is 30 − 10 =
        // 20, followed by 10. With zero balance they show the whole realityMoney. The last branch
        // covers a balance equal to realityMoney. If nothing matches, the view keeps its layout
        // text.
        if (array.getPayBalance() > 0 && array.getPayMethod().equals("balance")) {
            tv_fkfs.setText("余额支付" + array.getPayBalance() + "元");
        } else if (array.getPayMethod().equals("xx")) {
            tv_fkfs.setText("线下付款");
        } else if (array.getPayMethod().equals("wx") && array.getPayBalance() > 0) {
            tv_fkfs.setText("微信支付" + BigDecimal.valueOf(array.getRealityMoney()).subtract(BigDecimal.valueOf(array.getPayBalance())).doubleValue() + "元、" + array.getPayBalance() + "元");
        } else if (array.getPayMethod().equals("alipay") && array.getPayBalance() > 0) {
            tv_fkfs.setText("支付宝支付" + BigDecimal.valueOf(array.getRealityMoney()).subtract(BigDecimal.valueOf(array.getPayBalance())).doubleValue() + "元、" + array.getPayBalance() + "元");
        } else if (array.getPayMethod().equals("wx") && array.getPayBalance() == 0) {
            tv_fkfs.setText("微信支付" + (array.getRealityMoney() - Double.valueOf(array.getPayBalance())) + "元");
        } else if (array.getPayMethod().equals("alipay") && array.getPayBalance() == 0) {
            tv_fkfs.setText("支付宝支付" + (array.getRealityMoney() - Double.valueOf(array.getPayBalance())) + "元");
        } else if (array.getPayBalance() == array.getRealityMoney()) {
            tv_fkfs.setText("余额支付" + array.getPayBalance() + "元");
        }


        // The activity note is shown only when it is non-null, non-empty and not the literal text
        // "null"; otherwise GONE also removes its space.
        if (array.getActiveExplain() != null && !array.getActiveExplain().equals("") && !array.getActiveExplain().equals("null")) {
            tv_zeng.setVisibility(View.VISIBLE);
            tv_zeng.setText(array.getActiveExplain());
        } else {
            tv_zeng.setVisibility(View.GONE);
        }
        tv_time.setText(array.getOrderDate() + "");

    }

    /**
     * One row per product in `array`; getItem and getItemId both just return the position.
     */
    private class ItemLVAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return array.getProductEntities().size();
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
            // A recycled row is reused, and a new one is inflated only when none is passed in; the
            // two text views are looked up again on every call.
            if (view == null) {
                view = View.inflate(Mezhangdanzfdetail.this, R.layout.medingdanzfitem, null);
            }

            TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
            TextView moneyTv = (TextView) view.findViewById(R.id.tv_money);


            // The name line reads "name(remark)x" followed by the quantity.
            nameTv.setText(array.getProductEntities().get(position).getProductName() + "(" + array.getProductEntities().get(position).getProductRemark() + ")x" + array.getProductEntities().get(position).getNumber());
            // Line total = price × number, each converted with Double.valueOf; for example, 2.5 ×
            // 4 shows "10.0元".
            moneyTv.setText(Double.valueOf(array.getProductEntities().get(position).getPrice())*Double.valueOf(array.getProductEntities().get(position).getNumber()) + "元");


            return view;
        }
    }

    /**
     * Takes a View so it can also serve as a click handler.
     */
    public void clickLeft(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity; clickLeft then asks to finish it
        // again.
        super.onBackPressed();
        clickLeft(null);
    }

    /**
     * Builds an Alipay PayTask only to read the SDK version string and show it as a short toast;
     * nothing in this class calls it.
     */
    public void getSDKVersion() {
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }


}
