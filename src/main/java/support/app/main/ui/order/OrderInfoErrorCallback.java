package support.app.main.ui.order;

import com.braberel.njk.activity.order.ConfirmOrderActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The order to confirm could not be loaded: shows the retry state and tells why.
 */
public class OrderInfoErrorCallback implements ApiCallback.OnError {
    public final ConfirmOrderActivity activity;

    public OrderInfoErrorCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
