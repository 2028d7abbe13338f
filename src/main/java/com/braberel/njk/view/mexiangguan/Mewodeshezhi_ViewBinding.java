/*
 * Looks up the views of the Mewodeshezhi screen by resource id, stores them in that activity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument form searches any given root view. The binding holds
 * its target until unbind, which can succeed only once.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Mewodeshezhi_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled, so unbind can clear them. It becomes null after
   * unbind, which marks the binding as cleared.
   */
  private Mewodeshezhi target;

  /**
   * Searches the window's decor view, so it must run after the activity's content view is set;
   * otherwise the required lookups below find nothing and throw.
   */
  public Mewodeshezhi_ViewBinding(Mewodeshezhi target) {
    this(target, target.getWindow().getDecorView());
  }

  public Mewodeshezhi_ViewBinding(Mewodeshezhi target, View source) {
    this.target = target;

    // The status bar is bound as a plain View with no type check. Each findRequiredViewAsType call
    // below throws if its id is absent or the view has another type, and the quoted field name
    // goes into that error message.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tv_huancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tv_huancun'", TextView.class);
    target.ll_qingcun = Utils.findRequiredViewAsType(source, R.id.ll_qingcun, "field 'll_qingcun'", LinearLayout.class);
    target.ll_shousuodizhi = Utils.findRequiredViewAsType(source, R.id.ll_shousuodizhi, "field 'll_shousuodizhi'", LinearLayout.class);
    target.ll_yjfankui = Utils.findRequiredViewAsType(source, R.id.ll_yjfankui, "field 'll_yjfankui'", LinearLayout.class);
    target.ll_guanyuwomen = Utils.findRequiredViewAsType(source, R.id.ll_guanyuwomen, "field 'll_guanyuwomen'", LinearLayout.class);
    target.ll_zhuxiaozhanghao = Utils.findRequiredViewAsType(source, R.id.ll_zhuxiaozhanghao, "field 'll_zhuxiaozhanghao'", LinearLayout.class);
    target.ll_xiugaimima = Utils.findRequiredViewAsType(source, R.id.ll_xiugaimima, "field 'll_xiugaimima'", LinearLayout.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.ll_ys = Utils.findRequiredViewAsType(source, R.id.ll_ys, "field 'll_ys'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target and then nulling the field makes a second unbind call throw
    // IllegalStateException instead of clearing the fields twice.
    Mewodeshezhi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to the views.
    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.llPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft1 = null;
    target.multipleStatusView = null;
    target.tv_huancun = null;
    target.ll_qingcun = null;
    target.ll_shousuodizhi = null;
    target.ll_yjfankui = null;
    target.ll_guanyuwomen = null;
    target.ll_zhuxiaozhanghao = null;
    target.ll_xiugaimima = null;
    target.tv_login = null;
    target.ll_ys = null;
  }
}
