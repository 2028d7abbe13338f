/*
 * Ends the pull-to-refresh, switches the page to its error state and toasts the throwable's
 * message. QuestionInfoSuccessCallback also sends a refused reply here, wrapped in an Exception.
 */
package g.n.a.z.a.y;

import com.braberel.njk.activity.community.question.QuestionDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The question could not be loaded: the retry state, and why.
 */
public class QuestionInfoErrorCallback implements ApiCallback.OnError {
    public final QuestionDetailActivity activity;

    public QuestionInfoErrorCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
