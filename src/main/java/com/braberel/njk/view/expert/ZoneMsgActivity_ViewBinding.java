/*
 * Connects ZoneMsgActivity's annotated fields and back-button handler to views found in a root
 * view. It also clears those links again on unbind.
 */
package com.braberel.njk.view.expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class ZoneMsgActivity_ViewBinding implements Unbinder {
  private ZoneMsgActivity target;

  private View llTopLeftBackView;

  public ZoneMsgActivity_ViewBinding(ZoneMsgActivity target) {
    // Using the window's decor view as root means the lookups cover the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ZoneMsgActivity_ViewBinding(final ZoneMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.ll_zhuangtai = Utils.findRequiredViewAsType(source, R.id.ll_zhuangtai, "field 'll_zhuangtai'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_top_left_back, "method 'onViewClicked'");
    llTopLeftBackView = view;
    // The debouncing listener drops rapid repeat taps, so finish() is triggered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZoneMsgActivity target = this.target;
    // A second unbind is rejected because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.multipleStatusView = null;
    target.swipeTarget = null;
    target.iv_meishuju = null;
    target.ll_zhuangtai = null;

    // Removing the listener drops its reference to the activity, along with the cleared fields.
    llTopLeftBackView.setOnClickListener(null);
    llTopLeftBackView = null;
  }
}
