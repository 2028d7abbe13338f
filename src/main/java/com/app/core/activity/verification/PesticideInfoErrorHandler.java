package com.app.core.activity.verification;

import com.braberel.njk.activity.verification.PesticideDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The pesticide could not be had: stops the refresh, shows the error state (tap to retry) and why.
 */
public class PesticideInfoErrorHandler implements ApiCallback.OnError {
    public final PesticideDetailActivity activity;

    public PesticideInfoErrorHandler(PesticideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
