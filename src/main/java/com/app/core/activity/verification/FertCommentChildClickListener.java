/*
 * Handles taps on child views of a fertilizer comment row. The reply-count view opens the comment
 * sheet and sends the text as a reply under that comment through FertCommentClickListener.send.
 * Any other child view toggles the like, and the local like state and count change only inside the
 * Answers.post callback, followed by a redraw of that row.
 */
package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.R;
import com.braberel.njk.activity.verification.FertilizerDetailActivity;
import com.braberel.njk.bean.FertCommentFirstListBean.FertCommentFirstBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import common.support.util.helper.GlideUtils;
import g.n.a.z.c.Answers;
import app.main.core.ui.community.CommentDialog;

/**
 * In a comment, the reply count writes a reply to it and the like count likes it (or takes the
 * like back).
 */
public class FertCommentChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final FertilizerDetailActivity activity;

    public FertCommentChildClickListener(FertilizerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FertCommentFirstBean comment = activity.commentList.get(position);
        // Every other child id falls through to the like toggle, so a new clickable child in the
        // row needs its own branch here.
        if (view.getId() == R.id.tv_fert_comment_num) {
            CommentDialog.show(activity, "回复" + comment.getUserNickName(), (images, text) ->
                    FertCommentClickListener.send(activity, text, comment.getManureCommentId(), null, null)).setVisibility(View.GONE);
            return true;
        }
        // likeStatus 0 means the tap likes, and any other value takes the like back. like is fixed
        // at tap time, so status 0 with likeNum 5 becomes 1 with 6.
        boolean like = comment.getLikeStatus() == 0;
        Answers.post(activity, like ? "addFertCommentToLike" : "cancelFertCommentLike",
                GlideUtils.mapOf("likeId", comment.getManureCommentId()), map -> {
                    comment.setLikeStatus(like ? 1L : 0L);
                    comment.setLikeNum(comment.getLikeNum() + (like ? 1 : -1));
                    // position counts comment rows only, so the header count is added to reach the
                    // adapter row to redraw.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                });
        return true;
    }
}
