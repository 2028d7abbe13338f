/*
 * Pull-to-refresh handler that hands the whole reload to the activity's loadData. The refresh
 * layout argument is not read, and on failure the record error callback stops the refresh
 * animation.
 */
package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralRecordActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of 积分明细: loads again from page 1.
 */
public class IntegralRecordRefreshListener implements OnRefreshListener {
    public final IntegralRecordActivity activity;

    public IntegralRecordRefreshListener(IntegralRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadData();
    }
}
