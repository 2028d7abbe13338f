package app.main.core.ui.community.article;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The recommendations are an extra: when they fail the article shows without them, and the failure
 * is only logged.
 */
public class ArticleRecommendErrorListener implements ApiCallback.OnError {
    public static final ArticleRecommendErrorListener INSTANCE = new ArticleRecommendErrorListener();

    @Override
    public void onError(Throwable throwable) {
        ViewUtils.logDebug("getArticleRecommendList", String.valueOf(throwable.getMessage()));
    }
}
