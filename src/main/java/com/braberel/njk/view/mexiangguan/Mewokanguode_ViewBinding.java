/*
 * Connects each bound view field of Mewokanguode to its view by id, and releases the fields again.
 * The constructor looks up every view once under the given root. A missing id or a view of the
 * wrong type makes Utils throw an error that names the quoted field. unbind sets the fields and
 * the stored target to null, so it can run only once.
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

public class Mewokanguode_ViewBinding implements Unbinder {
  private Mewokanguode target;

  /**
   * The activity form uses the window's decor view as the root for all lookups.
   */
  public Mewokanguode_ViewBinding(Mewokanguode target) {
    this(target, target.getWindow().getDecorView());
  }

  public Mewokanguode_ViewBinding(Mewokanguode target, View source) {
    this.target = target;

    // statusBar is looked up as a plain View with no type check, which matches its field type.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ll_chongyong = Utils.findRequiredViewAsType(source, R.id.ll_chongyong, "field 'll_chongyong'", LinearLayout.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.tv_fenge = Utils.findRequiredViewAsType(source, R.id.tv_fenge, "field 'tv_fenge'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_zanone = Utils.findRequiredViewAsType(source, R.id.tv_zanone, "field 'tv_zanone'", TextView.class);
  }

  @Override
  public void unbind() {
    Mewokanguode target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call fails at the check above.
    this.target = null;

    // Setting each field to null drops the activity's references to the views in its layout.
    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.swipeTarget = null;
    target.multipleStatusView = null;
    target.ll_chongyong = null;
    target.iv_meishuju = null;
    target.tv_fenge = null;
    target.ll_no_data = null;
    target.tv_zanone = null;
  }
}
