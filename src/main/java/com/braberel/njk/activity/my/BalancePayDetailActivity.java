/*
 * Shows one balance record that arrives as the "data" extra. The record's direction decides
 * whether the screen reads as a recharge or as a payment, and its money, order number, payment
 * method, resulting balance and time fill the rows.
 */
package com.braberel.njk.activity.my;

import android.view.View;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.BalanceRecordBean;

import shared.kit.base.ui.view.util.ViewUtils;

public class BalancePayDetailActivity extends BaseActivity {
    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));

        View layout = View.inflate(context, R.layout.activity_balance_pay_detail, null);
        contentView.addView(layout);

        // The extra must be present. A null record would fail on the very next call.
        BalanceRecordBean info = (BalanceRecordBean) getIntent().getSerializableExtra("data");
        // The title is the record's change type name plus a fixed suffix.
        String title = info.getChangeTypeName() + "详情";
        titleView.setText(title);

        TextView tvType = findViewById(R.id.tv_balance_detail_type);
        TextView tvMoney = findViewById(R.id.tv_balance_detail_money);
        ViewUtils.setNumberFont(context, tvMoney);
        TextView tvTip = findViewById(R.id.tv_balance_detail_tip);
        TextView tvNum = findViewById(R.id.tv_balance_detail_num);
        TextView tvTypeTip = findViewById(R.id.tv_balance_detail_type_tip);
        TextView tvTypeValue = findViewById(R.id.tv_balance_detail_type_value);
        TextView tvBalance = findViewById(R.id.tv_balance_detail_balance);
        TextView tvTime = findViewById(R.id.tv_balance_detail_time);

        String money = "";
        // Only direction 1 counts as income. Every other value, including 0, is treated as
        // spending.
        if (1 == info.getBalanceDirection()) {
            //+收入
            money = "+" + info.getChangeMoney();
            tvType.setText("充值");
            tvTypeTip.setText("充值方式：");
            tvTip.setText("充值成功");
        } else {
            //-支出
            money = "-" + info.getChangeMoney();
            tvType.setText("支付");
            tvTypeTip.setText("支付方式：");
            tvTip.setText("支付成功");
        }
        tvMoney.setText(money);
        tvNum.setText(info.getOrderNumber());
        ViewUtils.setNumberFont(context, tvNum);
        tvTypeValue.setText(info.getPayMethodName());
        // Concatenation with an empty string turns the balance into its string form.
        tvBalance.setText(info.getUserBalance() + "");
        ViewUtils.setNumberFont(context, tvBalance);
        tvTime.setText(info.getCreateTime());
        ViewUtils.setNumberFont(context, tvTime);
    }
}
