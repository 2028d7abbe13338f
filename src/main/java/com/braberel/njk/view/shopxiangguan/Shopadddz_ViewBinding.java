/*
 * Fills the fifteen @BindView fields of Shopadddz from its layout, which is what
 * ButterKnife.bind(this) in its onCreate ends up calling, and nulls them again in unbind. The
 * single-argument constructor roots the search at the activity's decor view, while the
 * two-argument one takes any root. A missing id or a wrong view class throws with the quoted field
 * name, and unbind throws if it is called a second time.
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

public class Shopadddz_ViewBinding implements Unbinder {
  private Shopadddz target;

  public Shopadddz_ViewBinding(Shopadddz target) {
    this(target, target.getWindow().getDecorView());
  }

  public Shopadddz_ViewBinding(Shopadddz target, View source) {
    this.target = target;

    // statusBar is taken as a plain View because Shopadddz only passes it to initStatusBar. Every
    // other lookup is cast to the declared field type.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    // name, phone and address are cast to EditText because Shopadddz reads typed input from them.
    // city and save are TextView, since city's text is set by the picker and save only takes
    // clicks.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.ll_xuanze = Utils.findRequiredViewAsType(source, R.id.ll_xuanze, "field 'll_xuanze'", LinearLayout.class);
    target.ll_mr = Utils.findRequiredViewAsType(source, R.id.ll_mr, "field 'll_mr'", LinearLayout.class);
    // rb_mr is an ImageView, since Shopadddz shows the default-address choice by swapping its
    // image resource.
    target.rb_mr = Utils.findRequiredViewAsType(source, R.id.rb_mr, "field 'rb_mr'", ImageView.class);
  }

  @Override
  public void unbind() {
    Shopadddz target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind takes the null check above and
    // throws.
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
