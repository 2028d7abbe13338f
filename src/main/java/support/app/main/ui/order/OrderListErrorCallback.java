package support.app.main.ui.order;

import com.braberel.njk.activity.order.AllOrderActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The orders did not load: steps back from the page that did not come, shows the retry state when
 * nothing is listed yet, and tells why.
 */
public class OrderListErrorCallback implements ApiCallback.OnError {
    public final AllOrderActivity activity;

    public OrderListErrorCallback(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        if (activity.orders.isEmpty()) {
            activity.getLoadHelper().showError();
        }
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
