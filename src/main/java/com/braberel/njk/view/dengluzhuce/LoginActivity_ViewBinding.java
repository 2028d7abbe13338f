/*
 * Connects LoginActivity's annotated fields to views in its login layout, which includes password
 * login, SMS-code login, a WeChat login image and an agreement checkbox. The constructor resolves
 * each id under a root view, the decor view by default, and stores the result in the matching
 * field. unbind sets the same fields to null and clears the target, so a second call throws.
 */
package com.braberel.njk.view.dengluzhuce;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

/**
 * Each field assigned here must be visible to this class in LoginActivity, since it is written
 * directly.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding against the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below is required and checked by type. A missing id or a wrong view class fails
   * here rather than on first use.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The status bar is bound as a plain View, the only field without a type check.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.etActivityLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_activity_login_username, "field 'etActivityLoginUsername'", EditText.class);
    target.etActivityLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_login_password, "field 'etActivityLoginPassword'", EditText.class);
    target.tvActivityLoginWangjimima = Utils.findRequiredViewAsType(source, R.id.tv_activity_login_wangjimima, "field 'tvActivityLoginWangjimima'", TextView.class);
    target.tvActivityLoginZhuce = Utils.findRequiredViewAsType(source, R.id.tv_activity_login_zhuce, "field 'tvActivityLoginZhuce'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
    target.iv_wxdl = Utils.findRequiredViewAsType(source, R.id.iv_wxdl, "field 'iv_wxdl'", ImageView.class);
    // The phone, code and get-code ids match the ones in the phone-link screen's layout, so both
    // screens bind views with the same ids.
    target.etActivityRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_register_phone, "field 'etActivityRegisterPhone'", EditText.class);
    target.et_activity_register_code = Utils.findRequiredViewAsType(source, R.id.et_activity_register_code, "field 'et_activity_register_code'", EditText.class);
    target.tvActivityRegisterGetcode = Utils.findRequiredViewAsType(source, R.id.tv_activity_register_getcode, "field 'tvActivityRegisterGetcode'", TextView.class);
    target.ll_yanzmdl = Utils.findRequiredViewAsType(source, R.id.ll_yanzmdl, "field 'll_yanzmdl'", LinearLayout.class);
    target.tv_duanxinyzm = Utils.findRequiredViewAsType(source, R.id.tv_duanxinyzm, "field 'tv_duanxinyzm'", TextView.class);
    target.zhanghaommdl = Utils.findRequiredViewAsType(source, R.id.zhanghaommdl, "field 'zhanghaommdl'", LinearLayout.class);
    target.yisi = Utils.findRequiredViewAsType(source, R.id.yisi, "field 'yisi'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    // The agreement checkbox is bound as a CheckBox, so the layout must use that class or a
    // subclass.
    target.cb_yisi = Utils.findRequiredViewAsType(source, R.id.cb_yisi, "field 'cb_yisi'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields again after the target is
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls are set in the same order as the lookups, one for each field the constructor assigned.
    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.etActivityLoginUsername = null;
    target.etActivityLoginPassword = null;
    target.tvActivityLoginWangjimima = null;
    target.tvActivityLoginZhuce = null;
    target.multipleStatusView = null;
    target.tvLogin = null;
    target.tv_xian = null;
    target.iv_wxdl = null;
    target.etActivityRegisterPhone = null;
    target.et_activity_register_code = null;
    target.tvActivityRegisterGetcode = null;
    target.ll_yanzmdl = null;
    target.tv_duanxinyzm = null;
    target.zhanghaommdl = null;
    target.yisi = null;
    target.user = null;
    target.cb_yisi = null;
  }
}
