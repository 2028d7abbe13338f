/*
 * Binds the search screen's views into the activity's fields, and routes clicks on the search
 * button and the title-bar back area to the activity's onClick, which switches on the view id. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView,
 * as onCreate does. The two clicked views are kept in fields so that unbind can detach their
 * listeners as well as clearing the fields.
 */
package com.braberel.njk.view.pests;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class PestsSearchResultActivity_ViewBinding implements Unbinder {
  private PestsSearchResultActivity target;

  /**
   * This view's listener is removed in unbind.
   */
  private View view2131297694;

  private View view2131296921;

  public PestsSearchResultActivity_ViewBinding(PestsSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PestsSearchResultActivity_ViewBinding(final PestsSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left, "field 'ivPublicTitlebarLeft'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    // One lookup serves both the tvSearch field and the click listener. The message names both, so
    // a missing view reports the two uses.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297694 = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // This container only gets a listener and has no field. The activity's ivPublicTitlebarLeft is
    // a different view, found by another id.
    view = Utils.findRequiredView(source, R.id.ll_public_titlebar_left, "method 'onClick'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PestsSearchResultActivity target = this.target;
    // A second unbind throws, because the saved target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft = null;
    target.etSearch = null;
    target.iv_cancel = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.multipleStatusView = null;

    // Detaching the listeners stops these views from calling onClick on the activity after unbind.
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
  }
}
