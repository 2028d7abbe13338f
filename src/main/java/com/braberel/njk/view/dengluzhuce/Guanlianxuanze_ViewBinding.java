/*
 * Assigns Guanlianxuanze's seven view fields from its layout by id and clears them again in
 * unbind(). It keeps the activity reference only until unbind(), which nulls it first, so a second
 * call throws.
 */
package com.braberel.njk.view.dengluzhuce;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class Guanlianxuanze_ViewBinding implements Unbinder {
  private Guanlianxuanze target;

  /**
   * Searches the whole window through its decor view, so the content layout must already be set.
   */
  public Guanlianxuanze_ViewBinding(Guanlianxuanze target) {
    this(target, target.getWindow().getDecorView());
  }

  public Guanlianxuanze_ViewBinding(Guanlianxuanze target, View source) {
    this.target = target;

    // A missing id makes the required lookup throw with the quoted field name; the typed lookups
    // also check the view's class.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.iv_chuang = Utils.findRequiredViewAsType(source, R.id.iv_chuang, "field 'iv_chuang'", ImageView.class);
    target.iv_yiyou = Utils.findRequiredViewAsType(source, R.id.iv_yiyou, "field 'iv_yiyou'", ImageView.class);
  }

  /**
   * Nulls the same seven fields set in the constructor; wxuser is not a view and is left
   * unchanged.
   */
  @Override
  public void unbind() {
    Guanlianxuanze target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.tv_xian = null;
    target.llPublicTitlebarLeft = null;
    target.iv_chuang = null;
    target.iv_yiyou = null;
  }
}
