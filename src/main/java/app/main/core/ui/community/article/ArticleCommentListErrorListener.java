package app.main.core.ui.community.article;

import com.braberel.njk.activity.community.article.ArticleDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Loading comments failed: stops the refresh, steps back from a page that did not come, and tells
 * why.
 */
public class ArticleCommentListErrorListener implements ApiCallback.OnError {
    public final ArticleDetailActivity activity;

    public ArticleCommentListErrorListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
