/*
 * Connects LiveRoomInfoActivity's view fields to its layout and sends clicks on the comment input
 * and the share area to target.onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the lookup root. Each lookup fails if its id is missing or the view has
 * the wrong type. Clicks go through DebouncingOnClickListener, which suppresses rapid repeated
 * clicks. unbind is a one-time teardown: it nulls every field and removes both click listeners,
 * and a second call throws IllegalStateException.
 */
package com.braberel.njk.view.activity.live;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class LiveRoomInfoActivity_ViewBinding implements Unbinder {
  private LiveRoomInfoActivity target;

  /**
   * Keeps the et_comment view so unbind can detach its click listener after the activity's fields
   * are cleared.
   */
  private View view2131296341;

  /**
   * Keeps the ll_share view for the same reason.
   */
  private View view2131296715;

  public LiveRoomInfoActivity_ViewBinding(LiveRoomInfoActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomInfoActivity_ViewBinding(final LiveRoomInfoActivity target, View source) {
    this.target = target;

    View view;
    // statusBar is bound as a plain View with no type check, unlike the typed lookups that follow.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.tvPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_left, "field 'tvPublicTitlebarLeft'", TextView.class);
    target.ivPublicTitlebarLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_2, "field 'ivPublicTitlebarLeft2'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvFcenter = Utils.findRequiredViewAsType(source, R.id.tv_fcenter, "field 'tvFcenter'", TextView.class);
    target.tvFcenterRight = Utils.findRequiredViewAsType(source, R.id.tv_fcenter_right, "field 'tvFcenterRight'", TextView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
    target.llPublicTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar, "field 'llPublicTitlebar'", LinearLayout.class);
    target.rvRoomInfo = Utils.findRequiredViewAsType(source, R.id.rv_room_info, "field 'rvRoomInfo'", RecyclerView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    target.tvCommentMsg = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg, "field 'tvCommentMsg'", TextView.class);
    // et_comment and ll_share share one handler; onViewClicked receives the clicked view, so it
    // can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.et_comment, "method 'onViewClicked'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRoomInfoActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.tvPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft2 = null;
    target.llPublicTitlebarLeft = null;
    target.tvFcenter = null;
    target.tvFcenterRight = null;
    target.tvPublicTitlebarCenter = null;
    target.tvXian = null;
    target.llPublicTitlebar = null;
    target.rvRoomInfo = null;
    target.circleImageView = null;
    target.tvNickName = null;
    target.tvDate = null;
    target.tvNum = null;
    target.multipleStatusView = null;
    target.webview = null;
    target.scrollerLayout = null;
    target.tvCommentMsg = null;

    // The listeners are removed from the kept views, so after teardown neither view still points
    // back to the activity.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
  }
}
