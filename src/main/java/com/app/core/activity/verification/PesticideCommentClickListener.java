package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.activity.verification.PesticideDetailActivity;

import common.support.util.helper.GlideUtils;
import g.n.a.z.c.Answers;
import app.main.core.ui.community.CommentDialog;

/**
 * 写评论: a comment on the pesticide is written and sent; the comments are shown again from page 1.
 */
public class PesticideCommentClickListener implements View.OnClickListener {
    public final PesticideDetailActivity activity;

    public PesticideCommentClickListener(PesticideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommentDialog.show(activity, "写评论…", (images, text) -> send(activity, text, null, null, null)).setVisibility(View.GONE);
    }

    /**
     * Sends a comment, or (with parentId) a reply in that comment's thread, to replyName's reply
     * when one is given.
     */
    public static void send(PesticideDetailActivity activity, String text, String parentId, String replyId, String replyName) {
        Answers.post(activity, "addPesticideComment", GlideUtils.mapOf("pesticideId", activity.pesticideId, "commentContent", text,
                "parentId", parentId, "replyId", replyId, "replyName", replyName), map -> {
            activity.pageNum = 1;
            activity.loadComments();
        });
    }
}
