/*
 * Shows a balance payment screen. It displays the amount from the "pay_money" extra, keeps that
 * amount and the "data" extra map in public fields, and gives this activity to
 * PayBalanceCommitListener on the commit button. Both fields are therefore set before the user can
 * tap.
 */
package com.braberel.njk.activity.order;

import android.view.View;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import shared.kit.base.ui.view.util.ViewUtils;
import common.shop.app.activity.order.PayBalanceCommitListener;

import java.util.Map;

/**
 * 余额支付页面
 */
public class PayBalanceActivity extends BaseActivity {

    @Override
    public void initView() {
        View rootView = View.inflate(context, R.layout.activity_pay_balance, null);
        contentView.addView(rootView);

        topLine.setVisibility(View.GONE);
        titleView.setText("余额支付");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        TextView moneyText = findViewById(R.id.tv_pay_balance_money);
        ViewUtils.setNumberFont(context, moneyText);
        payMoney = getIntent().getStringExtra("pay_money");
        moneyText.setText(payMoney);
        // An unchecked cast: the extra must be a serializable Map with String keys, and the result
        // is null when the extra is absent.
        payData = (Map<String, Object>) getIntent().getSerializableExtra("data");
        TextView payCommit = findViewById(R.id.tv_pay_balance_commit);
        payCommit.setOnClickListener(new PayBalanceCommitListener(this));
    }

    public String payMoney;
    public Map<String, Object> payData;
}
