/*
 * Closes the query results screen when its back arrow is clicked; nothing is saved or reset before
 * the activity finishes.
 */
package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.activity.verification.QueryResultActivity;

/**
 * The back arrow of the results closes them.
 */
public class QueryResultBackClickListener implements View.OnClickListener {
    public final QueryResultActivity activity;

    public QueryResultBackClickListener(QueryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
