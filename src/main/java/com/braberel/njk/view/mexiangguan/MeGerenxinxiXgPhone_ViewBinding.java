/*
 * Connects each view field of MeGerenxinxiXgPhone to the view with the matching id, and clears the
 * fields again. The one-argument constructor searches the activity's decor view, while the
 * two-argument one takes any root view. Utils.findRequiredView and findRequiredViewAsType fail
 * when an id is missing or has the wrong type, and the "field '…'" string names the field in that
 * error. unbind works only once.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class MeGerenxinxiXgPhone_ViewBinding implements Unbinder {
  private MeGerenxinxiXgPhone target;

  public MeGerenxinxiXgPhone_ViewBinding(MeGerenxinxiXgPhone target) {
    // The decor view is the window's root, so this finds the views only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public MeGerenxinxiXgPhone_ViewBinding(MeGerenxinxiXgPhone target, View source) {
    this.target = target;

    // mStatusBar is declared as a plain View, so no type check is needed.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
    target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
    target.et_neirong = Utils.findRequiredViewAsType(source, R.id.et_neirong, "field 'et_neirong'", EditText.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeGerenxinxiXgPhone target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views.
    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.multipleStatusView = null;
    target.tv_xian = null;
    target.llPublicTitlebarLeft = null;
    target.tv_public_titlebar_right = null;
    target.ll_public_titlebar_right = null;
    target.et_neirong = null;
    target.iv_close = null;
  }
}
