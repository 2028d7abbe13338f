package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralSignActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The user's sign-in could not be had: the error state (tap to retry) and why.
 */
public class IntegralSignInfoErrorCallback implements ApiCallback.OnError {
    public final IntegralSignActivity activity;

    public IntegralSignInfoErrorCallback(IntegralSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
