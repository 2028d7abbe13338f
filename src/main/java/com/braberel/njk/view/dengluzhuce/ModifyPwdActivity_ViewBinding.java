/*
 * Connects each view field of ModifyPwdActivity to its layout view by id and releases them again.
 * The constructor taking only the activity looks views up in its window's decor view; the
 * two-argument constructor stores the target and assigns every bound field from the given source
 * view. unbind clears the target reference first, then every field, so a second call fails with an
 * IllegalStateException.
 */
package com.braberel.njk.view.dengluzhuce;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Delegates with the decor view as the lookup root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequired helpers throw if the id is absent from the source view, naming
    // the field in the message; the AsType variants also cast to the given class.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.etActivityModifyPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_modify_pwd_phone, "field 'etActivityModifyPwdPhone'", EditText.class);
    target.tvActivityModifyPwdGetcode = Utils.findRequiredViewAsType(source, R.id.tv_activity_modify_pwd_getcode, "field 'tvActivityModifyPwdGetcode'", TextView.class);
    target.etActivityModifyPwdCode = Utils.findRequiredViewAsType(source, R.id.et_activity_modify_pwd_code, "field 'etActivityModifyPwdCode'", EditText.class);
    target.etActivityModifyPwdPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_modify_pwd_password, "field 'etActivityModifyPwdPassword'", EditText.class);
    target.etActivityModifyPwdPwdagain = Utils.findRequiredViewAsType(source, R.id.et_activity_modify_pwd_pwdagain, "field 'etActivityModifyPwdPwdagain'", EditText.class);
    target.tvActivityModifyPwdButton = Utils.findRequiredViewAsType(source, R.id.iv_activity_modify_pwd_button, "field 'tvActivityModifyPwdButton'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.ll_xiansi = Utils.findRequiredViewAsType(source, R.id.ll_xiansi, "field 'll_xiansi'", LinearLayout.class);
    target.iv_xiansi = Utils.findRequiredViewAsType(source, R.id.iv_xiansi, "field 'iv_xiansi'", ImageView.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // Guards against a double unbind: target is cleared right after this check, so a second call
    // finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views; the list matches the
    // fields set in the constructor.
    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.tvPublicTitlebarCenter = null;
    target.etActivityModifyPwdPhone = null;
    target.tvActivityModifyPwdGetcode = null;
    target.etActivityModifyPwdCode = null;
    target.etActivityModifyPwdPassword = null;
    target.etActivityModifyPwdPwdagain = null;
    target.tvActivityModifyPwdButton = null;
    target.multipleStatusView = null;
    target.llPublicTitlebarLeft = null;
    target.ll_xiansi = null;
    target.iv_xiansi = null;
    target.tv_xian = null;
  }
}
