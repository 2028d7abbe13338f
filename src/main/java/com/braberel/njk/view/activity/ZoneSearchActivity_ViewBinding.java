/*
 * Connects ZoneSearchActivity's @BindView fields and @OnClick handler to the views under a root
 * view, as done for ButterKnife.bind(this). Each field is found by id and cast. The back and
 * search views get listeners that forward to target.onClick. unbind() undoes all of this and may
 * run only once.
 */
package com.braberel.njk.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class ZoneSearchActivity_ViewBinding implements Unbinder {
  private ZoneSearchActivity target;

  private View viewTopLeftBack;

  private View viewSearch;

  /**
   * Uses the window's decor view as root, so it only finds the views after setContentView has run,
   * as the activity's onCreate does.
   */
  public ZoneSearchActivity_ViewBinding(ZoneSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZoneSearchActivity_ViewBinding(final ZoneSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or of another type, naming the field in
    // the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_left_back, "method 'onClick'");
    viewTopLeftBack = view;
    // A debouncing listener ignores further clicks until the main thread resets it, so a double
    // tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw; nulling the fields is what the activity's
   * null checks on multipleStatusView detect.
   */
  @Override
  public void unbind() {
    ZoneSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.iv_cancel = null;
    target.recyclerView = null;
    target.multipleStatusView = null;

    // Removing the listeners stops these views from keeping a reference back to the activity.
    viewTopLeftBack.setOnClickListener(null);
    viewTopLeftBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
