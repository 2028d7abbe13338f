/*
 * Binds four view fields of WoneFragment by layout id: a MultipleStatusView, a RecyclerView, a
 * SwipeRefreshLayout and a TextView. unbind sets them back to null.
 */
package com.braberel.njk.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class WoneFragment_ViewBinding implements Unbinder {
    private WoneFragment target;

    public WoneFragment_ViewBinding(WoneFragment target, View source) {
        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        // mainSwipe is bound to the refresh_layout id, while swipeTarget is the RecyclerView bound
        // to swipe_target.
        target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mainSwipe'", SwipeRefreshLayout.class);
        target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
    }

    @Override
    public void unbind() {
        WoneFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;
        target.swipeTarget = null;
        target.mainSwipe = null;
        target.tv_xian = null;
    }
}
