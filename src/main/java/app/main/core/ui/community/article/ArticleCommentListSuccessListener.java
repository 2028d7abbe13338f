package app.main.core.ui.community.article;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.article.ArticleDetailActivity;
import com.braberel.njk.bean.GoodsPestCommentFirstListBean;

import g.n.a.g0.ApiCallback;

/**
 * A page of the article's comments ({map:{total, rows}}): page 1 replaces the list, later pages add
 * to it. The head shows 全部评论(total), or the no-comment note; loading more stays on while
 * comments remain, and the no-more footer shows once all of several pages are in.
 */
public class ArticleCommentListSuccessListener implements ApiCallback.OnSuccess<String> {
    public final ArticleDetailActivity activity;

    public ArticleCommentListSuccessListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            new ArticleCommentListErrorListener(activity).onError(new Exception(data.getString("error_msg")));
            return;
        }
        GoodsPestCommentFirstListBean page = JSON.parseObject(data.getString("map"), GoodsPestCommentFirstListBean.class);
        if (activity.pageNum == 1) {
            activity.comments.clear();
        }
        activity.comments.addAll(page.getRows());
        int total = page.getTotal();
        activity.noCommentLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        activity.allCommentLayout.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
        activity.allCommentText.setText("全部评论(" + total + ")");
        boolean more = activity.comments.size() < total;
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        activity.refreshLayout.setEnableLoadMore(more);
        if (activity.commentAdapter.getFooterLayoutCount() == 0) {
            activity.commentAdapter.addFooterView(activity.noMoreView);
        }
        activity.noMoreView.setVisibility(!more && activity.pageNum > 1 ? View.VISIBLE : View.GONE);
        activity.commentAdapter.notifyDataSetChanged();
    }
}
