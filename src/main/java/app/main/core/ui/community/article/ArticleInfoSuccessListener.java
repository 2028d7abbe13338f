/*
 * Parses the article-detail response and, when its status is 1, stores the PestDetailBean from the
 * map field on the activity, fills the header views, author, time and HTML body, then redraws the
 * like state. Any other status goes to ArticleInfoErrorListener as an Exception carrying
 * error_msg, so a refusal and a network failure end the same way.
 */
package app.main.core.ui.community.article;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.R;
import com.braberel.njk.activity.community.article.ArticleDetailActivity;
import com.braberel.njk.bean.PestDetailBean;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

/**
 * The article arrived ({map}): fills the head (title, its area and counts, author, time, the HTML
 * text) and the like state; a refusal shows the error state.
 */
public class ArticleInfoSuccessListener implements ApiCallback.OnSuccess<String> {
    public final ArticleDetailActivity activity;

    public ArticleInfoSuccessListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            // Reusing the error listener means a refusal also finishes the refresh and shows the
            // error state.
            new ArticleInfoErrorListener(activity).onError(new Exception(data.getString("error_msg")));
            return;
        }
        PestDetailBean article = JSON.parseObject(data.getString("map"), PestDetailBean.class);
        // Stored before the views are filled; the like and share click listeners return early
        // while this field is still null.
        activity.pestDetailBean = article;
        activity.titleText.setText(article.getResearchTitle());
        activity.num1Text.setText(article.getArticleAreaName());
        activity.num2Text.setText("\u3000评论" + article.getRecoverNum());
        activity.num3Text.setText("\u3000阅读" + article.getBrowseNum());
        ImageLoader.loadHeadImage(activity, article.getUserAvatar(), activity.headImage, R.drawable.def_head);
        activity.authorNameText.setText(article.getUserNickName());
        activity.timeText.setText(article.getCreateTime());
        ViewUtils.loadHtml(activity.contentWebView, article.getResearchContent());
        activity.refreshLikeStatus();
        activity.refreshLayout.finishRefresh();
        // Content is shown only after every view is filled, so the page does not appear
        // half-populated.
        activity.getLoadHelper().showContent();
    }
}
