/*
 * Load-more handler for the records list: it raises the activity's page number and then has the
 * activity request that page.
 */
package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralRecordActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more of 积分明细: asks for the next page.
 */
public class IntegralRecordLoadMoreListener implements OnLoadMoreListener {
    public final IntegralRecordActivity activity;

    public IntegralRecordLoadMoreListener(IntegralRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the request so the success callback sees a page other
        // than 1 and appends; the error callback steps it back.
        activity.pageNum++;
        activity.requestRecordList();
    }
}
