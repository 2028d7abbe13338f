/*
 * Turns a tap on a row of the order list into that order's detail screen, keyed by the row's
 * orderInfoId and started for a result, so the list hears back under request code 10.
 */
package support.app.main.ui.order;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.order.AllOrderActivity;
import com.braberel.njk.activity.order.OrderDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Opens the order (request 10: a changed order reloads the list).
 */
public class OrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AllOrderActivity activity;

    public OrderItemClickListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes activity.orders, which must match the adapter's rows.
        activity.startActivityForResult(new Intent(activity, OrderDetailActivity.class)
                .putExtra("orderInfoId", activity.orders.get(position).getOrderInfoId()), 10);
    }
}
