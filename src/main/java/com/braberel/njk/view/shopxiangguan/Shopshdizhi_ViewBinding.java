/*
 * Fills ten view fields of a Shopshdizhi activity with views found by id under a root view, and
 * later clears them. The one-argument constructor passes the window's decor view on as that root.
 * The two-argument constructor does every lookup, and unbind nulls the same fields.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Shopshdizhi_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  private Shopshdizhi target;

  public Shopshdizhi_ViewBinding(Shopshdizhi target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, and the quoted field name is what ButterKnife puts in the error when
   * an id is missing or has the wrong type.
   */
  public Shopshdizhi_ViewBinding(Shopshdizhi target, View source) {
    this.target = target;

    // Bound as a plain View with no cast, since only its presence and layout are needed.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ll_tianjia = Utils.findRequiredViewAsType(source, R.id.ll_tianjia, "field 'll_tianjia'", LinearLayout.class);
    target.ll_yin = Utils.findRequiredViewAsType(source, R.id.ll_yin, "field 'll_yin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Shopshdizhi target = this.target;
    // A second call finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.ll_yin = null;
  }
}
