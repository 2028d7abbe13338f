/*
 * Connects the expert picker to its layout by looking up the status bar, title views, list and
 * refresh layout into the activity's fields. It also wires the title bar's left area to
 * `onViewClicked()`, and the activity finishes when it is tapped. `unbind` nulls every bound
 * field, detaches the listener and throws if called a second time.
 */
package com.braberel.njk.view.expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class ExpertListActivity_ViewBinding implements Unbinder {
  private ExpertListActivity target;

  private View llPublicTitlebarLeft;

  @UiThread
  public ExpertListActivity_ViewBinding(ExpertListActivity target) {
    // The decor view is the lookup root, so ids anywhere in the window's content are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertListActivity_ViewBinding(final ExpertListActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids or views of the wrong type fail here with an error naming the field, not later
    // at first use.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.rvExpertList = Utils.findRequiredViewAsType(source, R.id.rv_expert_list, "field 'rvExpertList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // A reference to the clickable view is kept in the binding so `unbind` can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_public_titlebar_left, "method 'onViewClicked'");
    llPublicTitlebarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ExpertListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails fast.
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.tvPublicTitlebarCenter = null;
    target.rvExpertList = null;
    target.refreshLayout = null;

    // Removing the listener drops its captured reference to the activity.
    llPublicTitlebarLeft.setOnClickListener(null);
    llPublicTitlebarLeft = null;
  }
}
