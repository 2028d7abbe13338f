/*
 * Opens a new ArticleDetailActivity for the tapped recommendation and passes its researchId as the
 * extra. The position indexes activity.recommendList directly, so the adapter's rows must stay in
 * step with that list.
 */
package app.main.core.ui.community.article;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.community.article.ArticleDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A recommended article opens in its own detail screen.
 */
public class ArticleRecommendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ArticleDetailActivity activity;

    public ArticleRecommendItemClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.startActivity(new Intent(activity, ArticleDetailActivity.class)
                .putExtra("researchId", activity.recommendList.get(position).getResearchId()));
    }
}
