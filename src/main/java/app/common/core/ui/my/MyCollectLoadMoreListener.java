/*
 * Load-more handler for 我的收藏. It bumps the shared page counter and asks the activity to load that
 * page.
 */
package app.common.core.ui.my;

import com.braberel.njk.activity.my.MyCollectListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more of 我的收藏: asks for the next page.
 */
public class MyCollectLoadMoreListener implements OnLoadMoreListener {
    public final MyCollectListActivity activity;

    public MyCollectLoadMoreListener(MyCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter goes up before the request. MyCollectListErrorCallback steps it back if the
        // page fails, so it keeps pointing at the last page loaded.
        activity.pageIndex++;
        activity.loadCollectList();
    }
}
