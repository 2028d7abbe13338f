/*
 * Routes taps on the child views of an answer row. The reply-count view opens a reply sheet
 * through CommentClickListener, and any other child view toggles the like. The new like state and
 * count go onto the answer bean only after the server returns status 1, and then the whole adapter
 * redraws.
 */
package g.n.a.z.a.y;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.R;
import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.braberel.njk.bean.QuestionCommentFirstListBean.QuestionCommentFirstBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * On an answer: its reply count opens the sheet for a reply to it; its like count likes it, or
 * takes the like back, once the server agrees.
 */
public class CommentChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final QuestionDetailActivity activity;

    public CommentChildClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position is used directly as an index into commentList.
        QuestionCommentFirstBean comment = activity.commentList.get(position);
        // Only tv_pest_comment_num is tested; any other child view that reports a click here is
        // treated as the like button.
        if (view.getId() == R.id.tv_pest_comment_num) {
            new CommentClickListener(activity, comment).onClick(view);
            return true;
        }
        // A likeStatus of 0 means not liked, so the tap likes; any other value takes the like
        // back.
        boolean like = comment.getLikeStatus() == 0;
        String url = like ? "addAskCommentToLike" : "cancelAskCommentLike";
        HashMap<String, Object> map = new HashMap<>();
        map.put("likeId", comment.getAskCommentId());
        Call<String> call = ApiClient.getInstance().getApiService().requestByUrl(url, activity.buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            if (data.getIntValue("status") != 1) {
                ViewUtils.showToast(activity, data.getString("error_msg"));
                return;
            }
            comment.setLikeStatus(like ? 1L : 0L);
            // The count moves by one locally instead of being reloaded: 5 likes become 6 on a like
            // and 4 on an unlike.
            comment.setLikeNum(comment.getLikeNum() + (like ? 1 : -1));
            activity.commentAdapter.notifyDataSetChanged();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest(url, call);
        // Both branches return true, so the click counts as handled either way.
        return true;
    }
}
