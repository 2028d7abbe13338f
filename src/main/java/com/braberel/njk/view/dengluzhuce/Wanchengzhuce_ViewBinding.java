/*
 * Connects each view field of Wanchengzhuce to its view in the layout and clears those fields
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * search root and passes it to the two-argument constructor, which looks up each id and casts the
 * result to the field's type. unbind nulls every field the constructor set and drops the target,
 * so it can run only once per binding.
 */
package com.braberel.njk.view.dengluzhuce;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Wanchengzhuce_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and a later unbind uses that null
   * to detect the repeat call.
   */
  private Wanchengzhuce target;

  public Wanchengzhuce_ViewBinding(Wanchengzhuce target) {
    this(target, target.getWindow().getDecorView());
  }

  public Wanchengzhuce_ViewBinding(Wanchengzhuce target, View source) {
    this.target = target;

    // mStatusBar is taken as a plain View with no type check, while each other lookup passes the
    // expected class. Each lookup also passes the field's description, so a missing id fails with
    // an error that names the field.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.etActivityRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_register_phone, "field 'etActivityRegisterPhone'", EditText.class);
    target.tvActivityRegisterGetcode = Utils.findRequiredViewAsType(source, R.id.tv_activity_register_getcode, "field 'tvActivityRegisterGetcode'", TextView.class);
    target.et_nicheng = Utils.findRequiredViewAsType(source, R.id.et_nicheng, "field 'et_nicheng'", EditText.class);
    target.etActivityRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_register_password, "field 'etActivityRegisterPassword'", EditText.class);
    target.et_activity_register_invitation_code = Utils.findRequiredViewAsType(source, R.id.et_activity_register_invitation_code, "field 'et_activity_register_invitation_code'", EditText.class);
    target.etActivityRegisterPwdagain = Utils.findRequiredViewAsType(source, R.id.et_activity_register_pwdagain, "field 'etActivityRegisterPwdagain'", EditText.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // The id iv_register is bound to tvRegister as a TextView, so the layout element with that id
    // has to be a TextView or a subclass of it.
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'tvRegister'", TextView.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
    target.ll_xiansi = Utils.findRequiredViewAsType(source, R.id.ll_xiansi, "field 'll_xiansi'", LinearLayout.class);
    target.iv_xiansi = Utils.findRequiredViewAsType(source, R.id.iv_xiansi, "field 'iv_xiansi'", ImageView.class);
    target.rg_zhiye = Utils.findRequiredViewAsType(source, R.id.rg_zhiye, "field 'rg_zhiye'", RadioGroup.class);
    target.rb_zzh = Utils.findRequiredViewAsType(source, R.id.rb_zzh, "field 'rb_zzh'", RadioButton.class);
    target.rb_jxs = Utils.findRequiredViewAsType(source, R.id.rb_jxs, "field 'rb_jxs'", RadioButton.class);
    target.rb_cj = Utils.findRequiredViewAsType(source, R.id.rb_cj, "field 'rb_cj'", RadioButton.class);
    target.rb_qt = Utils.findRequiredViewAsType(source, R.id.rb_qt, "field 'rb_qt'", RadioButton.class);
  }

  @Override
  public void unbind() {
    Wanchengzhuce target = this.target;
    // A second call finds the target already null and throws instead of clearing it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field releases the activity's references to its views; any field listed
    // in the constructor must also be cleared here.
    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.llPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft1 = null;
    target.etActivityRegisterPhone = null;
    target.tvActivityRegisterGetcode = null;
    target.et_nicheng = null;
    target.etActivityRegisterPassword = null;
    target.et_activity_register_invitation_code = null;
    target.etActivityRegisterPwdagain = null;
    target.multipleStatusView = null;
    target.tvRegister = null;
    target.tv_xian = null;
    target.ll_xiansi = null;
    target.iv_xiansi = null;
    target.rg_zhiye = null;
    target.rb_zzh = null;
    target.rb_jxs = null;
    target.rb_cj = null;
    target.rb_qt = null;
  }
}
