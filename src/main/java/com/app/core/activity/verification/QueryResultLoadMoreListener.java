/*
 * Requests the next page of results when the list is pulled up for more.
 */
package com.app.core.activity.verification;

import com.braberel.njk.activity.verification.QueryResultActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more of the results: asks for the next page.
 */
public class QueryResultLoadMoreListener implements OnLoadMoreListener {
    public final QueryResultActivity activity;

    public QueryResultLoadMoreListener(QueryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Bumped before loading so loadResults asks for the next page; the error handler steps it
        // back if that page fails.
        activity.pageNum++;
        activity.loadResults();
    }
}
