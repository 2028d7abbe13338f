/*
 * Shows the details of one order. onCreate reads the order number from the launching Intent, sets
 * up the title bar, and posts userId and orderNumber to ApiManager.MyOrder. On a status-200 reply,
 * Gson parses the "information" object into array. init then fills the summary texts, and initView
 * sizes the ListView and attaches ItemLVAdapter, which reads the same array for each product row.
 * Any other status, a JSON error or a network failure hides the loading view and shows a toast,
 * leaving the views unfilled.
 */
package com.braberel.njk.view.mexiangguan;

import android.graphics.Paint;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Diangdanbean;
import com.braberel.njk.view.widget.GlideRoundTransform;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 订单详情
 */
public class Mezhangdandetail extends BaseActivity {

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
    /**
     * Read from the "orderNumber" Intent extra and sent as a request parameter; it is null when
     * the extra is absent.
     */
    private String orderNumber;

    @BindView(R.id.tv_zeng)
    TextView tv_zeng;
    @BindView(R.id.tv_zonge)
    TextView tv_zonge;
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;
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
    private ItemLVAdapter adapter;
    /**
     * Parsed order, null until a request succeeds; init, initView and every adapter method read
     * it, so they must run only after it is assigned.
     */
    private Diangdanbean array;

    /**
     * Never read or written after this initializer in the code shown.
     */
    private String ss = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingdanxiangqing);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Must be read before initData, which sends it with the request.
        orderNumber=getIntent().getStringExtra("orderNumber");
        initStatusBar(statusBar);
        initTitleBar();
        // Runs last, after ButterKnife.bind, because the callbacks write to the bound views.
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("订单详情");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initData(){
        // The loading view stays up until either onExcption or onSuccess hides it.
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.MyOrder)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("orderNumber",orderNumber)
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
                            // Only status 200 counts as success; any other status shows the
                            // server's "message" text.
                            if (object.getInt("status") == 200) {
                                LogUtils.e("222222222222222222222");
                                onSuccess(object.getJSONObject("information").toString());
                            } else {
                                onExcption(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or lacks "status", "message" or
                            // (on 200) "information".
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Mezhangdandetail.this, message, Toast.LENGTH_SHORT);
                    }

                    public void onSuccess(String json) throws JSONException {
                        multipleStatusView.hideLoading();
                        // array is assigned before init and initView because both read it.
                        array = new Gson().fromJson(json,Diangdanbean.class);
                        init();
                        initView();
                    }
                });
    }

    /**
     * Counts products whose threshold entity has activeTypeId 3 and that carry a trade model.
     * These rows show the extra exchange block, so each takes a second 125dp slot. For example, 4
     * products with 1 such row give 125*(4+1)=625dp. The list gets this full height so that all
     * rows lay out inside the ScrollView.
     */
    private void initView() {
        int size = 0;
        for(int i =0;i<array.getProductEntities().size();i++){
            if(array.getProductEntities().get(i).getActiveThresholdEntity() != null &&
                    array.getProductEntities().get(i).getTradActiveModel() != null &&
                    array.getProductEntities().get(i).getActiveThresholdEntity() != null &&
                    array.getProductEntities().get(i).getActiveThresholdEntity().getActiveTypeId() == 3 ){
                size = size+1;
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(this, (125*(array.getProductEntities().size()+size))));
        listView.setLayoutParams(layoutParams);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        // The listener returns true for every event, so the ListView never handles its own
        // touches. Only the ScrollView around it scrolls.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        });
        adapter = new ItemLVAdapter();
        listView.setAdapter(adapter);
    }

/**
 * Two-decimal format used for computed amounts, e.g. 14.5 becomes "14.50"; raw getter values
 * elsewhere are concatenated unformatted.
 */
DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Fills the summary from array. The discount is payMoney minus realityMoney, e.g. 100 - 85.5 =
     * 14.5, which shows "￥14.50" and reveals the discount row. A zero or negative result hides the
     * row.
     */
    private void init() {
        tv_zonge.setText("￥"+array.getPayMoney());
        double jin=0.0;
            jin=array.getPayMoney()-array.getRealityMoney();
        tv_gongnum.setText("共" + array.getProductEntities().size() + "件商品");
        if(jin>0){
            tv_youhui.setText("￥"+df.format(jin));
            ll_discount.setVisibility(View.VISIBLE);
        }else{
            ll_discount.setVisibility(View.GONE);
        }
        tv_shifu.setText("￥"+array.getRealityMoney());
        tv_dingdannum.setText(array.getOrderNumber()+"");
        // The branches are tried in order and the first match wins; if none matches, tv_fkfs keeps
        // its layout text. Every branch after the first calls equals on payMethod, so it must not
        // be null. For example, "wx" with realityMoney 85.5 and payBalance 20 shows the WeChat
        // part as df.format(65.5) = "65.50", followed by the balance part.
        if(array.getPayBalance()>0 && array.getPayMethod().equals("balance")){
            tv_fkfs.setText("余额支付"+array.getRealityMoney()+"元");
        }else if(array.getPayMethod().equals("xx")){
            tv_fkfs.setText("线下付款");
        }else if(array.getPayMethod().equals("wx") && array.getPayBalance()>0){
            tv_fkfs.setText("微信支付"+df.format(array.getRealityMoney()-Double.valueOf(array.getPayBalance()))+"元、余额支付"+array.getPayBalance()+"元");
        }else if(array.getPayMethod().equals("alipay") && array.getPayBalance()>0){
            tv_fkfs.setText("支付宝支付"+df.format(array.getRealityMoney()-Double.valueOf(array.getPayBalance()))+"元、余额支付"+array.getPayBalance()+"元");
        }else if(array.getPayMethod().equals("wx") && array.getPayBalance()==0){
            tv_fkfs.setText("微信支付"+df.format(array.getRealityMoney()-Double.valueOf(array.getPayBalance()))+"元");
        }else if(array.getPayMethod().equals("alipay") && array.getPayBalance()==0){
            tv_fkfs.setText("支付宝支付"+df.format(array.getRealityMoney()-Double.valueOf(array.getPayBalance()))+"元");
        }else if(array.getPayBalance()==array.getRealityMoney()){
            tv_fkfs.setText("余额支付"+array.getRealityMoney()+"元");
        }
        // The gift line appears only when activeExplain is non-null, non-empty and not the literal
        // text "null".
        if(array.getActiveExplain()!=null && !array.getActiveExplain().equals("") && !array.getActiveExplain().equals("null")){
            tv_zeng.setVisibility(View.VISIBLE);
            tv_zeng.setText("活动赠:"+array.getActiveExplain());
        }else{
            tv_zeng.setVisibility(View.GONE);
        }
        tv_time.setText(array.getOrderDate()+"");
    }

    /**
     * One row per product in array, built from activity_shangchengorder_pay_item. getItem and
     * getItemId both return the position itself.
     */
    private class ItemLVAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return array.getProductEntities().size();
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
            // Recycled rows are reused, but their child views are looked up again on every call.
            if (convertView == null) {
                convertView = View.inflate(Mezhangdandetail.this, R.layout.activity_shangchengorder_pay_item, null);
            }
            ImageView iv = convertView.findViewById(R.id.iv);
            TextView name = convertView.findViewById(R.id.name);
            TextView count = convertView.findViewById(R.id.count);
            TextView money = convertView.findViewById(R.id.money);
            TextView guige = convertView.findViewById(R.id.guige);
            TextView yunfei = convertView.findViewById(R.id.yunfei);
            TextView tv_cpsm = convertView.findViewById(R.id.tv_cpsm);
            TextView tv_zengpin = convertView.findViewById(R.id.tv_zengpin);
            LinearLayout ll_huangou = convertView.findViewById(R.id.ll_huangou);
            ImageView iv_huangou = convertView.findViewById(R.id.iv_huangou);
            TextView tv_hgname = convertView.findViewById(R.id.tv_hgname);
            TextView tv_hggg = convertView.findViewById(R.id.tv_hggg);
            TextView tv_hgnum = convertView.findViewById(R.id.tv_hgnum);

            TextView tv_jiaqian = convertView.findViewById(R.id.tv_jiaqian);
            TextView tv_jiayuanqian = convertView.findViewById(R.id.tv_jiayuanqian);
            // Hidden first because a recycled row may still show the exchange block from another
            // position; the check further down shows it again when it applies.
            ll_huangou.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(5));
            // Image loads are skipped once the activity is finishing, so Glide is not started
            // against a closing activity.
            if (!isFinishing()) {
                Glide.with(Mezhangdandetail.this)
                        .load(array.getProductEntities().get(position).getImgUrl())
                        .apply(requestOptions)
                        .into(iv);
            }
            name.setText(array.getProductEntities().get(position).getProductName());
            money.setText("￥" + array.getProductEntities().get(position).getPrice());

            count.setText("x" + array.getProductEntities().get(position).getNumber());
            guige.setText(array.getProductEntities().get(position).getProductRemark());
            tv_cpsm.setText(array.getProductEntities().get(position).getPostage());

            // getNumber is parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException here.
            if (array.getProductEntities().get(position).getCountNum() > Integer.valueOf(array.getProductEntities().get(position).getNumber())) {
                tv_zengpin.setText("参与满赠活动:" + "送" + (array.getProductEntities().get(position).getCountNum() - Integer.valueOf(array.getProductEntities().get(position).getNumber())) + "件");
                tv_zengpin.setVisibility(View.GONE);

            } else {
                tv_zengpin.setVisibility(View.GONE);
            }
            // The exchange block needs both the trade model and a threshold entity whose type is
            // 3, the same test initView uses when counting extra height.
            if (array.getProductEntities().get(position).getTradActiveModel() != null
                    &&array.getProductEntities().get(position).getActiveThresholdEntity() != null
                    &&array.getProductEntities().get(position).getActiveThresholdEntity().getActiveTypeId() ==3
            ) {
                ll_huangou.setVisibility(View.VISIBLE);
                if (!isFinishing()) {
                    Glide.with(Mezhangdandetail.this)
                            .load(array.getProductEntities().get(position).getTradActiveModel().getCardImg())
                            .apply(requestOptions)
                            .into(iv_huangou);
                }
                tv_hgname.setText(array.getProductEntities().get(position).getTradActiveModel().getProductName()+"(换购)");
                tv_hggg.setText(array.getProductEntities().get(position).getTradActiveModel().getRemark());
                tv_hgnum.setText("数量:x"+array.getProductEntities().get(position).getActiveThresholdEntity().getThresholdThree());
                tv_jiaqian.setText("￥"+array.getProductEntities().get(position).getActiveThresholdEntity().getThresholdTwo());
                // The struck-through original price is the trade price times thresholdThree, e.g.
                // 10 × 2 gives "￥20.0", since a double is concatenated without df.
                tv_jiayuanqian.setText("￥"+Double.valueOf(array.getProductEntities().get(position).getTradActiveModel().getPrice())*Double.valueOf(array.getProductEntities().get(position).getActiveThresholdEntity().getThresholdThree()));
                // The strike flag is OR-ed into the existing paint flags, keeping the others.
                tv_jiayuanqian.getPaint().setFlags(tv_jiayuanqian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                ll_huangou.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    /**
     * Closes the screen and ignores its argument.
     */
    public void clickLeft(View view){
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passes null because clickLeft does not use the view.
        clickLeft(null);
    }
}
