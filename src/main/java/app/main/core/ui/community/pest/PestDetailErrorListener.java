/*
 * Shows the load helper's error state and toasts the throwable's message when the pest detail
 * fails. PestDetailSuccessListener also passes refused responses here. Unlike the article screen,
 * there is no refresh to finish.
 */
package app.main.core.ui.community.pest;

import com.braberel.njk.activity.community.pest.PestDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The pest could not be loaded: the retry state, and why.
 */
public class PestDetailErrorListener implements ApiCallback.OnError {
    public final PestDetailActivity activity;

    public PestDetailErrorListener(PestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
