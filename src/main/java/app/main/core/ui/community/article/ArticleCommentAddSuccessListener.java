package app.main.core.ui.community.article;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.article.ArticleDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The comment (or reply) was sent: tells so and loads the article and its comments again from the
 * first page; a refusal shows its message.
 */
public class ArticleCommentAddSuccessListener implements ApiCallback.OnSuccess<String> {
    public final ArticleDetailActivity activity;

    public ArticleCommentAddSuccessListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            ViewUtils.showToast(activity, data.getString("error_msg"));
            return;
        }
        ViewUtils.showToast(activity, "评论成功");
        activity.pageNum = 1;
        activity.loadData();
        activity.loadCommentList();
    }
}
