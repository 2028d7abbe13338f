/*
 * On pull-to-refresh, resets the comment page to 1 and reloads both the fertilizer and its
 * comments.
 */
package com.app.core.activity.verification;

import com.braberel.njk.activity.verification.FertilizerDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of the fertilizer: loads it and its first page of comments again.
 */
public class FertRefreshListener implements OnRefreshListener {
    public final FertilizerDetailActivity activity;

    public FertRefreshListener(FertilizerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // pageNum is set first, because the comment success handler checks it to choose between
        // replacing the list and appending to it.
        activity.pageNum = 1;
        activity.loadData();
        activity.loadComments();
    }
}
