/*
 * Shows the failure's message as a toast. FertCommentSuccessHandler also calls it when the body
 * cannot be read. The list and pageNum are left unchanged.
 */
package com.app.core.activity.verification;

import com.braberel.njk.activity.verification.FertilizerDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The comments could not be had: the user is told why.
 */
public class FertCommentErrorHandler implements ApiCallback.OnError {
    public final FertilizerDetailActivity activity;

    public FertCommentErrorHandler(FertilizerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
