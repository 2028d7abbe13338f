/*
 * Connects the order-detail screen's widgets to fields of Medingdanxiangqing and clears them
 * again. The one-argument constructor delegates to the two-argument one with the window's decor
 * view as the search root. That constructor fills each field by id, and unbind() later nulls the
 * same fields. The target reference is the only state the binding keeps, and a binding can be
 * unbound once.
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

public class Medingdanxiangqing_ViewBinding implements Unbinder {
  private Medingdanxiangqing target;

  public Medingdanxiangqing_ViewBinding(Medingdanxiangqing target) {
    // For an activity target, the decor view is the root of the whole window, so every id below is
    // looked up across the entire inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public Medingdanxiangqing_ViewBinding(Medingdanxiangqing target, View source) {
    this.target = target;

    // statusBar is taken as a plain View with no cast; the fields below use
    // findRequiredViewAsType, which also casts to the given class. Both throw if the id is absent,
    // and the quoted field description goes into the error message.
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
    target.tv_shifu = Utils.findRequiredViewAsType(source, R.id.tv_shifu, "field 'tv_shifu'", TextView.class);
    target.tv_dingdannum = Utils.findRequiredViewAsType(source, R.id.tv_dingdannum, "field 'tv_dingdannum'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_fkfs = Utils.findRequiredViewAsType(source, R.id.tv_fkfs, "field 'tv_fkfs'", TextView.class);
    target.tv_gongnum = Utils.findRequiredViewAsType(source, R.id.tv_gongnum, "field 'tv_gongnum'", TextView.class);
  }

  @Override
  public void unbind() {
    Medingdanxiangqing target = this.target;
    // Reading and clearing target first makes a second unbind() call fail fast instead of nulling
    // fields on a screen that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tv_shifu = null;
    target.tv_dingdannum = null;
    target.tv_time = null;
    target.tv_fkfs = null;
    target.tv_gongnum = null;
  }
}
