/*
 * Pull-to-refresh on the order list calls the activity's loadData; the indicator is stopped by
 * finishRefresh, which both order list callbacks call.
 */
package support.app.main.ui.order;

import com.braberel.njk.activity.order.AllOrderActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class OrderRefreshListener implements OnRefreshListener {
    public final AllOrderActivity activity;

    public OrderRefreshListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadData();
    }
}
