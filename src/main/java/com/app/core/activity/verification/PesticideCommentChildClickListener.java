/*
 * Handles taps on child views of a pesticide comment row. The reply-count view, which has the same
 * id as in the fertilizer rows, opens the comment sheet and sends the text as a reply under that
 * comment through PesticideCommentClickListener.send. Any other child view toggles the like, and
 * local state and the row's redraw happen only inside the Answers.post callback.
 */
package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.R;
import com.braberel.njk.activity.verification.PesticideDetailActivity;
import com.braberel.njk.bean.PesticideCommentFirstListBean.PesticideCommentFirstBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import common.support.util.helper.GlideUtils;
import g.n.a.z.c.Answers;
import app.main.core.ui.community.CommentDialog;

/**
 * In a comment, the reply count writes a reply to it and the like count likes it (or takes the
 * like back).
 */
public class PesticideCommentChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final PesticideDetailActivity activity;

    public PesticideCommentChildClickListener(PesticideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PesticideCommentFirstBean comment = activity.commentList.get(position);
        // Every other child id falls through to the like toggle, so a new clickable child in the
        // row needs its own branch here.
        if (view.getId() == R.id.tv_fert_comment_num) {
            CommentDialog.show(activity, "回复" + comment.getUserNickName(), (images, text) ->
                    PesticideCommentClickListener.send(activity, text, comment.getPesticideCommentId(), null, null)).setVisibility(View.GONE);
            return true;
        }
        // likeStatus 0 means the tap likes, and any other value takes the like back. like is fixed
        // at tap time, so status 0 with likeNum 5 becomes 1 with 6.
        boolean like = comment.getLikeStatus() == 0;
        Answers.post(activity, like ? "addPesticideCommentToLike" : "cancelPesticideCommentLike",
                GlideUtils.mapOf("likeId", comment.getPesticideCommentId()), map -> {
                    comment.setLikeStatus(like ? 1L : 0L);
                    comment.setLikeNum(comment.getLikeNum() + (like ? 1 : -1));
                    // position counts comment rows only, so the header count is added to reach the
                    // adapter row to redraw.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                });
        return true;
    }
}
