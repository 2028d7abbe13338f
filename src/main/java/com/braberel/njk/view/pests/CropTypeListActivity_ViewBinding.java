/*
 * Wires CropTypeListActivity's annotated fields and click handler to its views. The constructor
 * looks up the three views by id and stores them on the activity. It also gives the back area and
 * the OK button debounced listeners that both forward to target.onClick. unbind reverses all of
 * this once.
 */
package com.braberel.njk.view.pests;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class CropTypeListActivity_ViewBinding implements Unbinder {
  private CropTypeListActivity target;

  private View view7f0902c4;

  private View view7f090062;

  public CropTypeListActivity_ViewBinding(CropTypeListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CropTypeListActivity_ViewBinding(final CropTypeListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_left_back, "method 'onClick'");
    // Kept so unbind can detach this listener later.
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CropTypeListActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.recyclerView = null;
    target.multipleStatusView = null;

    // Detaching the listeners stops the views from calling back into the finished activity.
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
  }
}
