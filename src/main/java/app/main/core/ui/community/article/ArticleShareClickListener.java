package app.main.core.ui.community.article;

import android.view.View;

import com.braberel.njk.activity.community.article.ArticleDetailActivity;

import app.main.core.ui.community.ShareSheet;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The share icon shares the article's page (the share links' article page with its researchId);
 * the storage permission asked first decides whether its picture may be saved too.
 */
public class ArticleShareClickListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;

    public ArticleShareClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ArticleDetailActivity.shareBean == null || activity.pestDetailBean == null) {
            return;
        }
        String url = ArticleDetailActivity.shareBean.getArticleInfoUrl() + "?researchId=" + activity.researchId;
        String title = activity.pestDetailBean.getResearchTitle();
        String image = activity.pestDetailBean.getShareImgUrl();
        ViewUtils.showShareDialog(activity, granted -> ShareSheet.show(activity, activity.wxApi, url, title, image, granted),
                throwable -> ShareSheet.show(activity, activity.wxApi, url, title, image, false));
    }
}
