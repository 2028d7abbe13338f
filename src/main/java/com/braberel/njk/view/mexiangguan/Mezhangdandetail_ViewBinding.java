/*
 * Connects Mezhangdandetail's view fields to the views in its layout and disconnects them again.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each ID under the given root with the ButterKnife Utils helpers, which
 * throw when a required view is missing or of the wrong type. unbind nulls every field and the
 * stored target, so a second call throws.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Mezhangdandetail_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and used there to reach the fields to clear.
   */
  private Mezhangdandetail target;

  public Mezhangdandetail_ViewBinding(Mezhangdandetail target) {
    // The decor view is the window's root, so any view set by setContentView can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public Mezhangdandetail_ViewBinding(Mezhangdandetail target, View source) {
    this.target = target;

    // statusBar needs no cast because the field is a plain View.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_activity_order_pay, "field 'listView'", ListView.class);
    target.tv_zeng = Utils.findRequiredViewAsType(source, R.id.tv_zeng, "field 'tv_zeng'", TextView.class);
    target.tv_zonge = Utils.findRequiredViewAsType(source, R.id.tv_zonge, "field 'tv_zonge'", TextView.class);
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.tv_shifu = Utils.findRequiredViewAsType(source, R.id.tv_shifu, "field 'tv_shifu'", TextView.class);
    target.tv_dingdannum = Utils.findRequiredViewAsType(source, R.id.tv_dingdannum, "field 'tv_dingdannum'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_fkfs = Utils.findRequiredViewAsType(source, R.id.tv_fkfs, "field 'tv_fkfs'", TextView.class);
    target.tv_gongnum = Utils.findRequiredViewAsType(source, R.id.tv_gongnum, "field 'tv_gongnum'", TextView.class);
  }

  @Override
  public void unbind() {
    Mezhangdandetail target = this.target;
    // A null target means unbind already ran, so calling it twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.statusBar = null;
    target.multipleStatusView = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.scrollView = null;
    target.listView = null;
    target.tv_zeng = null;
    target.tv_zonge = null;
    target.tv_youhui = null;
    target.ll_discount = null;
    target.tv_shifu = null;
    target.tv_dingdannum = null;
    target.tv_time = null;
    target.tv_fkfs = null;
    target.tv_gongnum = null;
  }
}
