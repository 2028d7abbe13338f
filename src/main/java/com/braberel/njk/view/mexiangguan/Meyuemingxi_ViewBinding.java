/*
 * Connects Meyuemingxi's ten @BindView fields to views under a root view and clears them on
 * unbind. When built with only the activity, it searches the window's decor view. Every lookup is
 * required, and all except statusBar are checked against the field's class. A missing id or a view
 * of the wrong class therefore fails at bind time, not at first use in initView or the network
 * callback.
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

public class Meyuemingxi_ViewBinding implements Unbinder {
  private Meyuemingxi target;

  public Meyuemingxi_ViewBinding(Meyuemingxi target) {
    this(target, target.getWindow().getDecorView());
  }

  public Meyuemingxi_ViewBinding(Meyuemingxi target, View source) {
    this.target = target;

    // statusBar is needed only as a plain View, so no class check is made.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.iv_kongzs = Utils.findRequiredViewAsType(source, R.id.iv_kongzs, "field 'iv_kongzs'", ImageView.class);
    target.tv_zanone = Utils.findRequiredViewAsType(source, R.id.tv_zanone, "field 'tv_zanone'", TextView.class);
    target.liukong = Utils.findRequiredViewAsType(source, R.id.liukong, "field 'liukong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Meyuemingxi target = this.target;
    // target doubles as the bound flag: once it is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds references into the
    // view tree through them.
    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.swipeTarget = null;
    target.multipleStatusView = null;
    target.iv_kongzs = null;
    target.tv_zanone = null;
    target.liukong = null;
  }
}
