/*
 * Each pull-to-refresh hands the whole reload to the activity's loadData and leaves pageNum
 * untouched here, unlike LoadMoreListener, which increments pageNum before calling
 * loadBalanceRecords.
 */
package shared.app.core.ui.my;

import com.braberel.njk.activity.my.BalanceDetailListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of 余额明细: loads again from page 1.
 */
public class RefreshListener implements OnRefreshListener {
    public final BalanceDetailListActivity activity;

    public RefreshListener(BalanceDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadData();
    }
}
