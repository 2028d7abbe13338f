/*
 * Pull-to-refresh handler for 我看过的 that hands the whole reload to the activity's loadData.
 */
package app.common.core.ui.my;

import com.braberel.njk.activity.my.MyLookListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of 我看过的: loads again from page 1.
 */
public class MyLookRefreshListener implements OnRefreshListener {
    public final MyLookListActivity activity;

    public MyLookRefreshListener(MyLookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page reset is left to loadData. The loaded callback replaces the list only when
        // pageIndex equals 1.
        activity.loadData();
    }
}
