/*
 * Binds thirteen views of a ShopGouwuche activity to its fields by resource id, and nulls them in
 * unbind so the activity no longer holds them. Construction with only the activity searches from
 * the window's decor view, so it must run after the content view is set; the two-argument form
 * accepts any root view. A missing id, or a view whose class differs from the field's, makes the
 * constructor throw with the quoted field name in the message.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class ShopGouwuche_ViewBinding implements Unbinder {
  private ShopGouwuche target;

  public ShopGouwuche_ViewBinding(ShopGouwuche target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order and stop at the first failure, leaving the fields bound before it
   * already set.
   */
  public ShopGouwuche_ViewBinding(ShopGouwuche target, View source) {
    this.target = target;

    // statusBar is the only untyped lookup; the rest are cast to TextView, ImageView, LinearLayout
    // or MultipleStatusView.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
    target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
    target.iv_gouwuche = Utils.findRequiredViewAsType(source, R.id.iv_gouwuche, "field 'iv_gouwuche'", ImageView.class);
    target.appbj = Utils.findRequiredViewAsType(source, R.id.appbj, "field 'appbj'", LinearLayout.class);
    target.tv_yinview = Utils.findRequiredViewAsType(source, R.id.tv_yinview, "field 'tv_yinview'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.tv_zantwo = Utils.findRequiredViewAsType(source, R.id.tv_zantwo, "field 'tv_zantwo'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // repeated call finds null and throws IllegalStateException instead of clearing twice.
    ShopGouwuche target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.multipleStatusView = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.tv_public_titlebar_right = null;
    target.ll_public_titlebar_right = null;
    target.iv_gouwuche = null;
    target.appbj = null;
    target.tv_yinview = null;
    target.ll_no_data = null;
    target.bottom = null;
    target.tv_zantwo = null;
  }
}
