/*
 * Handles a tap on one row of an answer's nested reply list. A row whose isMore is not 1 is a
 * reply, and the tap goes to CommentClickListener for that reply. The "more" row fetches the
 * answer's second-level comments as one page sized to its replyNum. On success the fetched rows
 * replace the contents of the children list held from the tap, and only the answer's row in the
 * outer adapter is redrawn. The call is also handed to the activity as a pending request.
 */
package app.module.main.adapter;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.adapter.QuestionCommentAdapter;
import com.braberel.njk.bean.QuestionCommentFirstListBean.QuestionCommentFirstBean;
import com.braberel.njk.bean.QuestionCommentSecondListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import g.n.a.g0.ApiClient;
import g.n.a.g0.ApiCallback;
import g.n.a.z.a.y.CommentClickListener;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * A tap in an answer's replies: 点击查看更多 loads all its replies into the list; a reply opens the
 * sheet for a reply to that reply.
 */
public class CommentReplyClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * adapter is the outer list of answers, helper holds the answer's row, and comment is the
     * answer whose replies are listed.
     */
    public final QuestionCommentAdapter adapter;
    public final BaseViewHolder helper;
    public final QuestionCommentFirstBean comment;

    public CommentReplyClickListener(QuestionCommentAdapter adapter, BaseViewHolder helper, QuestionCommentFirstBean comment) {
        this.adapter = adapter;
        this.helper = helper;
        this.comment = comment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter replyAdapter, View view, int position) {
        List<QuestionCommentFirstBean> replies = comment.getChildrenCommentList();
        if (replies.get(position).getIsMore() != 1) {
            new CommentClickListener(adapter.activity, replies.get(position)).onClick(view);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("parentId", comment.getAskCommentId());
        map.put("pageNum", 1);
        // A page size equal to replyNum asks for every reply at once. For example, replyNum 12
        // gives pageNum 1 and pageSize 12.
        map.put("pageSize", comment.getReplyNum());
        Call<String> call = ApiClient.getInstance().getApiService().requestByUrl("getQuestionSecondCommentList",
                adapter.activity.buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            if (data.getIntValue("status") != 1) {
                ViewUtils.showToast(adapter.activity, data.getString("error_msg"));
                return;
            }
            // The list is emptied and refilled in place, so the rows shown before, the more row
            // included, give way to the fetched replies.
            replies.clear();
            replies.addAll(JSON.parseObject(data.getString("map"), QuestionCommentSecondListBean.class).getRows());
            // getLayoutPosition is read when the reply arrives, so the answer's row is found where
            // it sits at that moment. Only that row is rebound.
            adapter.notifyItemChanged(helper.getLayoutPosition());
        }, throwable -> ViewUtils.showToast(adapter.activity, throwable.getMessage())));
        // The call is registered after enqueue, under the same name as the service method it
        // calls.
        adapter.activity.addPendingRequest("getQuestionSecondCommentList", call);
    }
}
