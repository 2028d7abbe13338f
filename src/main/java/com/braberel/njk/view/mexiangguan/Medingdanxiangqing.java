/*
 * Shows the details of one order passed in through the launching Intent under the key "data": it
 * binds the views, reads the Medingdan, then fills the summary text views and sizes and attaches
 * the product list. Every figure is read from the first entry of getOrderInfoEntities, so that
 * list must hold at least one entry whose product list is non-null. The inner adapter draws one
 * row per product of that entry and reveals an extra exchange block for some products. The list is
 * given its full height up front and sits inside a ScrollView, so the page scrolls as a whole
 * rather than the list scrolling by itself.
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

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braberel.njk.R;
import com.braberel.njk.bean.Medingdan;
import com.braberel.njk.view.widget.GlideRoundTransform;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;

import org.simple.eventbus.EventBus;
import java.math.BigDecimal;
import shared.kit.base.ui.view.util.ViewUtils;

public class Medingdanxiangqing extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.lv_activity_order_pay)
    ListView listView;
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.tv_zonge)
    TextView tv_zonge;
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R.id.tv_shifu)
    TextView tv_shifu;
    @BindView(R.id.tv_dingdannum)
    TextView tv_dingdannum;
    @BindView(R.id.tv_gongnum)
    TextView tv_gongnum;
    @BindView(R.id.tv_fkfs)
    TextView tv_fkfs;
    @BindView(R.id.tv_zeng)
    TextView tv_zeng;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Built once in initView; it reads the array field on every call, so array must already be set
     * when the list first asks for rows.
     */
    private ItemLVAdapter adapter;

    private String ss = "";
    // 订单详情数据,由上一个页面通过 Intent 传入
    private Medingdan array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingdanxiangqing);

        // Must run before anything touches the @BindView fields, which stay null until it has
        // filled them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Has to be assigned before init and initView run, because both dereference it at once; a
        // missing extra leaves it null and the first call fails with a NullPointerException.
        array = (Medingdan) getIntent().getSerializableExtra("data");
        initStatusBar(statusBar);
        initTitleBar();
        init();
        initView();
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

    private void initView() {
        // Counts the products that carry both a threshold entity and a trad active model and whose
        // thresholdId is "3"; each one adds an extra 125dp row to the list height below.
        int count = 0;
        for (int i = 0; i < array.getOrderInfoEntities().get(0).getProductEntities().size(); i++) {
            if (array.getOrderInfoEntities().get(0).getProductEntities().get(i).getActiveThresholdEntity() != null
                    && array.getOrderInfoEntities().get(0).getProductEntities().get(i).getTradActiveModel() != null
                    && array.getOrderInfoEntities().get(0).getProductEntities().get(i).getThresholdId().equals("3")) {
                count++;
            }
        }
        LogUtils.e(count + "wwwwwwww");
        // 列表高度按商品数加额外行数展开,交给外层 ScrollView 滚动
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dp2px(this, 125 * (array.getOrderInfoEntities().get(0).getProductEntities().size() + count)));
        // Worked example: 3 products, 1 of them counted above, gives dp2px(125 * 4), which is
        // 500dp converted to pixels for this screen.
        listView.setLayoutParams(params);
        // Keeping the list from taking focus stops it from grabbing focus inside the ScrollView.
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        // For down, up, move and cancel, the listener asks the ScrollView to keep intercepting
        // touches. It returns true for every event, so the ListView's own touch handling never
        // runs: the list neither scrolls nor reports item taps.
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
        // The total shows payMoney as it is, while the paid line further down shows realityMoney.
        tv_zonge.setText("￥:" + array.getOrderInfoEntities().get(0).getPayMoney());
        // The discount is paid money minus real money, subtracted as decimals. For example,
        // 100.0 - 85.0 shows "￥:15.0".
        double num = BigDecimal.valueOf(array.getOrderInfoEntities().get(0).getPayMoney()).subtract(BigDecimal.valueOf(array.getOrderInfoEntities().get(0).getRealityMoney())).doubleValue();
        tv_youhui.setText("￥:" + num);
        tv_gongnum.setText("共" + array.getOrderInfoEntities().get(0).getProductEntities().size() + "件商品");
        tv_shifu.setText("￥:" + array.getOrderInfoEntities().get(0).getRealityMoney());
        tv_dingdannum.setText("" + array.getOrderInfoEntities().get(0).getOrderNumber());
        // Only the first matching branch sets the payment text, so order matters. A positive
        // balance with method "balance" wins first, then method "xx" whatever the balance. If no
        // branch matches, tv_fkfs keeps the text from the layout.
        if (array.getOrderInfoEntities().get(0).getPayBalance() > 0 && array.getOrderInfoEntities().get(0).getPayMethod().equals("balance")) {
            tv_fkfs.setText("余额支付" + array.getOrderInfoEntities().get(0).getPayBalance() + "元");
        } else if (array.getOrderInfoEntities().get(0).getPayMethod().equals("xx")) {
            tv_fkfs.setText("线下付款");
        } else if (array.getOrderInfoEntities().get(0).getPayMethod().equals("wx")
                && array.getOrderInfoEntities().get(0).getPayBalance() > 0) {
            // For a mixed payment the part paid by WeChat Pay is realityMoney minus payBalance,
            // taken as decimals. For example, 50.0 and 20.0 give 30.0, followed by 20.0 for the
            // balance part.
            tv_fkfs.setText("微信支付" + BigDecimal.valueOf(array.getOrderInfoEntities().get(0).getRealityMoney()).subtract(BigDecimal.valueOf(array.getOrderInfoEntities().get(0).getPayBalance())).doubleValue() + "元、" + array.getOrderInfoEntities().get(0).getPayBalance() + "元");
        } else if (array.getOrderInfoEntities().get(0).getPayMethod().equals("alipay")
                && array.getOrderInfoEntities().get(0).getPayBalance() > 0) {
            tv_fkfs.setText("支付宝支付" + BigDecimal.valueOf(array.getOrderInfoEntities().get(0).getRealityMoney()).subtract(BigDecimal.valueOf(array.getOrderInfoEntities().get(0).getPayBalance())).doubleValue() + "元、" + array.getOrderInfoEntities().get(0).getPayBalance() + "元");
        } else if (array.getOrderInfoEntities().get(0).getPayMethod().equals("wx")
                && array.getOrderInfoEntities().get(0).getPayBalance() == 0) {
            // With payBalance exactly 0 this is a plain double subtraction of zero, so it always
            // shows realityMoney unchanged.
            tv_fkfs.setText("微信支付" + (array.getOrderInfoEntities().get(0).getRealityMoney() - array.getOrderInfoEntities().get(0).getPayBalance()) + "元");
        } else if (array.getOrderInfoEntities().get(0).getPayMethod().equals("alipay")
                && array.getOrderInfoEntities().get(0).getPayBalance() == 0) {
            tv_fkfs.setText("支付宝支付" + (array.getOrderInfoEntities().get(0).getRealityMoney() - array.getOrderInfoEntities().get(0).getPayBalance()) + "元");
        } else if (array.getOrderInfoEntities().get(0).getPayBalance() == array.getOrderInfoEntities().get(0).getRealityMoney()) {
            tv_fkfs.setText("余额支付" + array.getOrderInfoEntities().get(0).getPayBalance() + "元");
        }
        // Only a null explanation hides the gift line; an empty string still shows it, with the
        // prefix alone.
        if (array.getOrderInfoEntities().get(0).getActiveExplain() != null) {
            tv_zeng.setVisibility(View.VISIBLE);
            tv_zeng.setText("活动赠:" + array.getOrderInfoEntities().get(0).getActiveExplain());
        } else {
            tv_zeng.setVisibility(View.GONE);
        }
        tv_time.setText("" + array.getOrderInfoEntities().get(0).getOrderDate());
    }

    /*
     * 返回按钮
     */
    public void clickLeft(View v) {
        finish();
    }

    /*
     * 当用户按下返回按钮触发,会先调用此方法,后销毁
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clickLeft(null);
    }

    /*
     * 获取支付宝sdk版本
     */
    public void getSDKVersion() {
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }


    /*
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * getItem and getItemId both return the position, so callers get a row index rather than a
     * product object.
     */
    private class ItemLVAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return array.getOrderInfoEntities().get(0).getProductEntities().size();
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
            View item;
            // Rows are recycled, so any view whose state depends on the product must be set again
            // on every call. That is why ll_huangou is set to GONE before it may be shown again.
            if (convertView == null) {
                item = View.inflate(Medingdanxiangqing.this, R.layout.activity_shangchengorder_pay_item, null);
            } else {
                item = convertView;
            }
            ImageView iv = (ImageView) item.findViewById(R.id.iv);
            TextView tv_name = (TextView) item.findViewById(R.id.name);
            TextView tv_count = (TextView) item.findViewById(R.id.count);
            TextView tv_money = (TextView) item.findViewById(R.id.money);
            TextView tv_g = (TextView) item.findViewById(R.id.guige);
            TextView tv_yunfei = (TextView) item.findViewById(R.id.yunfei);
            TextView tv_cpsm = (TextView) item.findViewById(R.id.tv_cpsm);
            TextView tv_zengpin = (TextView) item.findViewById(R.id.tv_zengpin);
            LinearLayout ll_huangou = (LinearLayout) item.findViewById(R.id.ll_huangou);
            ImageView iv_huangou = (ImageView) item.findViewById(R.id.iv_huangou);
            TextView tv_huangou_name = (TextView) item.findViewById(R.id.tv_hgname);
            TextView tv_huangou_g = (TextView) item.findViewById(R.id.tv_hggg);
            TextView tv_huangou_num = (TextView) item.findViewById(R.id.tv_hgnum);
            TextView tv_jiaqian = (TextView) item.findViewById(R.id.tv_jiaqian);
            TextView tv_jiayuanqian = (TextView) item.findViewById(R.id.tv_jiayuanqian);

            ll_huangou.setVisibility(View.GONE);
            //设置值
            RequestOptions options = new RequestOptions()
                    .transform(new GlideRoundTransform(5));
            // Loads through the application context, so Glide ties the request to the application
            // rather than to this activity's lifecycle. The same options object is reused for the
            // exchange image below.
            Glide.with(getApplicationContext())
                    .load(array.getOrderInfoEntities().get(0).getProductEntities().get(position).getImgUrl())
                    .apply(options)
                    .into(iv);
            // The product name is trimmed and the remark is appended in parentheses without
            // trimming.
            tv_name.setText(array.getOrderInfoEntities().get(0).getProductEntities().get(position).getProductName().trim() + "(" + array.getOrderInfoEntities().get(0).getProductEntities().get(position).getProductRemark() + ")");
            tv_money.setText("￥" + array.getOrderInfoEntities().get(0).getProductEntities().get(position).getPrice());
            tv_count.setText("x" + array.getOrderInfoEntities().get(0).getProductEntities().get(position).getNumber());
            tv_cpsm.setText(array.getOrderInfoEntities().get(0).getProductEntities().get(position).getPostage());
            // getNumber is a string parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException. When countNum exceeds it, the difference is the free
            // quantity: countNum 12 and number "10" shows 2 pieces.
            if (array.getOrderInfoEntities().get(0).getProductEntities().get(position).getCountNum() > Integer.valueOf(array.getOrderInfoEntities().get(0).getProductEntities().get(position).getNumber())) {
                tv_zengpin.setText("参与满赠活动:送" + (array.getOrderInfoEntities().get(0).getProductEntities().get(position).getCountNum() - Integer.valueOf(array.getOrderInfoEntities().get(0).getProductEntities().get(position).getNumber())) + "件");
            } else if (array.getOrderInfoEntities().get(0).getProductEntities().get(position).getActiveThresholdEntity() != null
                    && array.getOrderInfoEntities().get(0).getProductEntities().get(position).getActiveTypeName() != null
                    && !array.getOrderInfoEntities().get(0).getProductEntities().get(position).getActiveTypeName().equals("")) {
                // This line shows the order-level activeExplain, not a text taken from the product
                // itself.
                tv_zengpin.setText("赠:" + array.getOrderInfoEntities().get(0).getActiveExplain());
            }

            // The exchange block appears only for productStatus "1" with thresholdId "4". Inside
            // it, getTradActiveModel and getActiveThresholdEntity are dereferenced without null
            // checks, so such products must carry both.
            if (array.getOrderInfoEntities().get(0).getProductEntities().get(position).getProductStatus() != null &&
                    array.getOrderInfoEntities().get(0).getProductEntities().get(position).getProductStatus().equals("1") &&
                    array.getOrderInfoEntities().get(0).getProductEntities().get(position).getThresholdId() != null &&
                    array.getOrderInfoEntities().get(0).getProductEntities().get(position).getThresholdId().equals("4")) {
                ll_huangou.setVisibility(View.VISIBLE);
                if (array.getOrderInfoEntities().get(0).getProductEntities().get(position).getTradActiveModel().getImg() != null) {
                    Glide.with(getApplicationContext())
                            .load(array.getOrderInfoEntities().get(0).getProductEntities().get(position).getTradActiveModel().getImg())
                            .apply(options)
                            .into(iv_huangou);
                }
                tv_huangou_name.setText(array.getOrderInfoEntities().get(0).getProductEntities().get(position).getTradActiveModel().getProductName() + "(换购)");
                tv_huangou_g.setText(array.getOrderInfoEntities().get(0).getProductEntities().get(position).getTradActiveModel().getRemark());
                tv_huangou_num.setText("数量:x" + array.getOrderInfoEntities().get(0).getProductEntities().get(position).getActiveThresholdEntity().getThresholdThree());
                tv_jiaqian.setText("￥" + array.getOrderInfoEntities().get(0).getProductEntities().get(position).getActiveThresholdEntity().getThresholdTwo());
                // The struck-through original price is the trad model's price times
                // thresholdThree, both parsed as doubles. For example, "9.9" and "2" show ￥19.8.
                tv_jiayuanqian.setText("￥" + Double.valueOf(array.getOrderInfoEntities().get(0).getProductEntities().get(position).getTradActiveModel().getPrice()) * Double.valueOf(array.getOrderInfoEntities().get(0).getProductEntities().get(position).getActiveThresholdEntity().getThresholdThree()));
                // The strike-through flag is ORed in so the paint's other flags are kept.
                tv_jiayuanqian.getPaint().setFlags(tv_jiayuanqian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                ll_huangou.setVisibility(View.GONE);
            }
            return item;
        }
    }

}
