/*
 * Toggles the like on the fertilizer itself, with manureId as likeId. A likeStatus of 0 sends
 * addFertToLike, and any other value sends cancelFertLike. The bean and the like view change only
 * in the Answers.post callback.
 */
package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.activity.verification.FertilizerDetailActivity;

import common.support.util.helper.GlideUtils;
import g.n.a.z.c.Answers;

/**
 * The like button likes the fertilizer, or takes the like back.
 */
public class FertLikeClickListener implements View.OnClickListener {
    public final FertilizerDetailActivity activity;

    public FertLikeClickListener(FertilizerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until FertInfoSuccessHandler stores the bean there is no like state to read, so the tap
        // is ignored.
        if (activity.verification == null) {
            return;
        }
        boolean like = activity.verification.getLikeStatus() == 0;
        Answers.post(activity, like ? "addFertToLike" : "cancelFertLike", GlideUtils.mapOf("likeId", activity.manureId), map -> {
            activity.verification.setLikeStatus(like ? 1 : 0);
            // For example, status 0 with likeNum 3 becomes status 1 with likeNum 4.
            activity.verification.setLikeNum(activity.verification.getLikeNum() + (like ? 1 : -1));
            activity.refreshLikeState();
        });
    }
}
