/*
 * On the load-more gesture, asks for the next page of orders by raising pageIndex before
 * loadOrders; OrderListErrorCallback lowers it again if that page fails.
 */
package support.app.main.ui.order;

import com.braberel.njk.activity.order.AllOrderActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class OrderLoadMoreListener implements OnLoadMoreListener {
    public final AllOrderActivity activity;

    public OrderLoadMoreListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.pageIndex++;
        activity.loadOrders();
    }
}
