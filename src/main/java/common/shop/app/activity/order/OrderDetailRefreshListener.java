/*
 * On pull-to-refresh, asks the activity to load the order and the recommended goods again.
 */
package common.shop.app.activity.order;

import com.braberel.njk.activity.order.OrderDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh loads the order and the recommended goods again.
 */
public class OrderDetailRefreshListener implements OnRefreshListener {
    public final OrderDetailActivity activity;

    public OrderDetailRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The order is asked for before the recommended goods.
        activity.loadData();
        activity.loadRecommendGoods();
    }
}
