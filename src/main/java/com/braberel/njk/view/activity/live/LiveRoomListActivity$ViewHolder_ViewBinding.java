/*
 * Binds the header views of a LiveRoomListActivity.ViewHolder from a source view and later clears
 * them. The constructor looks up each of the seven views by id and expected class and writes it
 * into the target's field. unbind can run once, after which the target reference and all seven
 * fields are null.
 */
package com.braberel.njk.view.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class LiveRoomListActivity$ViewHolder_ViewBinding implements Unbinder {
  private LiveRoomListActivity.ViewHolder target;

  public LiveRoomListActivity$ViewHolder_ViewBinding(LiveRoomListActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is not of the
    // given class; the quoted field name is used only in that error message.
    target.ivLiveRoomBg = Utils.findRequiredViewAsType(source, R.id.iv_live_room_bg, "field 'ivLiveRoomBg'", ImageView.class);
    target.tvLiveRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_live_room_info, "field 'tvLiveRoomInfo'", TextView.class);
    target.llLiveRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_live_room_info, "field 'llLiveRoomInfo'", LinearLayout.class);
    target.tvLiveRoomHeader1 = Utils.findRequiredViewAsType(source, R.id.tv_live_room_header_1, "field 'tvLiveRoomHeader1'", TextView.class);
    target.llLiveRoomHeader1 = Utils.findRequiredViewAsType(source, R.id.ll_live_room_header_1, "field 'llLiveRoomHeader1'", LinearLayout.class);
    target.tvLiveRoomHeader2 = Utils.findRequiredViewAsType(source, R.id.tv_live_room_header_2, "field 'tvLiveRoomHeader2'", TextView.class);
    target.llLiveRoomHeader2 = Utils.findRequiredViewAsType(source, R.id.ll_live_room_header_2, "field 'llLiveRoomHeader2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveRoomListActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLiveRoomBg = null;
    target.tvLiveRoomInfo = null;
    target.llLiveRoomInfo = null;
    target.tvLiveRoomHeader1 = null;
    target.llLiveRoomHeader1 = null;
    target.tvLiveRoomHeader2 = null;
    target.llLiveRoomHeader2 = null;
  }
}
