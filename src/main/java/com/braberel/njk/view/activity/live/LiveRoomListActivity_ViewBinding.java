/*
 * Finds the live-room list screen's status bar, title bar parts, empty-state image, room
 * RecyclerView, pull-to-refresh layout and create-room button by resource id, and stores each in
 * the activity's fields. It then sends taps on the create-room button to the activity's
 * no-argument onViewClicked. The constructor does every lookup at once. unbind undoes it by
 * nulling each field and detaching the listener, and it can run only once per binding.
 */
package com.braberel.njk.view.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class LiveRoomListActivity_ViewBinding implements Unbinder {
  /**
   * Set only until unbind runs; null afterwards marks the binding as cleared.
   */
  private LiveRoomListActivity target;

  /**
   * Keeps the create-room button so unbind can remove its click listener.
   */
  private View view7f09005f;

  public LiveRoomListActivity_ViewBinding(LiveRoomListActivity target) {
    // Searches the whole window's decor view, so the activity's content layout must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomListActivity_ViewBinding(final LiveRoomListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source; the typed variant also throws when the view is not of the given class.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.tvPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_left, "field 'tvPublicTitlebarLeft'", TextView.class);
    target.ivPublicTitlebarLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_2, "field 'ivPublicTitlebarLeft2'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvFcenter = Utils.findRequiredViewAsType(source, R.id.tv_fcenter, "field 'tvFcenter'", TextView.class);
    target.tvFcenterRight = Utils.findRequiredViewAsType(source, R.id.tv_fcenter_right, "field 'tvFcenterRight'", TextView.class);
    target.ivPublicTitlebarRight1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_right_1, "field 'ivPublicTitlebarRight1'", ImageView.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.ivPublicTitlebarRight2 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_right_2, "field 'ivPublicTitlebarRight2'", ImageView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
    target.llPublicTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar, "field 'llPublicTitlebar'", LinearLayout.class);
    target.rvLiveRoom = Utils.findRequiredViewAsType(source, R.id.rv_live_room, "field 'rvLiveRoom'", RecyclerView.class);
    target.refreshLiveRoom = Utils.findRequiredViewAsType(source, R.id.refresh_live_room, "field 'refreshLiveRoom'", SwipeRefreshLayout.class);
    // Fetched untyped first because this one view both fills a field and receives a listener; the
    // description names both, so a failure points at each.
    view = Utils.findRequiredView(source, R.id.btn_create_room, "field 'btnCreateRoom' and method 'onViewClicked'");
    target.btnCreateRoom = Utils.castView(view, R.id.btn_create_room, "field 'btnCreateRoom'", Button.class);
    view7f09005f = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveRoomListActivity target = this.target;
    // A second unbind call ends here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.tvPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft2 = null;
    target.llPublicTitlebarLeft = null;
    target.tvFcenter = null;
    target.tvFcenterRight = null;
    target.ivPublicTitlebarRight1 = null;
    target.tvPublicTitlebarRight = null;
    target.ivPublicTitlebarRight2 = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.tvXian = null;
    target.empty_view = null;
    target.llPublicTitlebar = null;
    target.rvLiveRoom = null;
    target.refreshLiveRoom = null;
    target.btnCreateRoom = null;

    // Clearing the listener drops the anonymous listener's captured reference to the activity.
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
  }
}
