package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralTaskActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The tasks could not be had: the screen shows without their states (they are asked for again when
 * it comes back) and the user is told why.
 */
public class IntegralTaskListErrorCallback implements ApiCallback.OnError {
    public final IntegralTaskActivity activity;

    public IntegralTaskListErrorCallback(IntegralTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showContent();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
