/*
 * Wires Meszxiugaimima's annotated view fields to the views in its layout and clears them again.
 * The constructor looks up each view by id in a source view and assigns it straight to the
 * activity's fields, and unbind sets every one of those fields back to null. The one-argument
 * constructor searches the window's decor view, so it needs setContentView to have run first.
 * Every lookup is required, so a missing id or a view of the wrong class fails at bind time, with
 * the field's name in the message.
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

public class Meszxiugaimima_ViewBinding implements Unbinder {
  private Meszxiugaimima target;

  public Meszxiugaimima_ViewBinding(Meszxiugaimima target) {
    // The decor view holds the whole window hierarchy, so any id from the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public Meszxiugaimima_ViewBinding(Meszxiugaimima target, View source) {
    this.target = target;

    // statusBar is stored as a plain View, so only its presence is checked, not its class.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The typed lookups also check that the found view is of the given class before assigning it
    // to the field.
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
    Meszxiugaimima target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call detects that bindings were
    // already removed.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the view tree is not
    // held through these fields after unbinding.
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
