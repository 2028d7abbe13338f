/*
 * Connects the activity's annotated fields and click handler to the views in its layout. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each required view by id, casts it, stores it on the target, and wires the
 * back, search and clear views to the target's onClick through debouncing listeners. unbind
 * reverses this by nulling the target's fields, removing the three listeners and dropping its own
 * references, and it may run only once.
 */
package com.braberel.njk.view.mainquestionsearch;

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

public class MainQuestionSearchHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MainQuestionSearchHistoryActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View llPublicTitlebarLeftView;
    private View tvSearchView;
    private View tvClearView;

    public MainQuestionSearchHistoryActivity_ViewBinding(MainQuestionSearchHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainQuestionSearchHistoryActivity_ViewBinding(final MainQuestionSearchHistoryActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout; the last argument names
        // the field in that error message.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left, "field 'ivPublicTitlebarLeft'", ImageView.class);
        // This view is both a field and a click target, so it is found once, then cast for the
        // field and reused for the listener.
        View viewLlPublicTitlebarLeft = Utils.findRequiredView(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft' and method 'onClick'");
        target.llPublicTitlebarLeft = Utils.castView(viewLlPublicTitlebarLeft, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
        llPublicTitlebarLeftView = viewLlPublicTitlebarLeft;
        // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
        // onClick.
        viewLlPublicTitlebarLeft.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        target.ll_search_clear = Utils.findRequiredViewAsType(source, R.id.ll_search_clear, "field 'll_search_clear'", LinearLayout.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        // The search and clear views have no field on the activity and are bound only for clicks.
        View viewTvSearch = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        tvSearchView = viewTvSearch;
        viewTvSearch.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewTvClear = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
        tvClearView = viewTvClear;
        viewTvClear.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainQuestionSearchHistoryActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means any later call hits the exception above.
            this.target = null;

            target.statusBar = null;
            target.recyclerView = null;
            target.ivPublicTitlebarLeft = null;
            target.llPublicTitlebarLeft = null;
            target.etSearch = null;
            target.iv_cancel = null;
            target.ll_search_clear = null;
            target.multipleStatusView = null;

            // The anonymous listeners hold the target, so removing them lets the activity be
            // released once its fields are cleared.
            llPublicTitlebarLeftView.setOnClickListener((View.OnClickListener) null);
            llPublicTitlebarLeftView = null;
            tvSearchView.setOnClickListener((View.OnClickListener) null);
            tvSearchView = null;
            tvClearView.setOnClickListener((View.OnClickListener) null);
            tvClearView = null;
        }
    }
}
