/*
 * Opens the share sheet for the shown pesticide, building the link from BaseActivity.shareBean's
 * pesticide page and passing the pesticide's name along.
 */
package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.activity.verification.PesticideDetailActivity;
import com.braberel.njk.base.BaseActivity;

import app.main.core.ui.community.ShareSheet;

/**
 * The share icon shares the pesticide's page (once the share links and the pesticide are loaded).
 */
public class PesticideShareClickListener implements View.OnClickListener {
    public final PesticideDetailActivity activity;

    public PesticideShareClickListener(PesticideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both the link base and the pesticide must be loaded; until then the click does nothing.
        if (BaseActivity.shareBean == null || activity.verification == null) {
            return;
        }
        // The pesticide id is appended to the info page link as the pesticideId query parameter.
        String url = BaseActivity.shareBean.getPesticideInfoUrl() + "?pesticideId=" + activity.pesticideId;
        ShareSheet.show(activity, activity.wxApi, url, activity.verification.getPesticideName(), null, false);
    }
}
