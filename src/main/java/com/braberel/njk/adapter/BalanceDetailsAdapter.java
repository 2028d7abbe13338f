/*
 * Lists balance types with their usable amount, one UserBalanceBean per row, with the amount in
 * the number font.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.UserBalanceBean;

import shared.kit.base.ui.view.util.ViewUtils;

import java.util.List;

public class BalanceDetailsAdapter extends BaseQuickAdapter {

    public Context context;
    public List<UserBalanceBean> balances;

    public BalanceDetailsAdapter(Context context, List<UserBalanceBean> balances) {
        super(R.layout.item_balance_details, balances);
        this.context = context;
        this.balances = balances;
    }

    @Override
    public void convert(final BaseViewHolder helper, Object item) {
        UserBalanceBean userBalanceBean = (UserBalanceBean) item;
        TextView tvUserBalanceName = helper.getView(R.id.tv_user_balance_name);
        TextView tvUserBalancePrice = helper.getView(R.id.tv_user_balance_price);
        ViewUtils.setNumberFont(context, tvUserBalancePrice);
        tvUserBalanceName.setText(userBalanceBean.getBalanceTypeName());
        // Concatenating with "" makes the amount a String, so setText treats it as text whatever
        // its numeric type.
        tvUserBalancePrice.setText(userBalanceBean.getBalanceUsable() + "");
    }

    @Override
    public int getItemCount() {
        // Only the balances are counted; header and footer layouts add nothing here.
        return balances.size();
    }
}
