/*
 * Handles a failed recommended goods request on the pay success screen.
 */
package common.shop.app.activity.order;

import com.braberel.njk.activity.order.PaySuccessActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The recommended goods did not load: stops the refresh and tells why.
 */
public class PaySuccessRecommendErrorCallback implements ApiCallback.OnError {
    public final PaySuccessActivity activity;

    public PaySuccessRecommendErrorCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Ending the refresh first stops the spinner. The toast then shows the message, which for an
     * HTTP error status reads "HTTP <code>: <body>" as built by ApiCallback.
     */
    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
