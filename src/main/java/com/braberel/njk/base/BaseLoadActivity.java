/*
 * Adds a loading flow on top of BaseActivity. After the base setup binds contentView, it shows the
 * loading state and calls the subclass's loadData, and a tap on the retry view repeats both steps.
 */
package com.braberel.njk.base;

import android.os.Bundle;

import com.app.main.base.EmptyStateBinding;

public abstract class BaseLoadActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public EmptyStateBinding loadHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLoadHelper().showLoading();
        loadData();
        loadHelper.retryView.setOnClickListener(view -> {
            getLoadHelper().showLoading();
            loadData();
        });
        // consumes clicks on this view
        loadHelper.refreshView.setOnClickListener(view -> {
        });
    }

    public abstract void loadData();

    /**
     * Created lazily around contentView, so it must not run before BaseActivity.onCreate has bound
     * that view. The retry wiring in onCreate reads the field directly because the earlier
     * showLoading call has already set it.
     */
    public EmptyStateBinding getLoadHelper() {
        if (loadHelper == null) {
            loadHelper = new EmptyStateBinding(this, contentView);
        }
        return loadHelper;
    }

}
