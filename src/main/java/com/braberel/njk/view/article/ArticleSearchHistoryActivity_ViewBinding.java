/*
 * Binds the search-history activity's view fields to views found under a root view, and sends
 * clicks on the back title-bar area, the search button and the clear button to the activity's
 * onClick. The constructor looks up each view by resource id and keeps the three clickable views
 * so that unbind can detach their listeners later. unbind clears every bound field and listener,
 * and it throws if called a second time.
 */
package com.braberel.njk.view.article;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class ArticleSearchHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ArticleSearchHistoryActivity target;

  /**
   * The clickable views are held here because the search and clear buttons have no field on the
   * activity, yet unbind still needs them.
   */
  private View llPublicTitlebarLeftView;

  private View tvSearchView;

  private View tvClearView;

  public ArticleSearchHistoryActivity_ViewBinding(ArticleSearchHistoryActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout. The
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleSearchHistoryActivity_ViewBinding(final ArticleSearchHistoryActivity target,
      View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left, "field 'ivPublicTitlebarLeft'", ImageView.class);
    View view;
    // This description string goes into the exception message if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft' and method 'onClick'");
    target.llPublicTitlebarLeft = Utils.castView(view, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    llPublicTitlebarLeftView = view;
    // The debouncing listener keeps rapid repeated taps from reaching onClick more than once at a
    // time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    target.ll_search_clear = Utils.findRequiredViewAsType(source, R.id.ll_search_clear, "field 'll_search_clear'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // The search button is only a click target, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleSearchHistoryActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusBar = null;
    target.recyclerView = null;
    target.ivPublicTitlebarLeft = null;
    target.llPublicTitlebarLeft = null;
    target.etSearch = null;
    target.iv_cancel = null;
    target.ll_search_clear = null;
    target.multipleStatusView = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    llPublicTitlebarLeftView.setOnClickListener(null);
    llPublicTitlebarLeftView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
