/*
 * Binds eleven views of a Mejfhuoqu activity by id into its fields, and nulls them all again in
 * unbind. Each lookup must find its view, with the expected class, or it fails naming the field.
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

public class Mejfhuoqu_ViewBinding implements Unbinder {
  private Mejfhuoqu target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public Mejfhuoqu_ViewBinding(Mejfhuoqu target) {
    this(target, target.getWindow().getDecorView());
  }

  public Mejfhuoqu_ViewBinding(Mejfhuoqu target, View source) {
    this.target = target;

    // statusBar is looked up without a type check because its field is a plain View.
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
    target.ll_chongyong = Utils.findRequiredViewAsType(source, R.id.ll_chongyong, "field 'll_chongyong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Mejfhuoqu target = this.target;
    // A second unbind throws here, since the reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are nulled, which marks the binding as
    // used even if a later line fails.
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
    target.ll_chongyong = null;
  }
}
