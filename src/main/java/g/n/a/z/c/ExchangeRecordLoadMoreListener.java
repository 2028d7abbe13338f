/*
 * On load-more, asks for the next page of exchange records by raising pageNum and calling
 * requestExchangeList.
 */
package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralExchangeRecordActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more of 兑换记录: asks for the next page.
 */
public class ExchangeRecordLoadMoreListener implements OnLoadMoreListener {
    public final IntegralExchangeRecordActivity activity;

    public ExchangeRecordLoadMoreListener(IntegralExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request. ExchangeRecordErrorCallback steps it back if that page fails:
        // e.g. 3 returns to 2.
        activity.pageNum++;
        activity.requestExchangeList();
    }
}
