/*
 * Fills the annotated view fields of Mechongzhixuanze from a view tree and clears them again on
 * unbind. The one-argument constructor searches the activity's whole window decor view; the
 * two-argument form accepts any root view. Every lookup is required, so a missing id or a view of
 * the wrong type throws during construction, with the field named in the message.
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

public class Mechongzhixuanze_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value afterwards marks the bindings as cleared.
   */
  private Mechongzhixuanze target;

  public Mechongzhixuanze_ViewBinding(Mechongzhixuanze target) {
    this(target, target.getWindow().getDecorView());
  }

  public Mechongzhixuanze_ViewBinding(Mechongzhixuanze target, View source) {
    this.target = target;

    // mStatusBar uses the untyped lookup because its field is a plain View; the remaining lookups
    // also check the view against the field's declared type.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
    target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    target.ll_yhk = Utils.findRequiredViewAsType(source, R.id.ll_yhk, "field 'll_yhk'", LinearLayout.class);
    target.ll_yinhangka = Utils.findRequiredViewAsType(source, R.id.ll_yinhangka, "field 'll_yinhangka'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Mechongzhixuanze target = this.target;
    // A second unbind call fails here instead of nulling fields of an activity this binder no
    // longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder keeps no reference to the activity once unbind
    // returns.
    this.target = null;

    // After these assignments, any use of a bound field in the activity throws
    // NullPointerException, so unbind must come after the last view access.
    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.llPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft1 = null;
    target.multipleStatusView = null;
    target.tv_public_titlebar_right = null;
    target.ll_public_titlebar_right = null;
    target.ll_wx = null;
    target.ll_zfb = null;
    target.ll_yhk = null;
    target.ll_yinhangka = null;
  }
}
