/*
 * Toggles the like on the pesticide PesticideDetailActivity shows; the cached status and count
 * change only in the success callback, after which refreshLikeState redraws them.
 */
package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.activity.verification.PesticideDetailActivity;

import common.support.util.helper.GlideUtils;
import g.n.a.z.c.Answers;

/**
 * The like button likes the pesticide, or takes the like back.
 */
public class PesticideLikeClickListener implements View.OnClickListener {
    public final PesticideDetailActivity activity;

    public PesticideLikeClickListener(PesticideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until the pesticide is loaded there is no status to toggle, so the click does nothing.
        if (activity.verification == null) {
            return;
        }
        // Status 0 means not liked, so this click likes; any other value takes the like back.
        boolean like = activity.verification.getLikeStatus() == 0;
        Answers.post(activity, like ? "addPesticideToLike" : "cancelPesticideLike", GlideUtils.mapOf("likeId", activity.pesticideId), map -> {
            activity.verification.setLikeStatus(like ? 1 : 0);
            activity.verification.setLikeNum(activity.verification.getLikeNum() + (like ? 1 : -1));
            activity.refreshLikeState();
        });
    }
}
