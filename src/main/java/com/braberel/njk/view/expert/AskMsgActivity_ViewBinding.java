/*
 * Connects the answers screen to its layout by looking up the title, status view, list,
 * empty-state image and container into the activity's fields. It also wires the back area to the
 * activity's no-argument `onViewClicked()`. `unbind` nulls those fields, detaches the listener and
 * may run only once.
 */
package com.braberel.njk.view.expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class AskMsgActivity_ViewBinding implements Unbinder {
  private AskMsgActivity target;

  private View llTopLeftBack;

  @UiThread
  public AskMsgActivity_ViewBinding(AskMsgActivity target) {
    // The window's decor view is used as the lookup root, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskMsgActivity_ViewBinding(final AskMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has the wrong type.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.ll_zhuangtai = Utils.findRequiredViewAsType(source, R.id.ll_zhuangtai, "field 'll_zhuangtai'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_top_left_back, "method 'onViewClicked'");
    llTopLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AskMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated `unbind` throw rather than run twice.
    this.target = null;

    target.tvTopTitle = null;
    target.multipleStatusView = null;
    target.swipeTarget = null;
    target.iv_meishuju = null;
    target.ll_zhuangtai = null;

    // The listener captures the activity, so it is removed to stop the view from keeping the
    // activity reachable.
    llTopLeftBack.setOnClickListener(null);
    llTopLeftBack = null;
  }
}
