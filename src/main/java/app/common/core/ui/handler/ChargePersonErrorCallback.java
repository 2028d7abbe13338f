package app.common.core.ui.handler;

import com.braberel.njk.activity.my.ContactCustomerActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The service contact could not be loaded: the questions stay usable, the reason is shown.
 */
public class ChargePersonErrorCallback implements ApiCallback.OnError {
    public final ContactCustomerActivity activity;

    public ChargePersonErrorCallback(ContactCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showContent();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
