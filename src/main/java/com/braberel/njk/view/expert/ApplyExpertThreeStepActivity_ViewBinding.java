/*
 * Connects ApplyExpertThreeStepActivity to its layout by filling its six annotated view fields
 * from the source tree. Clicks on the back area and on the commit button are routed to
 * onViewClicked, which switches on the view id. Both clickable views are kept here so unbind can
 * detach their listeners. unbind clears the fields and may run only once.
 */
package com.braberel.njk.view.expert;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class ApplyExpertThreeStepActivity_ViewBinding implements Unbinder {
    private ApplyExpertThreeStepActivity target;

    private View view7f090299;
    private View view7f0904c6;

    public ApplyExpertThreeStepActivity_ViewBinding(ApplyExpertThreeStepActivity target) {
        // Searches the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyExpertThreeStepActivity_ViewBinding(final ApplyExpertThreeStepActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        // A missing or wrongly typed view throws here, and the message names the field.
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_public_titlebar_left, "method 'onViewClicked'");
        view7f090299 = view;
        // Debouncing keeps repeated taps from submitting or finishing more than once in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        view7f0904c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyExpertThreeStepActivity target = this.target;
        // A second unbind fails here because the target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBar = null;
        target.multipleStatusView = null;
        target.ivPublicTitlebarLeft1 = null;
        target.tvPublicTitlebarCenter = null;
        target.etContent = null;
        target.tvChange = null;

        // The listeners hold the activity, so they are removed to stop the views from keeping it
        // reachable.
        view7f090299.setOnClickListener(null);
        view7f090299 = null;
        view7f0904c6.setOnClickListener(null);
        view7f0904c6 = null;
    }
}
