package shared.app.core.ui.my;

import com.braberel.njk.activity.my.BalanceDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The balance types could not be loaded: the error state (with its retry) and the reason.
 */
public class BalanceDetailErrorCallback implements ApiCallback.OnError {
    public final BalanceDetailActivity activity;

    public BalanceDetailErrorCallback(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
