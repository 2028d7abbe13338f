/*
 * Shows balance change records: type name, time, signed amount and the balance after the change,
 * with numeric text in the number font. The sign and the color of the amount come from the
 * record's direction field.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.BalanceRecordBean;

import shared.kit.base.ui.view.util.ViewUtils;

import java.util.List;

public class BalanceDetailAdapter extends BaseQuickAdapter {

    public Context context;
    public List<BalanceRecordBean> records;

    public BalanceDetailAdapter(Context context, List<BalanceRecordBean> records) {
        super(R.layout.item_balance_detail, records);
        this.context = context;
        this.records = records;
    }

    @Override
    public void convert(final BaseViewHolder helper, Object item) {
        BalanceRecordBean balanceRecordBean = (BalanceRecordBean) item;
        TextView tvBalanceType = helper.getView(R.id.tv_balance_type);
        TextView tvBalanceTime = helper.getView(R.id.tv_balance_time);
        TextView tvBalanceMoney = helper.getView(R.id.tv_balance_money);
        ViewUtils.setNumberFont(context, tvBalanceMoney);
        TextView tvBalanceBalance = helper.getView(R.id.tv_balance_balance);
        tvBalanceType.setText(balanceRecordBean.getChangeTypeName());
        tvBalanceTime.setText(balanceRecordBean.getCreateTime());
        ViewUtils.setNumberFont(context, tvBalanceTime);
        String money = "";
        int color = 0;
        // Direction 1 is shown with "+" and the textColor resource. Every other value, for example
        // 0 or 2, gets "-" and a fixed color parsed from a hex string. The amount is appended as
        // is, so 12.5 with direction 1 reads "+12.5".
        if (1 == balanceRecordBean.getBalanceDirection()) {
            money = new StringBuilder("+").append(balanceRecordBean.getChangeMoney()).toString();
            color = context.getResources().getColor(R.color.textColor);

        } else {
            money = new StringBuilder("-").append(balanceRecordBean.getChangeMoney()).toString();
            color = Color.parseColor("#EF0C00");

        }
        // The color is set on every bind, so a recycled row does not keep the other direction's
        // color.
        tvBalanceMoney.setTextColor(color);
        tvBalanceMoney.setText(money);
        tvBalanceBalance.setText(balanceRecordBean.getUserBalance() + "");
        ViewUtils.setNumberFont(context, tvBalanceBalance);
    }

    @Override
    public int getItemCount() {
        // Header and footer layouts are added to the record count.
        return records.size() +getHeaderLayoutCount()+getFooterLayoutCount();
    }
}
