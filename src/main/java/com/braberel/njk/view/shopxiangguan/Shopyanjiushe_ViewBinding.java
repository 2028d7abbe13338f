/*
 * Looks up each view the Shopyanjiushe screen needs by resource id, stores it in the matching
 * field of the target, and clears those fields again on unbind. The constructor does every lookup
 * in one pass. unbind releases the views, after which the binding is spent and a second unbind
 * throws. The target's fields therefore hold views only between construction and unbind.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Shopyanjiushe_ViewBinding implements Unbinder {
  private Shopyanjiushe target;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's content view must
   * already be set; otherwise the required ids are not found.
   */
  public Shopyanjiushe_ViewBinding(Shopyanjiushe target) {
    this(target, target.getWindow().getDecorView());
  }

  public Shopyanjiushe_ViewBinding(Shopyanjiushe target, View source) {
    this.target = target;

    // The status bar is fetched as a plain View with no cast. The other lookups also cast, and a
    // missing id or a wrong class makes ButterKnife throw an IllegalStateException whose message
    // names the field given here.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
    target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
    target.iv_fatie = Utils.findRequiredViewAsType(source, R.id.iv_fatie, "field 'iv_fatie'", ImageView.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    // iv_guanbi is looked up as a LinearLayout, so the layout's view with this id must be a
    // LinearLayout or a subclass of it for the cast to pass.
    target.iv_guanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    target.ll_kj = Utils.findRequiredViewAsType(source, R.id.ll_kj, "field 'll_kj'", LinearLayout.class);
    // mainSwipe comes from the id refresh_layout rather than an id named after the field, so
    // renaming either side means updating this line.
    target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mainSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields makes a second unbind fail at once.
    Shopyanjiushe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.multipleStatusView = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.swipeTarget = null;
    target.tv_public_titlebar_right = null;
    target.ll_public_titlebar_right = null;
    target.iv_fatie = null;
    target.ll_fenxiang = null;
    target.iv_guanbi = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.ll_qq = null;
    target.ll_kj = null;
    target.mainSwipe = null;
  }
}
