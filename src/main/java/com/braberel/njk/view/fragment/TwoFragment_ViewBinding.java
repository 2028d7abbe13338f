/*
 * Fills TwoFragment's ten view fields from the given root view and sets them back to null on
 * unbind. Each field is found by its layout id. statusBar is fetched with findRequiredView,
 * because its field is a plain View. Every other field is fetched with findRequiredViewAsType,
 * which also checks the view's class. The constructor must run before the fragment uses any of
 * these fields. unbind may run only once per binding.
 */
package com.braberel.njk.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class TwoFragment_ViewBinding implements Unbinder {
    private TwoFragment target;

    public TwoFragment_ViewBinding(TwoFragment target, View source) {
        this.target = target;

        // No type check is needed since the field is declared as View.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
        target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
        target.rvFragmentMutual = Utils.findRequiredViewAsType(source, R.id.rv_fragment_mutual, "field 'rvFragmentMutual'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        // The field is named mainSwipe but is bound to the refresh_layout id, the same id
        // TopicFragment uses.
        target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mainSwipe'", SwipeRefreshLayout.class);
        target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
        target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
        // tv_fcenter is the title view that TwoFragment.initTitleBar writes to.
        target.tv_fcenter = Utils.findRequiredViewAsType(source, R.id.tv_fcenter, "field 'tv_fcenter'", TextView.class);
    }

    @Override
    public void unbind() {
        TwoFragment target = this.target;
        // Clearing target first means any later unbind call fails here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound; views are not detached, only the
        // fragment's references to them.
        target.statusBar = null;
        target.tvPublicTitlebarCenter = null;
        target.ivPublicTitlebarLeft1 = null;
        target.llPublicTitlebarLeft = null;
        target.rvFragmentMutual = null;
        target.multipleStatusView = null;
        target.mainSwipe = null;
        target.tvPublicTitlebarRight = null;
        target.llPublicTitlebarRight = null;
        target.tv_fcenter = null;
    }
}
