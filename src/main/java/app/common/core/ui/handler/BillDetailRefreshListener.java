/*
 * Hands pull-to-refresh of the bill list to the activity's loadData() and keeps no state of its
 * own. The page counter it shares with the load-more and error callbacks lives on the activity.
 */
package app.common.core.ui.handler;

import com.braberel.njk.activity.my.BillDetailListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of 账单明细: loads again from page 1.
 */
public class BillDetailRefreshListener implements OnRefreshListener {
    public final BillDetailListActivity activity;

    public BillDetailRefreshListener(BillDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadData();
    }
}
