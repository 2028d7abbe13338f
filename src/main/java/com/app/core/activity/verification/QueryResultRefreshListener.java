/*
 * Reloads the results on pull-to-refresh by handing straight to the activity's loadData; this
 * listener does not change pageNum itself.
 */
package com.app.core.activity.verification;

import com.braberel.njk.activity.verification.QueryResultActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of the results: loads again from page 1.
 */
public class QueryResultRefreshListener implements OnRefreshListener {
    public final QueryResultActivity activity;

    public QueryResultRefreshListener(QueryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadData();
    }
}
