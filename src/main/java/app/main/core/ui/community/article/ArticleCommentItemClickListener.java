/*
 * Routes child taps in the comment list by view id. The reply-count view builds an
 * ArticleCommentClickListener for that comment and runs it at once. Any other child view toggles
 * the like. The direction is fixed from likeStatus at tap time and sent to one of two endpoints.
 * It is applied to the same bean only after a status-1 answer, and then the adapter redraws.
 */
package app.main.core.ui.community.article;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.R;
import com.braberel.njk.activity.community.article.ArticleDetailActivity;
import com.braberel.njk.bean.GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * On a comment: its reply count opens the sheet for a reply to it; its like count likes it, or
 * takes the like back, once the server agrees.
 */
public class ArticleCommentItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ArticleDetailActivity activity;

    public ArticleCommentItemClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes activity.comments, which must be the list the adapter shows.
        GoodsPestCommentFirstBean comment = activity.comments.get(position);
        if (view.getId() == R.id.tv_pest_comment_num) {
            new ArticleCommentClickListener(activity, comment.getCommentResearchId(), comment.getUserNickName()).onClick(view);
            return true;
        }
        // A likeStatus of 0 means not liked, so the tap likes; any other value takes the like
        // back.
        boolean like = comment.getLikeStatus() == 0;
        String url = like ? "addResearchCommentToLike" : "cancelResearchCommentLike";
        HashMap<String, Object> map = new HashMap<>();
        map.put("likeId", comment.getCommentResearchId());
        Call<String> call = ApiClient.getInstance().getService().requestByUrl(url, activity.buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            if (data.getIntValue("status") != 1) {
                ViewUtils.showToast(activity, data.getString("error_msg"));
                return;
            }
            comment.setLikeStatus(like ? 1L : 0L);
            // Liking with likeNum 4 gives 5 and status 1; unliking with 5 gives 4 and status 0.
            comment.setLikeNum(comment.getLikeNum() + (like ? 1 : -1));
            activity.commentAdapter.notifyDataSetChanged();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest(url, call);
        // Returns true at once, before the answer comes, to mark the tap as handled.
        return true;
    }
}
