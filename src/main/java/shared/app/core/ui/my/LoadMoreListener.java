/*
 * Each load-more gesture advances the activity's page counter and then asks it to load balance
 * records.
 */
package shared.app.core.ui.my;

import com.braberel.njk.activity.my.BalanceDetailListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more of 余额明细: asks for the next page.
 */
public class LoadMoreListener implements OnLoadMoreListener {
    public final BalanceDetailListActivity activity;

    public LoadMoreListener(BalanceDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incrementing first means the load sees the next page: after page 1, pageNum is 2.
        activity.pageNum++;
        activity.loadBalanceRecords();
    }
}
