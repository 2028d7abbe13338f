/*
 * Only empties the keyword box; the shown results and the stored registerInfo stay as they are
 * until the next search.
 */
package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.activity.verification.QueryResultActivity;

/**
 * The clear icon empties the search box.
 */
public class QueryResultCleanClickListener implements View.OnClickListener {
    public final QueryResultActivity activity;

    public QueryResultCleanClickListener(QueryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordInput.setText("");
    }
}
