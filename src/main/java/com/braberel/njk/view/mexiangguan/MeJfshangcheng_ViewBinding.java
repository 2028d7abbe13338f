/*
 * Assigns MeJfshangcheng's ten view fields from its layout. The one-argument constructor searches
 * from the window's decor view. The two-argument one finds each id under the given root and casts
 * it to the field's type, throwing if one is missing. unbind nulls all ten fields and the target.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class MeJfshangcheng_ViewBinding implements Unbinder {
  private MeJfshangcheng target;

  public MeJfshangcheng_ViewBinding(MeJfshangcheng target) {
    // Using the decor view requires setContentView to have run, which onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MeJfshangcheng_ViewBinding(MeJfshangcheng target, View source) {
    this.target = target;

    // Declared as a plain View, so it is found without a cast.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
    target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
    target.iv_fatie = Utils.findRequiredViewAsType(source, R.id.iv_fatie, "field 'iv_fatie'", ImageView.class);
    // The field is filled from the id refresh_layout as a SwipeRefreshLayout.
    target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mainSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeJfshangcheng target = this.target;
    // A second call finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.multipleStatusView = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.swipeTarget = null;
    target.ll_public_titlebar_right = null;
    target.tv_public_titlebar_right = null;
    target.iv_fatie = null;
    target.mainSwipe = null;
  }
}
