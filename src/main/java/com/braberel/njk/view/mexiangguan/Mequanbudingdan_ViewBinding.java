/*
 * Binds thirteen view fields of a Mequanbudingdan screen from its layout in the constructor and
 * sets the same thirteen back to null in unbind, which can succeed only once.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Mequanbudingdan_ViewBinding implements Unbinder {
  /**
   * Holds the screen until unbind; it is null afterwards, and that null is how a second unbind is
   * detected.
   */
  private Mequanbudingdan target;

  @UiThread
  public Mequanbudingdan_ViewBinding(Mequanbudingdan target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mequanbudingdan_ViewBinding(Mequanbudingdan target, View source) {
    this.target = target;

    // If any lookup throws, the fields assigned before it stay set and no binding object is
    // returned, so nothing can unbind them.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.tv_zanone = Utils.findRequiredViewAsType(source, R.id.tv_zanone, "field 'tv_zanone'", TextView.class);
    target.tv_zantwo = Utils.findRequiredViewAsType(source, R.id.tv_zantwo, "field 'tv_zantwo'", TextView.class);
    target.ll_bj = Utils.findRequiredViewAsType(source, R.id.ll_bj, "field 'll_bj'", LinearLayout.class);
    // yinview is cast to TextView, so a layout giving that id another view type makes this lookup
    // throw.
    target.yinview = Utils.findRequiredViewAsType(source, R.id.yinview, "field 'yinview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mequanbudingdan target = this.target;
    // The target is copied and the field cleared before the views, so a second call fails here
    // with the "already cleared" error instead of clearing again.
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
    target.iv_meishuju = null;
    target.tv_zanone = null;
    target.tv_zantwo = null;
    target.ll_bj = null;
    target.yinview = null;
  }
}
