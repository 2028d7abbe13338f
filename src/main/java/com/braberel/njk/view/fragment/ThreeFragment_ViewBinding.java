/*
 * Fills ThreeFragment's @BindView fields from its root view by id and clears them on unbind. Its
 * required lookups throw on a missing or wrongly typed view.
 */
package com.braberel.njk.view.fragment;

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

public class ThreeFragment_ViewBinding implements Unbinder {
  private ThreeFragment target;

  public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.rvFragmentMutual = Utils.findRequiredViewAsType(source, R.id.rv_fragment_mutual, "field 'rvFragmentMutual'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // mainSwipe is looked up under refresh_layout, not under an id named after the field.
    target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mainSwipe'", SwipeRefreshLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.iv_nongyao = Utils.findRequiredViewAsType(source, R.id.iv_nongyao, "field 'iv_nongyao'", ImageView.class);
    target.iv_feiliao = Utils.findRequiredViewAsType(source, R.id.iv_feiliao, "field 'iv_feiliao'", ImageView.class);
    // ThreeFragment.initTitleBar writes the title into tv_fcenter, so this lookup must succeed
    // before onActivityCreated runs.
    target.tv_fcenter = Utils.findRequiredViewAsType(source, R.id.tv_fcenter, "field 'tv_fcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    ThreeFragment target = this.target;
    // Throws on a second call, because target became null during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set by the constructor, so the fragment keeps no views after unbind.
    target.statusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.rvFragmentMutual = null;
    target.multipleStatusView = null;
    target.mainSwipe = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.iv_nongyao = null;
    target.iv_feiliao = null;
    target.tv_fcenter = null;
  }
}
