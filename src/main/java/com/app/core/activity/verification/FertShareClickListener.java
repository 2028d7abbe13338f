/*
 * Opens the share sheet for the fertilizer's page, titled with its currency name and built from
 * the shared link base.
 */
package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.activity.verification.FertilizerDetailActivity;
import com.braberel.njk.base.BaseActivity;

import app.main.core.ui.community.ShareSheet;

/**
 * The share icon shares the fertilizer's page (once the share links and the fertilizer are loaded).
 */
public class FertShareClickListener implements View.OnClickListener {
    public final FertilizerDetailActivity activity;

    public FertShareClickListener(FertilizerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // shareBean is a static field on BaseActivity. A tap before it or the fertilizer has
        // loaded does nothing.
        if (BaseActivity.shareBean == null || activity.verification == null) {
            return;
        }
        // For example, manureId 42 gives the base link followed by ?manureId=42. The id is
        // appended as it stands.
        String url = BaseActivity.shareBean.getManureInfoUrl() + "?manureId=" + activity.manureId;
        ShareSheet.show(activity, activity.wxApi, url, activity.verification.getCurrencyName(), null, false);
    }
}
