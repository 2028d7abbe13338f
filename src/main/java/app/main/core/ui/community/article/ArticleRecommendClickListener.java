/*
 * Toggles the recommendation list on each tap: VISIBLE becomes GONE, while GONE or INVISIBLE
 * becomes VISIBLE. Only the RecyclerView changes; the heading itself stays on screen.
 */
package app.main.core.ui.community.article;

import android.view.View;

import com.braberel.njk.activity.community.article.ArticleDetailActivity;

/**
 * The 相关推荐 heading folds the recommended articles away, or shows them again.
 */
public class ArticleRecommendClickListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;

    public ArticleRecommendClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean shown = activity.recommendRecycler.getVisibility() == View.VISIBLE;
        activity.recommendRecycler.setVisibility(shown ? View.GONE : View.VISIBLE);
    }
}
