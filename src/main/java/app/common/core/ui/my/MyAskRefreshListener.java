/*
 * Pull-to-refresh handler for 我的提问 that hands the whole reload to the activity's loadData.
 */
package app.common.core.ui.my;

import com.braberel.njk.activity.my.MyAskListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of 我的提问: loads again from page 1.
 */
public class MyAskRefreshListener implements OnRefreshListener {
    public final MyAskListActivity activity;

    public MyAskRefreshListener(MyAskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page reset is left to loadData. The loaded callback replaces the list only when
        // pageIndex equals 1.
        activity.loadData();
    }
}
