/*
 * Binds the activity's four view fields and the click handlers of the back and search controls to
 * views found under a source view, and clears them again in unbind. The one-argument constructor
 * uses the window's decor view as the source. Both click listeners forward to target.onClick,
 * which dispatches on the view id.
 */
package com.braberel.njk.view.mainquestionsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class MainQuestionSearchResultActivity_ViewBinding implements Unbinder {
    private MainQuestionSearchResultActivity target;

    private View backView;
    private View searchView;

    public MainQuestionSearchResultActivity_ViewBinding(MainQuestionSearchResultActivity target) {
        // The decor view is the root of the whole window, so every id in the activity layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public MainQuestionSearchResultActivity_ViewBinding(final MainQuestionSearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        view = Utils.findRequiredView(source, R.id.ll_top_left_back, "method 'onClick'");
        // The view is kept so that unbind can detach its listener.
        backView = view;
        // The debouncing listener drops a click that comes right after another, so a double tap on
        // back or search acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MainQuestionSearchResultActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.iv_cancel = null;
        target.recyclerView = null;
        target.multipleStatusView = null;

        // Removing the listeners stops them from holding the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
