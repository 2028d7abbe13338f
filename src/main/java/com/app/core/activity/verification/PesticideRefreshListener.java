/*
 * On pull-to-refresh, resets the comment paging to the first page and reloads both the pesticide
 * and its comments.
 */
package com.app.core.activity.verification;

import com.braberel.njk.activity.verification.PesticideDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of the pesticide: loads it and its first page of comments again.
 */
public class PesticideRefreshListener implements OnRefreshListener {
    public final PesticideDetailActivity activity;

    public PesticideRefreshListener(PesticideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Set before loadComments so the comment request asks for page 1 again.
        activity.pageNum = 1;
        activity.loadData();
        activity.loadComments();
    }
}
