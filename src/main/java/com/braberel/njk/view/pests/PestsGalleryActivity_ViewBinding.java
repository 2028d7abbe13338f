/*
 * Connects PestsGalleryActivity's annotated view fields and click handler to the views of its
 * layout. The constructor looks up each view by id, checks its type and stores it on the activity.
 * It routes the back, type and search rows to the activity's onClick through debouncing listeners.
 * unbind undoes all of this once; a second call throws.
 */
package com.braberel.njk.view.pests;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class PestsGalleryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PestsGalleryActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewTopLeftBack;

  private View viewType;

  private View viewSearch;

  public PestsGalleryActivity_ViewBinding(PestsGalleryActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PestsGalleryActivity_ViewBinding(final PestsGalleryActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_top_left_back, "method 'onClick'");
    viewTopLeftBack = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PestsGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.multipleStatusView = null;
    target.tvTypeName = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the views' references back to the activity.
    viewTopLeftBack.setOnClickListener(null);
    viewTopLeftBack = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
