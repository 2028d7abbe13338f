/*
 * Connects AdoptionListActivity's @BindView fields and its title-bar click handler to views in the
 * layout, and undoes that connection on unbind. Each lookup is required, so a missing id or a
 * wrong view type fails with an exception naming the field or method. Clicks on
 * ll_public_titlebar_left go through a debouncing listener to onViewClicked, and the clicked view
 * is kept so unbind can detach that listener.
 */
package com.braberel.njk.view.expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class AdoptionListActivity_ViewBinding implements Unbinder {
    private AdoptionListActivity target;

    private View llPublicTitlebarLeftView;

    public AdoptionListActivity_ViewBinding(AdoptionListActivity target) {
        // Searches the whole window, so setContentView must already have run, as it does in
        // onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public AdoptionListActivity_ViewBinding(final AdoptionListActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.rvExpertList = Utils.findRequiredViewAsType(source, R.id.rv_expert_list, "field 'rvExpertList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_public_titlebar_left, "method 'onViewClicked'");
        llPublicTitlebarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AdoptionListActivity target = this.target;
        // A second unbind is rejected because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.ivPublicTitlebarLeft1 = null;
        target.tvPublicTitlebarCenter = null;
        target.rvExpertList = null;
        target.refreshLayout = null;

        // Detaching the listener ensures that later clicks on this view no longer reach the
        // activity.
        llPublicTitlebarLeftView.setOnClickListener(null);
        llPublicTitlebarLeftView = null;
    }
}
