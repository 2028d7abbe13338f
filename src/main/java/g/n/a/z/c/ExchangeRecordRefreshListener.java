/*
 * On pull-to-refresh, hands the reload of the exchange records to loadData.
 */
package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralExchangeRecordActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of 兑换记录: loads again from page 1.
 */
public class ExchangeRecordRefreshListener implements OnRefreshListener {
    public final IntegralExchangeRecordActivity activity;

    public ExchangeRecordRefreshListener(IntegralExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Nothing here resets pageNum. The success callback replaces the list only when pageNum is
        // 1, so the reload must leave it at 1.
        activity.loadData();
    }
}
