/*
 * Binds the live room screen's full title bar, the room's RecyclerView, refresh layout, comment
 * and share bar, add-post image and status view to the activity's fields by resource id. Taps on
 * the comment entry and the share area both go to onViewClicked(View), which receives the tapped
 * view. The constructor finds every view at once, in one pass over source. unbind nulls each field
 * it set, detaches both listeners and rejects a second call, so the activity must not touch these
 * fields afterwards.
 */
package com.braberel.njk.view.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class LivingRoomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeat call.
   */
  private LivingRoomActivity target;

  /**
   * Comment entry view, kept only so unbind can detach its listener.
   */
  private View view7f0900d6;

  /**
   * Share area view, kept for the same reason.
   */
  private View view7f0902ac;

  public LivingRoomActivity_ViewBinding(LivingRoomActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public LivingRoomActivity_ViewBinding(final LivingRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing
    // under source; typed lookups also throw when the found view is another class.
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
    target.llPublicTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar, "field 'llPublicTitlebar'", LinearLayout.class);
    target.rvLivingRoom = Utils.findRequiredViewAsType(source, R.id.rv_living_room, "field 'rvLivingRoom'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Looked up untyped because the view is both assigned and given a listener; the message names
    // field and method so a failure identifies both.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", TextView.class);
    view7f0900d6 = view;
    // The debouncing listener ignores taps until it re-enables itself, so rapid taps trigger one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The same handler serves comment and share, so the activity tells them apart by clicked's
        // id.
        target.onViewClicked(clicked);
      }
    });
    target.tvCommentMsg = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg, "field 'tvCommentMsg'", TextView.class);
    // Plain field binding with no listener here; any tap handling for the add-post image is set up
    // by the activity itself.
    target.iv_add_post = Utils.findRequiredViewAsType(source, R.id.iv_add_post, "field 'iv_add_post'", ImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound after the listeners but still inside the constructor, so it is set before the activity
    // gets the binding back.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    LivingRoomActivity target = this.target;
    // The first unbind nulls target, so calling it again throws here.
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
    target.llPublicTitlebar = null;
    target.rvLivingRoom = null;
    target.refreshLayout = null;
    target.etComment = null;
    target.tvCommentMsg = null;
    target.iv_add_post = null;
    target.llComment = null;
    target.llShare = null;
    target.multipleStatusView = null;

    // Clearing the listeners removes their captured activity reference, so the views no longer
    // hold the activity.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
  }
}
