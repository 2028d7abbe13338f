/*
 * Handles a failed recommended-goods request by ending the pull-to-refresh and showing the error's
 * message. The goods already shown stay.
 */
package common.shop.app.activity.order;

import com.braberel.njk.activity.order.OrderDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The recommended goods did not load: stops the refresh and tells why.
 */
public class OrderDetailRecommendErrorCallback implements ApiCallback.OnError {
    public final OrderDetailActivity activity;

    public OrderDetailRecommendErrorCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        // Without this, a pull-to-refresh that started the request is left unfinished.
        activity.refreshLayout.finishRefresh();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
