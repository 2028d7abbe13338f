/*
 * Pull-to-refresh handler for 我的收藏 that hands the whole reload to the activity's loadData.
 */
package app.common.core.ui.my;

import com.braberel.njk.activity.my.MyCollectListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of 我的收藏: loads again from page 1.
 */
public class MyCollectRefreshListener implements OnRefreshListener {
    public final MyCollectListActivity activity;

    public MyCollectRefreshListener(MyCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page reset is left to loadData. The loaded callback replaces the list only when
        // pageIndex equals 1.
        activity.loadData();
    }
}
