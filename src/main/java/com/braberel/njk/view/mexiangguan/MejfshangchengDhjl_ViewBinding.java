/*
 * Wires the view fields of MejfshangchengDhjl to views in its layout and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any given root. Each lookup is by resource id, and
 * ButterKnife's required-view helpers throw if a view is missing or of the wrong class. unbind
 * drops the stored target first and then nulls every bound field, so the binding can be used only
 * once.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class MejfshangchengDhjl_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null value is what marks the bindings as
   * already cleared.
   */
  private MejfshangchengDhjl target;

  public MejfshangchengDhjl_ViewBinding(MejfshangchengDhjl target) {
    // Searches the whole window, so setContentView must have run before this binding is built or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MejfshangchengDhjl_ViewBinding(MejfshangchengDhjl target, View source) {
    this.target = target;

    // The status bar is bound as a plain View because no widget-specific calls are needed on it.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.tv_zanone = Utils.findRequiredViewAsType(source, R.id.tv_zanone, "field 'tv_zanone'", TextView.class);
    target.ll_chongyong = Utils.findRequiredViewAsType(source, R.id.ll_chongyong, "field 'll_chongyong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MejfshangchengDhjl target = this.target;
    // A second unbind call fails here rather than silently nulling fields of an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.swipeTarget = null;
    target.multipleStatusView = null;
    target.iv_meishuju = null;
    target.tv_zanone = null;
    target.ll_chongyong = null;
  }
}
