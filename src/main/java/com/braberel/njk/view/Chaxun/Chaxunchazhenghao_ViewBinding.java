/*
 * Implements ButterKnife's Unbinder for Chaxunchazhenghao. The constructor looks up each bound
 * view by id under a root view and stores it in the activity's package-visible fields, and unbind
 * sets those fields back to null. The one-argument constructor uses the window's decor view as the
 * root, so it needs setContentView to have run first. A given binding object can be unbound only
 * once.
 */
package com.braberel.njk.view.Chaxun;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class Chaxunchazhenghao_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings are already cleared.
   */
  private Chaxunchazhenghao target;

  public Chaxunchazhenghao_ViewBinding(Chaxunchazhenghao target) {
    // The decor view holds the whole inflated layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public Chaxunchazhenghao_ViewBinding(Chaxunchazhenghao target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the quoted text names the field in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The AsType form also casts to the given class, and fails if the view found has a different
    // type.
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.et_dengji_fl = Utils.findRequiredViewAsType(source, R.id.et_dengji_fl, "field 'et_dengji_fl'", EditText.class);
    target.et_name_fl = Utils.findRequiredViewAsType(source, R.id.et_name_fl, "field 'et_name_fl'", EditText.class);
    target.et_tongymc_fl = Utils.findRequiredViewAsType(source, R.id.et_tongymc_fl, "field 'et_tongymc_fl'", EditText.class);
    target.youxiaotongyong = Utils.findRequiredViewAsType(source, R.id.youxiaotongyong, "field 'youxiaotongyong'", TextView.class);
    target.tv_chaxun = Utils.findRequiredViewAsType(source, R.id.tv_chaxun, "field 'tv_chaxun'", TextView.class);
  }

  @Override
  public void unbind() {
    Chaxunchazhenghao target = this.target;
    // A second unbind fails here instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and any later use of these fields sees
    // null.
    target.statusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.et_dengji_fl = null;
    target.et_name_fl = null;
    target.et_tongymc_fl = null;
    target.youxiaotongyong = null;
    target.tv_chaxun = null;
  }
}
