/*
 * Connects the payment activity's view fields to the views in its layout, and clears them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches any given root. Each field is assigned by id, and a missing or wrongly typed view
 * fails with an error naming that field. unbind sets every field back to null and may run only
 * once; a second call throws IllegalStateException because target is already cleared.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Shophunhezhifu_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the bindings as released.
   */
  private Shophunhezhifu target;

  public Shophunhezhifu_ViewBinding(Shophunhezhifu target) {
    this(target, target.getWindow().getDecorView());
  }

  public Shophunhezhifu_ViewBinding(Shophunhezhifu target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rb_zfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rb_zfb'", ImageView.class);
    target.rb_wx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", ImageView.class);
    target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.zhifu = Utils.findRequiredViewAsType(source, R.id.zhifu, "field 'zhifu'", TextView.class);
    target.tv_keyongye = Utils.findRequiredViewAsType(source, R.id.tv_keyongye, "field 'tv_keyongye'", TextView.class);
    target.tv_yuxia = Utils.findRequiredViewAsType(source, R.id.tv_yuxia, "field 'tv_yuxia'", TextView.class);
  }

  @Override
  public void unbind() {
    Shophunhezhifu target = this.target;
    // Guards against a double unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.llPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft1 = null;
    target.multipleStatusView = null;
    target.rb_zfb = null;
    target.rb_wx = null;
    target.ll_zfb = null;
    target.ll_wx = null;
    target.zhifu = null;
    target.tv_keyongye = null;
    target.tv_yuxia = null;
  }
}
