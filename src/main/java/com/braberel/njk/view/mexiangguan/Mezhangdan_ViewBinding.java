/*
 * Connects Mezhangdan's view fields to its layout and clears them again. The constructor looks up
 * each id in a source view and assigns it to the target's field, using the window's decor view
 * when only the activity is given. unbind nulls every field and drops the target.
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

public class Mezhangdan_ViewBinding implements Unbinder {
  private Mezhangdan target;

  public Mezhangdan_ViewBinding(Mezhangdan target) {
    // The decor view holds the content only after setContentView, which Mezhangdan calls before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public Mezhangdan_ViewBinding(Mezhangdan target, View source) {
    this.target = target;

    // A missing id fails at once with an error naming the field in the given description.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The typed lookup also checks that the view can be cast to the given class.
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ll_tianjia = Utils.findRequiredViewAsType(source, R.id.ll_tianjia, "field 'll_tianjia'", LinearLayout.class);
    target.iv_kongzs = Utils.findRequiredViewAsType(source, R.id.iv_kongzs, "field 'iv_kongzs'", ImageView.class);
    target.tv_zanone = Utils.findRequiredViewAsType(source, R.id.tv_zanone, "field 'tv_zanone'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.liukong = Utils.findRequiredViewAsType(source, R.id.liukong, "field 'liukong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Mezhangdan target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.swipeTarget = null;
    target.multipleStatusView = null;
    target.ll_tianjia = null;
    target.iv_kongzs = null;
    target.tv_zanone = null;
    target.ll_no_data = null;
    target.liukong = null;
  }
}
