/*
 * Binds the living-room header's view fields to views found under a given root view, and later
 * releases them. The constructor fills each of the ten fields of the target holder by resource id.
 * unbind clears those fields and the stored target, and a second call on the same binding throws.
 */
package com.braberel.njk.view.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class LivingRoomActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs and null afterwards, which is how a repeated unbind is detected.
   */
  private LivingRoomActivity.ViewHolder target;

  public LivingRoomActivity$ViewHolder_ViewBinding(LivingRoomActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or if the view is not of the given
    // class; the quoted text names the field in that error message.
    target.ivLivingRoomIcon = Utils.findRequiredViewAsType(source, R.id.iv_living_room_icon, "field 'ivLivingRoomIcon'", ImageView.class);
    target.tvLivingRoomName = Utils.findRequiredViewAsType(source, R.id.tv_living_room_name, "field 'tvLivingRoomName'", TextView.class);
    target.tvLivingRoomCrop = Utils.findRequiredViewAsType(source, R.id.tv_living_room_crop, "field 'tvLivingRoomCrop'", TextView.class);
    target.tvLivingRoomAddress = Utils.findRequiredViewAsType(source, R.id.tv_living_room_address, "field 'tvLivingRoomAddress'", TextView.class);
    target.tvLivingRoomDate = Utils.findRequiredViewAsType(source, R.id.tv_living_room_date, "field 'tvLivingRoomDate'", TextView.class);
    target.btnLivingRoomAttention = Utils.findRequiredViewAsType(source, R.id.btn_living_room_attention, "field 'btnLivingRoomAttention'", TextView.class);
    target.tvLivingRoomPostNum = Utils.findRequiredViewAsType(source, R.id.tv_living_room_post_num, "field 'tvLivingRoomPostNum'", TextView.class);
    target.tvLivingRoomCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_living_room_comment_num, "field 'tvLivingRoomCommentNum'", TextView.class);
    target.tvLivingRoomPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_living_room_praise_num, "field 'tvLivingRoomPraiseNum'", TextView.class);
    target.ivLiveRoomUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_room_user_icon, "field 'ivLiveRoomUserIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LivingRoomActivity.ViewHolder target = this.target;
    // A second unbind fails here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding drops its reference to the holder
    // first.
    this.target = null;

    target.ivLivingRoomIcon = null;
    target.tvLivingRoomName = null;
    target.tvLivingRoomCrop = null;
    target.tvLivingRoomAddress = null;
    target.tvLivingRoomDate = null;
    target.btnLivingRoomAttention = null;
    target.tvLivingRoomPostNum = null;
    target.tvLivingRoomCommentNum = null;
    target.tvLivingRoomPraiseNum = null;
    target.ivLiveRoomUserIcon = null;
  }
}
