/*
 * Assigns each view field of Mechongzhimingxi from a view found by ID and can clear them again.
 * The one-argument constructor searches the activity window's decor view, so the layout must
 * already be set; the two-argument one takes any root view. Every lookup is required, so a missing
 * ID or a view of the wrong class throws, with the quoted field name in the message.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Mechongzhimingxi_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private Mechongzhimingxi target;

  public Mechongzhimingxi_ViewBinding(Mechongzhimingxi target) {
    // getDecorView is the root of the whole window, so views from setContentView are found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public Mechongzhimingxi_ViewBinding(Mechongzhimingxi target, View source) {
    this.target = target;

    // statusBar is typed as View, so it needs no class check, unlike the other fields.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ll_tianjia = Utils.findRequiredViewAsType(source, R.id.ll_tianjia, "field 'll_tianjia'", LinearLayout.class);
    target.iv_kongzs = Utils.findRequiredViewAsType(source, R.id.iv_kongzs, "field 'iv_kongzs'", ImageView.class);
    target.tv_zanone = Utils.findRequiredViewAsType(source, R.id.tv_zanone, "field 'tv_zanone'", TextView.class);
    target.liukong = Utils.findRequiredViewAsType(source, R.id.liukong, "field 'liukong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Mechongzhimingxi target = this.target;
    // A second unbind throws instead of silently doing nothing, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips even if a later line fails.
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.swipeTarget = null;
    target.multipleStatusView = null;
    target.ll_tianjia = null;
    target.iv_kongzs = null;
    target.tv_zanone = null;
    target.liukong = null;
  }
}
