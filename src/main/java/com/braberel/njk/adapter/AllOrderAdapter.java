/*
 * Binds each order to an item_all_order row: status text, goods count, paid amount, pay actions
 * and a nested list of the order's goods. On every bind the row's nested RecyclerView gets a new
 * OrderGoodsAdapter and a HoldTouchListener built from the row's holder. The cancel view is
 * registered as a child click, so the owning screen handles it through the base adapter's
 * child-click callback.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.AllOrderBean;
import com.braberel.njk.bean.GoodsOrderBean;

import shared.app.core.adapter.HoldTouchListener;
import shared.kit.base.ui.view.util.ViewUtils;

import java.util.List;

public class AllOrderAdapter extends BaseQuickAdapter {

    public Context context;
    /**
     * This is the same list passed to the base adapter. getItemCount reads its size.
     */
    public List<AllOrderBean> orders;

    public AllOrderAdapter(Context context, List<AllOrderBean> orders) {
        super(R.layout.item_all_order, orders);
        this.context = context;
        this.orders = orders;
    }

    @Override
    public void convert(final BaseViewHolder helper, Object item) {
        AllOrderBean allOrderBean = (AllOrderBean) item;
        TextView tvAllOrderState = helper.getView(R.id.tv_all_order_state);
        tvAllOrderState.setText(allOrderBean.getOrderStatusName());
        List<GoodsOrderBean> orderGoodsList = allOrderBean.getOrderGoodsList();
        // The count text is always filled in, but its container is visible only when the order has
        // more than one goods entry. For example, size 3 shows "共3件商品", while size 1 hides the
        // line.
        int size = orderGoodsList.size();
        LinearLayout llShopNum = helper.getView(R.id.ll_all_order_all_num);
        TextView tvAllOrderAllNum = helper.getView(R.id.tv_all_order_all_num);
        if (size > 1) {
            llShopNum.setVisibility(View.VISIBLE);
        } else {
            llShopNum.setVisibility(View.GONE);
        }
        tvAllOrderAllNum.setText("共" + size + "件商品");

        ViewUtils.setNumberFont(context, tvAllOrderAllNum);
        TextView tvAllOrderAllMoney = helper.getView(R.id.tv_all_order_all_money);
        tvAllOrderAllMoney.setText(new StringBuilder("¥").append(allOrderBean.getRealityMoney()).toString());
        ViewUtils.setNumberFont(context, tvAllOrderAllMoney);
        LinearLayout llAllOrderPay = helper.getView(R.id.ll_all_order_pay);
        TextView tvAllOrderConfirm = helper.getView(R.id.tv_all_order_confirm);
        // Status 0 shows the pay area. Inside it, the confirm view is hidden only when the pay
        // method equals "xx"; any other value, null included, shows it.
        if (allOrderBean.getOrderStatus() == 0) {
            llAllOrderPay.setVisibility(View.VISIBLE);
            if (TextUtils.equals("xx", allOrderBean.getPayMethod())) {
                tvAllOrderConfirm.setVisibility(View.GONE);
            } else {
                tvAllOrderConfirm.setVisibility(View.VISIBLE);
            }
        } else {
            llAllOrderPay.setVisibility(View.GONE);
        }
        //点击事件
        //取消
        helper.addOnClickListener(R.id.tv_all_order_cancel);
        //商品列表

        RecyclerView rvAllOrder = helper.getView(R.id.rv_all_order);
        rvAllOrder.setOnTouchListener(new HoldTouchListener(helper));
        // A new goods adapter is built on each bind because the holder may be reused for a
        // different order. It receives the order's goods list as is.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(context, orderGoodsList);
        rvAllOrder.setLayoutManager(new LinearLayoutManager(context));
        rvAllOrder.setAdapter(orderGoodsAdapter);

    }

    @Override
    public int getItemCount() {
        // Counts only the orders, with no header or footer layouts added.
        return orders.size();
    }
}
