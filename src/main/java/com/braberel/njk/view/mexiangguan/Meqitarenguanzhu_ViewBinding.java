/*
 * Connects each @BindView field of Meqitarenguanzhu to its view in a layout, and later clears
 * those fields. The constructor looks up every view under a root view and stores it in the
 * activity's fields. unbind sets the same fields back to null and works only once, because it
 * clears target and throws if target is already null.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Meqitarenguanzhu_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which marks the bindings as
   * cleared.
   */
  private Meqitarenguanzhu target;

  public Meqitarenguanzhu_ViewBinding(Meqitarenguanzhu target) {
    // With no root given, the search starts at the window's decor view, which contains the content
    // from setContentView, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Meqitarenguanzhu_ViewBinding(Meqitarenguanzhu target, View source) {
    this.target = target;

    // If an id is missing, the lookup fails with an error naming the quoted field. statusBar stays
    // a plain View, while the other views are checked against their declared types.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.ll_chongyong = Utils.findRequiredViewAsType(source, R.id.ll_chongyong, "field 'll_chongyong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Meqitarenguanzhu target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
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
    target.ll_chongyong = null;
  }
}
