package app.common.core.ui.handler;

import com.braberel.njk.activity.my.FeedbackActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The opinion was not sent: the reason; the form stays as filled in.
 */
public class FeedbackErrorCallback implements ApiCallback.OnError {
    public final FeedbackActivity activity;

    public FeedbackErrorCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
