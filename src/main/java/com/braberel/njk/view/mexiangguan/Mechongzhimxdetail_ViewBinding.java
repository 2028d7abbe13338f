/*
 * Assigns each view field of Mechongzhimxdetail from a view found by ID and releases them again.
 * The one-argument constructor uses the activity window's decor view as the search root, so the
 * layout must be set first; the other accepts any root. A missing ID or a view of the wrong class
 * makes the lookup throw with the quoted field name. unbind nulls every bound field and is allowed
 * once per binding.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Mechongzhimxdetail_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the fields have already been cleared.
   */
  private Mechongzhimxdetail target;

  public Mechongzhimxdetail_ViewBinding(Mechongzhimxdetail target) {
    // Delegates to the two-argument constructor with the window's root view.
    this(target, target.getWindow().getDecorView());
  }

  public Mechongzhimxdetail_ViewBinding(Mechongzhimxdetail target, View source) {
    this.target = target;

    // A plain View lookup, because the statusBar field is declared as View.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // Each lookup stands alone, so the order of these assignments has no effect.
    target.tv_zfcz = Utils.findRequiredViewAsType(source, R.id.tv_zfcz, "field 'tv_zfcz'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_cg = Utils.findRequiredViewAsType(source, R.id.tv_cg, "field 'tv_cg'", TextView.class);
    target.tv_danhao = Utils.findRequiredViewAsType(source, R.id.tv_danhao, "field 'tv_danhao'", TextView.class);
    target.tv_fangshi1 = Utils.findRequiredViewAsType(source, R.id.tv_fangshi1, "field 'tv_fangshi1'", TextView.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_fangshi2 = Utils.findRequiredViewAsType(source, R.id.tv_fangshi2, "field 'tv_fangshi2'", TextView.class);
  }

  @Override
  public void unbind() {
    Mechongzhimxdetail target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat call is caught even if clearing fails partway.
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.multipleStatusView = null;
    target.tv_zfcz = null;
    target.tv_money = null;
    target.tv_cg = null;
    target.tv_danhao = null;
    target.tv_fangshi1 = null;
    target.tv_yue = null;
    target.tv_time = null;
    target.tv_fangshi2 = null;
  }
}
