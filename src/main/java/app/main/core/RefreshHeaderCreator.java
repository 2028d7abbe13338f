/*
 * Supplies the pull-down header for refresh layouts: a bare ProgressBar wrapped as a
 * RefreshHeader.
 */
package app.main.core;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

/**
 * The header every SmartRefreshLayout shows when pulled down: a spinner.
 */
public class RefreshHeaderCreator implements DefaultRefreshHeaderCreator {
    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // A new ProgressBar for each call, so every layout that asks gets its own view.
        return new RefreshHeaderWrapper(new ProgressBar(context));
    }
}
