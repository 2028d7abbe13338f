/*
 * Connects each view field of MeGerenxinxiXgQianming, including the counter tv_bianhua, to the
 * view with the matching id, and clears the fields again. The one-argument constructor searches
 * the activity's decor view, while the two-argument one takes any root view. The Utils lookups
 * fail when an id is missing or has the wrong type, and the "field '…'" string names the field in
 * that error. unbind works only once.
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

public class MeGerenxinxiXgQianming_ViewBinding implements Unbinder {
  private MeGerenxinxiXgQianming target;

  public MeGerenxinxiXgQianming_ViewBinding(MeGerenxinxiXgQianming target) {
    // The decor view is the window's root, so the lookups succeed only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public MeGerenxinxiXgQianming_ViewBinding(MeGerenxinxiXgQianming target, View source) {
    this.target = target;

    // mStatusBar is a plain View, so it uses the lookup without a type check.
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
    // tv_bianhua is the one field this screen has beyond the phone screen's set; the watcher in
    // init writes the count into it.
    target.tv_bianhua = Utils.findRequiredViewAsType(source, R.id.tv_bianhua, "field 'tv_bianhua'", TextView.class);
  }

  @Override
  public void unbind() {
    MeGerenxinxiXgQianming target = this.target;
    // Calling unbind again throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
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
    target.tv_bianhua = null;
  }
}
