/*
 * Load-more handler for 我看过的. It bumps the shared page counter and asks the activity to load that
 * page.
 */
package app.common.core.ui.my;

import com.braberel.njk.activity.my.MyLookListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more of 我看过的: asks for the next page.
 */
public class MyLookLoadMoreListener implements OnLoadMoreListener {
    public final MyLookListActivity activity;

    public MyLookLoadMoreListener(MyLookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter goes up before the request. MyLookListErrorCallback steps it back if the
        // page fails, so it keeps pointing at the last page loaded.
        activity.pageIndex++;
        activity.loadLookList();
    }
}
