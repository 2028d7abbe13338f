/*
 * Handles taps in the reply list of one top-level pesticide comment. An ordinary reply opens a
 * CommentDialog titled 回复 plus the author's name. Its text goes to
 * PesticideCommentClickListener.send under the top comment's id, naming the reply's author as the
 * one answered. The more row instead posts getPesticideSecondCommentList for page 1, with a page
 * size equal to the comment's reply count, so a single page holds every reply.
 */
package common.app.base.adapter;

import android.view.View;

import com.braberel.njk.adapter.PesticideCommentAdapter;
import com.braberel.njk.bean.PesticideCommentBean;
import com.braberel.njk.bean.PesticideCommentFirstListBean.PesticideCommentFirstBean;
import com.braberel.njk.bean.PesticideCommentSecondListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import com.app.core.activity.verification.PesticideCommentClickListener;
import common.support.util.helper.GlideUtils;
import g.n.a.z.c.Answers;
import app.main.core.ui.community.CommentDialog;

/**
 * A tap in a pesticide comment's replies: 点击查看更多 loads all its replies into the list; a reply
 * writes an answer to it in that comment's thread.
 */
public class PesticideReplyClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PesticideCommentAdapter adapter;
    public final BaseViewHolder helper;
    public final PesticideCommentFirstBean comment;

    public PesticideReplyClickListener(PesticideCommentAdapter adapter, BaseViewHolder helper, PesticideCommentFirstBean comment) {
        this.adapter = adapter;
        this.helper = helper;
        this.comment = comment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter replyAdapter, View view, int position) {
        List<PesticideCommentBean> replies = comment.getChildrenCommentList();
        // position indexes the comment's children list directly, so the reply adapter must show
        // that very list in the same order.
        PesticideCommentBean reply = replies.get(position);
        if (reply.getIsMore() != 1) {
            CommentDialog.show(adapter.activity, "回复" + reply.getUserNickName(), (images, text) -> PesticideCommentClickListener.send(adapter.activity,
                    text, comment.getPesticideCommentId(), reply.getUserId(), reply.getUserNickName())).setVisibility(View.GONE);
            return;
        }
        Answers.post(adapter.activity, "getPesticideSecondCommentList", GlideUtils.mapOf("parentId", comment.getPesticideCommentId(),
                "pageNum", 1, "pageSize", comment.getReplyNum()), map -> {
            // The same list object is emptied and refilled, the more row with it. Then only the
            // top comment's row is redrawn, found by its holder's current position.
            replies.clear();
            replies.addAll(new Gson().fromJson(map, PesticideCommentSecondListBean.class).getRows());
            adapter.notifyItemChanged(helper.getLayoutPosition());
        });
    }
}
