/*
 * Connects Guanlianwanchengzhuce's view fields to the views in its layout and later clears them.
 * Construction looks up each of the 19 fields by id under a root view, which is the activity's
 * decor view unless one is passed in, and assigns the results straight into the activity. unbind()
 * nulls the same fields. The binding keeps its own reference to the activity and drops it first in
 * unbind(), so clearing works once.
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

public class Guanlianwanchengzhuce_ViewBinding implements Unbinder {
  private Guanlianwanchengzhuce target;

  /**
   * Uses the window's decor view as the search root so any view in the content layout can be
   * found; the layout must already be set for the lookups to succeed.
   */
  public Guanlianwanchengzhuce_ViewBinding(Guanlianwanchengzhuce target) {
    this(target, target.getWindow().getDecorView());
  }

  public Guanlianwanchengzhuce_ViewBinding(Guanlianwanchengzhuce target, View source) {
    this.target = target;

    // mStatusBar is typed as a plain View and needs no cast, while the other lookups also check
    // the view's class. Each required lookup fails with an exception naming the field in the
    // quoted text when the id is absent.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.etActivityRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_register_phone, "field 'etActivityRegisterPhone'", EditText.class);
    target.tvActivityRegisterGetcode = Utils.findRequiredViewAsType(source, R.id.tv_activity_register_getcode, "field 'tvActivityRegisterGetcode'", TextView.class);
    target.et_nicheng = Utils.findRequiredViewAsType(source, R.id.et_nicheng, "field 'et_nicheng'", EditText.class);
    target.etActivityRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_register_password, "field 'etActivityRegisterPassword'", EditText.class);
    target.etActivityRegisterPwdagain = Utils.findRequiredViewAsType(source, R.id.et_activity_register_pwdagain, "field 'etActivityRegisterPwdagain'", EditText.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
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

  /**
   * A second call throws IllegalStateException because target is nulled first. Clearing the fields
   * drops the activity's references to these views, while non-view fields such as wxuser and zhiye
   * are left as they are.
   */
  @Override
  public void unbind() {
    Guanlianwanchengzhuce target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.llPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft1 = null;
    target.etActivityRegisterPhone = null;
    target.tvActivityRegisterGetcode = null;
    target.et_nicheng = null;
    target.etActivityRegisterPassword = null;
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
