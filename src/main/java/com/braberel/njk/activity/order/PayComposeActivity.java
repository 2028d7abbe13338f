/*
 * Shows a combined payment screen, where part of an order total comes from the balance and the
 * remainder is paid by WeChat or Alipay. initView reads the phone, the usable balance, the total
 * and the order data map from intent extras and computes the remainder. It shows that remainder as
 * the starting amount for both payment methods and wires the method rows and the commit row to
 * listeners. The commit listener receives this activity and its public fields, and Alipay results
 * return through onMessage.
 */
package com.braberel.njk.activity.order;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.AliPayResult;

import shared.kit.base.ui.view.util.ViewUtils;
import common.shop.app.activity.order.PayComposeCommitListener;
import common.shop.app.activity.order.PayComposeAlipayClickListener;
import common.shop.app.activity.order.PayComposeWxClickListener;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 组合支付
 */
public class PayComposeActivity extends BaseActivity {

    @Override
    public void initView() {
        View rootView = View.inflate(context, R.layout.activity_pay_compose,null);
        contentView.addView(rootView);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        // Read from the "persionPhone" extra key as spelled. It replaces the "" default with null
        // when the extra is missing.
        phone = getIntent().getStringExtra("persionPhone");
        String intentCanUserBalance = getIntent().getStringExtra("canUserBalance");
        String intentAllMoney = getIntent().getStringExtra("allMoney");
        orderData = (Map<String, Object>)getIntent().getSerializableExtra("data");

        topLine.setVisibility(View.GONE);
        titleView.setText("组合支付");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        TextView canUserBalance = findViewById(R.id.tv_compose_pay_can_use_money);
        ViewUtils.setNumberFont(context, canUserBalance);
        TextView canUserBalance1 = findViewById(R.id.tv_compose_pay_can_use_money1);
        ViewUtils.setNumberFont(context, canUserBalance1);
        canUserBalance.setText(""+intentCanUserBalance);
        canUserBalance1.setText("¥"+intentCanUserBalance);
        TextView elseMoney = findViewById(R.id.tv_compose_pay_else);
        ViewUtils.setNumberFont(context, elseMoney);
        //计算差额
        BigDecimal remainder = new BigDecimal(intentAllMoney).subtract(new BigDecimal(intentCanUserBalance));
        elseMoney.setText(""+remainder);

        //微信支付
        LinearLayout wx = findViewById(R.id.ll_compose_pay_wx);
        ImageView wxImg = findViewById(R.id.iv_compose_pay_wx);
        //支付宝支付
        LinearLayout zfb = findViewById(R.id.ll_compose_pay_zfb);
        ImageView zfbImg = findViewById(R.id.iv_compose_pay_zfb);
        //微信支付金额
        TextView wxMoney = findViewById(R.id.tv_compose_pay_wx_money);
        ViewUtils.setNumberFont(context, wxMoney);
        //支付宝支付金额
        TextView zfbMoney = findViewById(R.id.tv_compose_pay_zfb_money);
        ViewUtils.setNumberFont(context, zfbMoney);
        // Both method rows start with the same remainder amount before either method is chosen.
        wxMoney.setText("¥"+remainder);
        zfbMoney.setText("¥"+remainder);
        //确定支付
        LinearLayout commitLayout = findViewById(R.id.ll_compose_pay_commit);
        TextView commit = findViewById(R.id.tv_compose_pay_commit);
        TextView money = findViewById(R.id.tv_compose_pay_commit_money);
        commit.setText("组合支付");
        // The commit row shows the full total, not the remainder.
        money.setText("¥"+intentAllMoney);
        commitLayout.setOnClickListener(new PayComposeCommitListener(this));
        // Both method listeners get the same icons, amount texts and commit views, so each can act
        // on the other row's views as well as its own.
        wx.setOnClickListener(new PayComposeWxClickListener(this,wxImg,zfbImg,wxMoney,zfbMoney,commitLayout,commit));
        zfb.setOnClickListener(new PayComposeAlipayClickListener(this, wxImg, zfbImg, wxMoney, zfbMoney, commitLayout, commit));

    }

    public String phone = "";
    public IWXAPI wxApi;
    public String payState;

    public Map<String, Object> orderData;

    /**
     * Handles only what == 10, whose obj must be a Map<String, String> of Alipay result fields.
     * Success opens PaySuccessActivity without finishing this screen.
     */
    @Override
    public void onMessage(Message msg) {
        // 支付宝支付结果
        if (msg.what == 10) {
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                startActivity(new Intent(context, PaySuccessActivity.class));
            } else {
                // “8000”代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    ViewUtils.showToast(context, "支付结果确认中");
                } else {
                    // 其他值判断为支付失败
                    ViewUtils.showToast(context, "支付失败");
                }
            }
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
