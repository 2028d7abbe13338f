/*
 * Binds a OneFragment's title-bar, status and list views from a root view by id and releases them
 * again on unbind. It follows the same required-lookup and one-shot unbind scheme as the other
 * bindings in this package.
 */
package com.braberel.njk.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  /**
   * Every lookup is required, so the layout passed as source must contain all these ids with
   * matching view types. Otherwise the constructor throws before the fragment sees any field.
   */
  public OneFragment_ViewBinding(OneFragment target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);

    target.tv_gwcnum = Utils.findRequiredViewAsType(source, R.id.tv_gwcnum, "field 'tv_gwcnum'", TextView.class);
    target.ll_sousou = Utils.findRequiredViewAsType(source, R.id.ll_sousou, "field 'll_sousou'", LinearLayout.class);
    target.ff_gwc = Utils.findRequiredViewAsType(source, R.id.ff_gwc, "field 'ff_gwc'", FrameLayout.class);
    target.iv_gif= Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    // Two separate ids are bound here: the RecyclerView comes from swipe_target, while the
    // SwipeRefreshLayout field mainSwipe comes from refresh_layout.
    target.swipeTarget= Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mainSwipe= Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mainSwipe'", SwipeRefreshLayout.class);

  }

  @Override
  public void unbind() {
    OneFragment target = this.target;
    // Guards against a repeated unbind: target is nulled on the first call, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, letting the fragment drop its view references
    // after unbind.
    target.statusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.multipleStatusView = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tv_gwcnum = null;
    target.ll_sousou = null;
    target.ff_gwc = null;
    target.iv_gif = null;
    target.swipeTarget=null;
    target.mainSwipe=null;
  }
}
