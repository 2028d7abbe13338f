/*
 * Opens the detail screen for a tapped result, choosing pesticide or fertilizer detail by the
 * results screen's queryType and passing the matching id as an extra.
 */
package com.app.core.activity.verification;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.verification.FertilizerDetailActivity;
import com.braberel.njk.activity.verification.PesticideDetailActivity;
import com.braberel.njk.activity.verification.QueryResultActivity;
import com.braberel.njk.bean.VerificationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A result opens its detail: a pesticide's by pesticideId, a fertilizer's by manureId.
 */
public class QueryResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final QueryResultActivity activity;

    public QueryResultItemClickListener(QueryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is used directly as an index into resultList.
        VerificationBean bean = activity.resultList.get(position);
        // queryType 0 means pesticides; every other value is treated as fertilizer and opens
        // FertilizerDetailActivity with manureId.
        if (activity.queryType == 0) {
            activity.startActivity(new Intent(activity, PesticideDetailActivity.class).putExtra("pesticideId", bean.getPesticideId()));
        } else {
            activity.startActivity(new Intent(activity, FertilizerDetailActivity.class).putExtra("manureId", bean.getManureId()));
        }
    }
}
