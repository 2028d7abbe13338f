/*
 * ButterKnife binding for Mechongzhizhifu: the constructor looks up eight views by id and assigns
 * them to the activity's annotated fields, and unbind clears the same fields.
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

public class Mechongzhizhifu_ViewBinding implements Unbinder {
  private Mechongzhizhifu target;

  /**
   * Uses the window's decor view as the root, so it only finds views after setContentView has run.
   */
  public Mechongzhizhifu_ViewBinding(Mechongzhizhifu target) {
    this(target, target.getWindow().getDecorView());
  }

  public Mechongzhizhifu_ViewBinding(Mechongzhizhifu target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing; the quoted text names the field in that
    // failure.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tv_fangshi = Utils.findRequiredViewAsType(source, R.id.tv_fangshi, "field 'tv_fangshi'", TextView.class);
    target.zhifu = Utils.findRequiredViewAsType(source, R.id.zhifu, "field 'zhifu'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
  }

  @Override
  public void unbind() {
    Mechongzhizhifu target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.llPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft1 = null;
    target.multipleStatusView = null;
    target.tv_fangshi = null;
    target.zhifu = null;
    target.et_money = null;
  }
}
