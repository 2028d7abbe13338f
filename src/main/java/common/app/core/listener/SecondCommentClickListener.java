/*
 * Handles taps in the reply list of one top-level fertilizer comment. Tapping a reply opens
 * CommentDialog with 回复 and that reply's author as its title. What is sent goes through
 * FertCommentClickListener.send, with the manure comment id as parent and the reply's user as the
 * one answered. Tapping the more row requests getFertSecondCommentList, page 1, sized by the
 * comment's reply count so one page brings them all.
 */
package common.app.core.listener;

import android.view.View;

import com.braberel.njk.adapter.FertCommentAdapter;
import com.braberel.njk.bean.FertCommentBean;
import com.braberel.njk.bean.FertCommentFirstListBean.FertCommentFirstBean;
import com.braberel.njk.bean.FertCommentSecondListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import com.app.core.activity.verification.FertCommentClickListener;
import common.support.util.helper.GlideUtils;
import g.n.a.z.c.Answers;
import app.main.core.ui.community.CommentDialog;

/**
 * A tap in a fertilizer comment's replies: 点击查看更多 loads all its replies into the list; a reply
 * writes an answer to it in that comment's thread.
 */
public class SecondCommentClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FertCommentAdapter adapter;
    public final BaseViewHolder helper;
    public final FertCommentFirstBean comment;

    public SecondCommentClickListener(FertCommentAdapter adapter, BaseViewHolder helper, FertCommentFirstBean comment) {
        this.adapter = adapter;
        this.helper = helper;
        this.comment = comment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter replyAdapter, View view, int position) {
        List<FertCommentBean> replies = comment.getChildrenCommentList();
        // The reply list's position is used as an index into getChildrenCommentList, so both must
        // hold the same items in the same order.
        FertCommentBean reply = replies.get(position);
        if (reply.getIsMore() != 1) {
            CommentDialog.show(adapter.activity, "回复" + reply.getUserNickName(), (images, text) -> FertCommentClickListener.send(adapter.activity,
                    text, comment.getManureCommentId(), reply.getUserId(), reply.getUserNickName())).setVisibility(View.GONE);
            return;
        }
        Answers.post(adapter.activity, "getFertSecondCommentList", GlideUtils.mapOf("parentId", comment.getManureCommentId(),
                "pageNum", 1, "pageSize", comment.getReplyNum()), map -> {
            // The existing list is emptied and refilled with the fetched rows. The outer adapter
            // then redraws just this comment's row, at the position its holder now has.
            replies.clear();
            replies.addAll(new Gson().fromJson(map, FertCommentSecondListBean.class).getRows());
            adapter.notifyItemChanged(helper.getLayoutPosition());
        });
    }
}
