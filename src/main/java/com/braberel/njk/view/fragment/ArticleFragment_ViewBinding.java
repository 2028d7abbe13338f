/*
 * Connects ArticleFragment's annotated view fields and its search-bar click handler to views in
 * the inflated layout, and removes those links on unbind. The constructor looks up each view by id
 * and fails at once if a required one is missing or has the wrong type. Clicks on the search bar
 * go through a debouncing listener before reaching the fragment's onClick. unbind nulls the
 * fragment fields and detaches the listener.
 */
package com.braberel.njk.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  private View llSearch;

  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearch = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // unbind can run only once, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticle = null;
    target.multipleStatusView = null;

    // Removing the listener stops the search view from keeping a reference to the fragment after
    // unbind.
    llSearch.setOnClickListener(null);
    llSearch = null;
  }
}
