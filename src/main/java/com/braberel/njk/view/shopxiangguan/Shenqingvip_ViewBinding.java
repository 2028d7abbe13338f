/*
 * Looks up six views of a Shenqingvip activity by resource id and stores them in its fields, then
 * clears those fields again in unbind. The one-argument constructor uses the activity window's
 * decor view as the search root and passes it to the two-argument one. Each lookup throws an
 * exception naming the field if the id is absent or, for typed lookups, if the view has another
 * class.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Shenqingvip_ViewBinding implements Unbinder {
  private Shenqingvip target;

  public Shenqingvip_ViewBinding(Shenqingvip target) {
    this(target, target.getWindow().getDecorView());
  }

  public Shenqingvip_ViewBinding(Shenqingvip target, View source) {
    this.target = target;

    // mStatusBar is fetched as a plain View with no cast, so any view type with this id is
    // accepted.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.bt_tijiao = Utils.findRequiredViewAsType(source, R.id.bt_tijiao, "field 'bt_tijiao'", Button.class);
  }

  @Override
  public void unbind() {
    Shenqingvip target = this.target;
    // A second unbind call finds the null target and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.multipleStatusView = null;
    target.bt_tijiao = null;
  }
}
