/*
 * Handles a failed article load for ArticleDetailActivity: it ends the pull-to-refresh animation,
 * switches the load helper to its error state and toasts the throwable's message.
 */
package app.main.core.ui.community.article;

import com.braberel.njk.activity.community.article.ArticleDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The article could not be loaded: the retry state, and why.
 */
public class ArticleInfoErrorListener implements ApiCallback.OnError {
    public final ArticleDetailActivity activity;

    public ArticleInfoErrorListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        // The refresh is finished first so the spinner stops on every failure, including refused
        // responses that the success listener passes here.
        activity.refreshLayout.finishRefresh();
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
