package shared.app.core.ui.my;

import com.braberel.njk.activity.my.BillDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The bill could not be loaded: the error state (with its retry) and the reason.
 */
public class BillDetailErrorCallback implements ApiCallback.OnError {
    public final BillDetailActivity activity;

    public BillDetailErrorCallback(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
