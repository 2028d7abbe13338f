package common.shop.app.activity.order;

import com.braberel.njk.activity.order.OrderDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The order did not load: stops the refresh, shows the retry state when no order is shown yet, and
 * tells why.
 */
public class OrderDetailInfoErrorCallback implements ApiCallback.OnError {
    public final OrderDetailActivity activity;

    public OrderDetailInfoErrorCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        if (activity.orderBean == null) {
            activity.getLoadHelper().showError();
        }
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
