/*
 * Looks up the views of the Mewodetiwen screen by resource id, stores them in that activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument form searches any given root view. The target is held until
 * unbind, which can succeed only once.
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

public class Mewodetiwen_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a later unbind call can tell that the fields were already
   * cleared.
   */
  private Mewodetiwen target;

  public Mewodetiwen_ViewBinding(Mewodetiwen target) {
    // Uses the decor view, so it must run after the activity has set its content view, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Mewodetiwen_ViewBinding(Mewodetiwen target, View source) {
    this.target = target;

    // Only the status bar is bound as a plain View. The other lookups also check the type and
    // throw, naming the quoted field, if the id is missing or the view has another type.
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
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_zanone = Utils.findRequiredViewAsType(source, R.id.tv_zanone, "field 'tv_zanone'", TextView.class);
  }

  @Override
  public void unbind() {
    // Takes the target and clears this.target first, so a repeated call throws
    // IllegalStateException.
    Mewodetiwen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each bound field to null so the activity no longer holds its views.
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
    target.ll_no_data = null;
    target.tv_zanone = null;
  }
}
