/*
 * Confirms a finished recharge. It shows the amount saved under "order_pay_money" and offers a
 * button whose click is handled by FinishClickListener with this activity.
 */
package com.braberel.njk.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import shared.app.core.ui.my.FinishClickListener;
import shared.kit.base.ui.view.util.ViewUtils;

public class BalanceRechargeSuccessActivity extends BaseActivity {

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("充值成功");

        View layout = View.inflate(context, R.layout.activity_balance_recharge_success, null);
        contentView.addView(layout);

        TextView tvMoney = findViewById(R.id.tv_balance_recharge_success_money);
        // An empty default means a missing saved value keeps the layout's own text. The number
        // font is applied only when a value is actually shown.
        String money = ViewUtils.getSavedString(context, "order_pay_money", "");
        if (!TextUtils.isEmpty(money)) {
            tvMoney.setText(money);
            ViewUtils.setNumberFont(context, tvMoney);
        }

        findViewById(R.id.tv_balance_recharge_success).setOnClickListener(new FinishClickListener(this));
    }
}
