/*
 * Connects the fifteen form and title-bar views of a Xiugaidizhi activity to its fields and clears
 * them afterwards. The one-argument constructor takes the window's decor view as the search root
 * and hands it to the two-argument constructor. That constructor looks up each id under source and
 * casts it to the field's type. It throws if any view is missing or has another type, so the
 * layout must contain every one of them before initTitleBar uses them. unbind() drops the target
 * reference first and then nulls each field, releasing the activity's views.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Xiugaidizhi_ViewBinding implements Unbinder {
  private Xiugaidizhi target;

  public Xiugaidizhi_ViewBinding(Xiugaidizhi target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup's description string names the field in the exception message when its view cannot
   * be found or cast.
   */
  public Xiugaidizhi_ViewBinding(Xiugaidizhi target, View source) {
    this.target = target;

    // statusBar is stored as a plain View, so it gets no cast check, unlike every other lookup
    // here.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.ll_xuanze = Utils.findRequiredViewAsType(source, R.id.ll_xuanze, "field 'll_xuanze'", LinearLayout.class);
    target.ll_mr = Utils.findRequiredViewAsType(source, R.id.ll_mr, "field 'll_mr'", LinearLayout.class);
    target.rb_mr = Utils.findRequiredViewAsType(source, R.id.rb_mr, "field 'rb_mr'", ImageView.class);
  }

  @Override
  public void unbind() {
    Xiugaidizhi target = this.target;
    // Because target is cleared before the fields, a second call throws at once instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.multipleStatusView = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.name = null;
    target.phone = null;
    target.city = null;
    target.address = null;
    target.save = null;
    target.ll_xuanze = null;
    target.ll_mr = null;
    target.rb_mr = null;
  }
}
