package g.n.a.z.a.y;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.braberel.njk.bean.QuestionCommentFirstListBean;

import g.n.a.g0.ApiCallback;

/**
 * A page of answers ({map:{total, rows}}): page 1 replaces the list, later pages add to it. The head
 * shows 全部评论(total), or the no-answer note; loading more stays on while answers remain, and the
 * no-more footer shows once all of several pages are in.
 */
public class CommentListSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final QuestionDetailActivity activity;

    public CommentListSuccessCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            new CommentListErrorCallback(activity).onError(new Exception(data.getString("error_msg")));
            return;
        }
        QuestionCommentFirstListBean page = JSON.parseObject(data.getString("map"), QuestionCommentFirstListBean.class);
        if (activity.pageNum == 1) {
            activity.commentList.clear();
        }
        activity.commentList.addAll(page.getRows());
        int total = page.getTotal();
        activity.noCommentLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        activity.allCommentLayout.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
        activity.allCommentView.setText("全部评论(" + total + ")");
        boolean more = activity.commentList.size() < total;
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
