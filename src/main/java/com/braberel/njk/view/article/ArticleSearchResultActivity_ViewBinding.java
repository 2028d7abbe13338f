/*
 * Binds the search-result activity's view fields to views found under a root view, and sends
 * clicks on the back title-bar area and the search button to the activity's onClick. The
 * constructor keeps both clickable views so that unbind can detach their listeners. unbind clears
 * every bound field and listener, and it throws if called a second time.
 */
package com.braberel.njk.view.article;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class ArticleSearchResultActivity_ViewBinding implements Unbinder {
  private ArticleSearchResultActivity target;

  private View llPublicTitlebarLeftView;

  private View tvSearchView;

  public ArticleSearchResultActivity_ViewBinding(ArticleSearchResultActivity target) {
    // The decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleSearchResultActivity_ViewBinding(final ArticleSearchResultActivity target,
      View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left, "field 'ivPublicTitlebarLeft'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft' and method 'onClick'");
    target.llPublicTitlebarLeft = Utils.castView(view, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    llPublicTitlebarLeftView = view;
    // The listener captures the activity through the final target parameter, and debouncing keeps
    // rapid taps from reaching onClick more than once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The search button is both a bound field and a click target, so the same view is cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached to the cancel icon here; the activity sets its own in onCreate.
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    ArticleSearchResultActivity target = this.target;
    // A repeated unbind fails here instead of touching views that were already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft = null;
    target.llPublicTitlebarLeft = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.iv_cancel = null;
    target.recyclerView = null;
    target.multipleStatusView = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    llPublicTitlebarLeftView.setOnClickListener(null);
    llPublicTitlebarLeftView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
