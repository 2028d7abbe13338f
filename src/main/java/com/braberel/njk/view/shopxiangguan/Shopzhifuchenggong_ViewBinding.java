/*
 * Wires the views of a Shopzhifuchenggong activity's layout into its fields and later clears them.
 * The one-argument constructor uses the window's decor view as the search root and delegates to
 * the two-argument one. The two-argument constructor looks up each id and casts it to the field's
 * type. A missing view or a wrong type makes ButterKnife's lookup throw, so the layout must
 * contain all nine ids. unbind() nulls every field and the stored target so the activity no longer
 * holds its views.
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

public class Shopzhifuchenggong_ViewBinding implements Unbinder {
  private Shopzhifuchenggong target;

  public Shopzhifuchenggong_ViewBinding(Shopzhifuchenggong target) {
    this(target, target.getWindow().getDecorView());
  }

  public Shopzhifuchenggong_ViewBinding(Shopzhifuchenggong target, View source) {
    this.target = target;

    // mStatusBar is kept as a plain View, so unlike the typed lookups below it gets no cast check.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tv_zfje = Utils.findRequiredViewAsType(source, R.id.tv_zfje, "field 'tv_zfje'", TextView.class);
    target.tv_fanhui = Utils.findRequiredViewAsType(source, R.id.tv_fanhui, "field 'tv_fanhui'", TextView.class);
    target.tv_dingdancha = Utils.findRequiredViewAsType(source, R.id.tv_dingdancha, "field 'tv_dingdancha'", TextView.class);
    target.ll_yin = Utils.findRequiredViewAsType(source, R.id.ll_yin, "field 'll_yin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Shopzhifuchenggong target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.multipleStatusView = null;
    target.llPublicTitlebarLeft = null;
    target.tv_zfje = null;
    target.tv_fanhui = null;
    target.tv_dingdancha = null;
    target.ll_yin = null;
  }
}
