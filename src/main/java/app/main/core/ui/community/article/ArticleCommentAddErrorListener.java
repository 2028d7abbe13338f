/*
 * Keeps the article detail activity and, when sending a comment fails, toasts the throwable's
 * message there. It does not reload or change the page number.
 */
package app.main.core.ui.community.article;

import com.braberel.njk.activity.community.article.ArticleDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Sending the comment failed: tells why.
 */
public class ArticleCommentAddErrorListener implements ApiCallback.OnError {
    public final ArticleDetailActivity activity;

    public ArticleCommentAddErrorListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
