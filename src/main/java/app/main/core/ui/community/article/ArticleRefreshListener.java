package app.main.core.ui.community.article;

import androidx.annotation.NonNull;

import com.braberel.njk.activity.community.article.ArticleDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulling down loads the article and its first page of comments again; pulling up loads the next
 * page of comments.
 */
public class ArticleRefreshListener implements OnRefreshLoadMoreListener {
    public final ArticleDetailActivity activity;

    public ArticleRefreshListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.pageNum = 1;
        activity.loadData();
        activity.loadCommentList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        activity.pageNum++;
        activity.loadCommentList();
    }
}
