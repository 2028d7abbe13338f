/*
 * Advances the activity's shared pageNum and then requests that page. If the request fails, the
 * error callback lowers pageNum again, so the same page is asked for next time.
 */
package app.common.core.ui.handler;

import com.braberel.njk.activity.my.BillDetailListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more of 账单明细: asks for the next page.
 */
public class BillDetailLoadMoreListener implements OnLoadMoreListener {
    public final BillDetailListActivity activity;

    public BillDetailLoadMoreListener(BillDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.pageNum++;
        activity.requestBillList();
    }
}
