/*
 * Binds the seven view fields that Mewodekefu declares with @BindView, for ButterKnife.bind, and
 * sets them back to null in unbind, which works once per binding.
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

public class Mewodekefu_ViewBinding implements Unbinder {
  private Mewodekefu target;

  /**
   * Roots the lookups at the window's decor view, so setContentView must already have run, as
   * Mewodekefu's onCreate does before binding.
   */
  public Mewodekefu_ViewBinding(Mewodekefu target) {
    this(target, target.getWindow().getDecorView());
  }

  public Mewodekefu_ViewBinding(Mewodekefu target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or, for the typed ones,
    // when the view has another type.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    Mewodekefu target = this.target;
    // this.target is null only after an earlier unbind, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.llPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft1 = null;
    target.multipleStatusView = null;
    target.tv_name = null;
    target.tv_phone = null;
  }
}
