/*
 * Handles taps in the nested reply list of one first-level article comment. The tapped entry is
 * found by position in the comment's children list. A plain reply hands off to
 * ArticleCommentClickListener with the reply's id and author nickname. The more entry (isMore 1)
 * instead requests the comment's replies as one page, swaps the children list's contents for them
 * and has the outer adapter rebind the comment's row. The request is registered with the activity
 * under its url name.
 */
package shared.app.core.adapter;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.adapter.ArticleCommentAdapter;
import com.braberel.njk.bean.GoodsPestCommentBean;
import com.braberel.njk.bean.GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean;
import com.braberel.njk.bean.GoodsPestCommentSecondListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import app.main.core.ui.community.article.ArticleCommentClickListener;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * A tap in an article comment's replies: 点击查看更多 loads all its replies into the list; a reply
 * opens the sheet for a reply in that comment's thread, to the reply's author.
 */
public class SecondCommentClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ArticleCommentAdapter adapter;
    public final BaseViewHolder helper;
    public final GoodsPestCommentFirstBean comment;

    public SecondCommentClickListener(ArticleCommentAdapter adapter, BaseViewHolder helper, GoodsPestCommentFirstBean comment) {
        this.adapter = adapter;
        this.helper = helper;
        this.comment = comment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter replyAdapter, View view, int position) {
        // position comes from the reply adapter and indexes this comment's children list, so both
        // must hold the replies in the same order.
        List<GoodsPestCommentBean> replies = comment.getChildrenCommentList();
        GoodsPestCommentBean reply = replies.get(position);
        if (reply.getIsMore() != 1) {
            new ArticleCommentClickListener(adapter.activity, reply.getCommentResearchId(), reply.getUserNickName()).onClick(view);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("parentId", comment.getCommentResearchId());
        map.put("pageNum", 1);
        // Page 1 with pageSize recoverNum asks for the first recoverNum replies in a single page;
        // recoverNum 12 gives pageNum 1, pageSize 12.
        map.put("pageSize", comment.getRecoverNum());
        Call<String> call = ApiClient.getInstance().getService().requestByUrl("getArticleSecondCommentList",
                adapter.activity.buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            // Any status other than 1 is a failure: the list stays as it was and error_msg is
            // shown.
            if (data.getIntValue("status") != 1) {
                ViewUtils.showToast(adapter.activity, data.getString("error_msg"));
                return;
            }
            // The list is changed in place; clearing also drops the more entry, since it sits in
            // this same list.
            replies.clear();
            replies.addAll(JSON.parseObject(data.getString("map"), GoodsPestCommentSecondListBean.class).getRows());
            // The holder's layout position is read when the answer arrives, so it follows the row
            // if it moved meanwhile; rebinding the comment's row is what makes the new replies
            // appear.
            adapter.notifyItemChanged(helper.getLayoutPosition());
        }, throwable -> ViewUtils.showToast(adapter.activity, throwable.getMessage())));
        adapter.activity.addPendingRequest("getArticleSecondCommentList", call);
    }
}
