/*
 * Opens the detail screen that matches a tapped search result's source type and passes that type's
 * id as an extra. Each branch reads only the nested object for its own type.
 */
package g.n.a.z.a;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.community.SearchResultActivity;
import com.braberel.njk.activity.community.article.ArticleDetailActivity;
import com.braberel.njk.activity.community.pest.PestDetailActivity;
import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.braberel.njk.bean.CommunitySearchResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A result opens its detail by its source type: 1 a question (askId), 2 an article (researchId),
 * 3 a pest (galleryId).
 */
public class ResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchResultActivity activity;

    public ResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position is used directly as an index into resultList, with no header offset.
        CommunitySearchResultBean result = activity.resultList.get(position);
        Intent intent;
        if (result.getSourceType() == 1) {
            intent = new Intent(activity, QuestionDetailActivity.class).putExtra("askId", result.getAppAskVO().getAskId());
        } else if (result.getSourceType() == 2) {
            intent = new Intent(activity, ArticleDetailActivity.class).putExtra("researchId", result.getAppResearchVO().getResearchId());
        } else {
            // Every source type other than 1 and 2 ends here, so a type 0 or 4 would also open a
            // pest page and read getAppGalleryVO().
            intent = new Intent(activity, PestDetailActivity.class).putExtra("galleryId", result.getAppGalleryVO().getGalleryId());
        }
        activity.startActivity(intent);
    }
}
