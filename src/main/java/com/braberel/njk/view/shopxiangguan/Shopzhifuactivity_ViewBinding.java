/*
 * Finds the views of the Shopzhifuactivity screen and assigns them to the activity's fields: the
 * title bar, the status-bar view and several TextView and LinearLayout rows. It clears them again
 * on unbind. Lookups run once in the constructor, and a missing or wrongly typed view throws an
 * IllegalStateException naming the field.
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

public class Shopzhifuactivity_ViewBinding implements Unbinder {
  private Shopzhifuactivity target;

  /**
   * Looks up from the window's decor view, so setContentView must have run first.
   */
  public Shopzhifuactivity_ViewBinding(Shopzhifuactivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Shopzhifuactivity_ViewBinding(Shopzhifuactivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tv_dzts = Utils.findRequiredViewAsType(source, R.id.tv_dzts, "field 'tv_dzts'", TextView.class);
    target.youhuijuan_num = Utils.findRequiredViewAsType(source, R.id.youhuijuan_num, "field 'youhuijuan_num'", TextView.class);
    target.tv_yuenum = Utils.findRequiredViewAsType(source, R.id.tv_yuenum, "field 'tv_yuenum'", TextView.class);
    target.ll_dzyc = Utils.findRequiredViewAsType(source, R.id.ll_dzyc, "field 'll_dzyc'", LinearLayout.class);
    target.tv_zonge = Utils.findRequiredViewAsType(source, R.id.tv_zonge, "field 'tv_zonge'", TextView.class);
    target.jianmian = Utils.findRequiredViewAsType(source, R.id.jianmian, "field 'jianmian'", TextView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is nulled before the fields, so a second unbind throws "Bindings already
    // cleared." The fields are then cleared in the order the constructor set them.
    Shopzhifuactivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.multipleStatusView = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tv_dzts = null;
    target.youhuijuan_num = null;
    target.tv_yuenum = null;
    target.ll_dzyc = null;
    target.tv_zonge = null;
    target.jianmian = null;
    target.ll_discount = null;
  }
}
