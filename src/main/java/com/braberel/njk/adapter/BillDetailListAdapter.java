/*
 * Shows bill entries with title, pay method, time and a signed, colored amount. It uses the same
 * sign and color rule as BalanceDetailAdapter, but reads payDirection and payMoney.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.BillDetailBean;

import shared.kit.base.ui.view.util.ViewUtils;

import java.util.List;

public class BillDetailListAdapter extends BaseQuickAdapter {

    public Context context;
    public List<BillDetailBean> bills;

    public BillDetailListAdapter(Context context, List<BillDetailBean> bills) {
        super(R.layout.item_bill_detail_list, bills);
        this.context = context;
        this.bills = bills;
    }

    @Override
    public void convert(final BaseViewHolder helper, Object item) {
        BillDetailBean billDetailBean = (BillDetailBean) item;
        TextView tvBillDetailItemName = helper.getView(R.id.tv_bill_detail_item_name);
        TextView tvBillDetailItemType = helper.getView(R.id.tv_bill_detail_item_type);
        TextView tvBillDetailItemTime = helper.getView(R.id.tv_bill_detail_item_time);
        TextView tvBillDetailItemMoney = helper.getView(R.id.tv_bill_detail_item_money);
        tvBillDetailItemName.setText(billDetailBean.getBillTitle());
        // The pay method is prefixed with "使用". A null method would read "使用null", since string
        // concatenation turns null into that text.
        tvBillDetailItemType.setText("使用" + billDetailBean.getPayMethod());
        tvBillDetailItemTime.setText(billDetailBean.getCreateTime());
        String money = "";
        int color = 0;
        // payDirection 1 gives "+" and textColor; any other value gives "-" and the fixed hex
        // color. For example, payMoney 30 with direction 2 shows "-30".
        if (1 == billDetailBean.getPayDirection()) {
            money = new StringBuilder("+").append(billDetailBean.getPayMoney()).toString();
            color = context.getResources().getColor(R.color.textColor);

        } else {
            money = new StringBuilder("-").append(billDetailBean.getPayMoney()).toString();
            color = Color.parseColor("#EF0C00");

        }
        tvBillDetailItemMoney.setTextColor(color);
        tvBillDetailItemMoney.setText(money);
        ViewUtils.setNumberFont(context, tvBillDetailItemMoney);
        ViewUtils.setNumberFont(context, tvBillDetailItemTime);
    }

    @Override
    public int getItemCount() {
        // Header and footer layouts are added to the bill count.
        return bills.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }
}
