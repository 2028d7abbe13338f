/*
 * Connects an ApplyExpertFirstStepActivity to its layout. The constructor looks up each required
 * view in the source tree and stores it in the matching activity field. It then attaches
 * debouncing click listeners to four views, and each one forwards the clicked view to the
 * activity's single onViewClicked, which switches on the view id. Those four views are also kept
 * in this object's own fields so unbind can detach their listeners later. unbind may run only
 * once: it drops the target, nulls the activity's view fields and removes the listeners.
 */
package com.braberel.njk.view.expert;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class ApplyExpertFirstStepActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private ApplyExpertFirstStepActivity target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners; the suffixed names
     * are used as they stand.
     */
    private View view7f090299;
    private View view7f090232;
    private View view7f09025e;
    private View view7f090562;

    /**
     * Uses the window's decor view as the search root, so this form works only after the activity
     * has set its content view.
     */
    public ApplyExpertFirstStepActivity_ViewBinding(ApplyExpertFirstStepActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyExpertFirstStepActivity_ViewBinding(final ApplyExpertFirstStepActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout, and the message names the
        // field. The AsType variants also check the view's class, so a layout change fails here
        // instead of as a later null or cast error.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvExpertType = Utils.findRequiredViewAsType(source, R.id.tv_expert_type, "field 'tvExpertType'", TextView.class);
        target.etProfession = Utils.findRequiredViewAsType(source, R.id.et_profession, "field 'etProfession'", EditText.class);
        target.etCrop = Utils.findRequiredViewAsType(source, R.id.et_crop, "field 'etCrop'", EditText.class);
        target.etEmployer = Utils.findRequiredViewAsType(source, R.id.et_employer, "field 'etEmployer'", EditText.class);
        target.llCardPositiveDefault = Utils.findRequiredViewAsType(source, R.id.ll_card_positive_default, "field 'llCardPositiveDefault'", LinearLayout.class);
        target.ivCardPositive = Utils.findRequiredViewAsType(source, R.id.iv_card_positive, "field 'ivCardPositive'", ImageView.class);
        target.llCardNegativeDefault = Utils.findRequiredViewAsType(source, R.id.ll_card_negative_default, "field 'llCardNegativeDefault'", LinearLayout.class);
        target.ivCardNegative = Utils.findRequiredViewAsType(source, R.id.iv_card_negative, "field 'ivCardNegative'", ImageView.class);
        // The description names the target method so a missing view reports which click binding
        // failed; the local view variable is reused for all four listeners.
        view = Utils.findRequiredView(source, R.id.ll_public_titlebar_left, "method 'onViewClicked'");
        view7f090299 = view;
        // Debouncing keeps a quick burst of taps from running onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        view7f090232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_expert_type, "method 'onViewClicked'");
        view7f09025e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view7f090562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyExpertFirstStepActivity target = this.target;
        // A null target means the bindings were already cleared, so a second call fails here
        // instead of working on nulled fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call stops at the check above.
        this.target = null;

        target.mStatusBar = null;
        target.ivPublicTitlebarLeft1 = null;
        target.tvPublicTitlebarCenter = null;
        target.etName = null;
        target.etAge = null;
        target.tvAddress = null;
        target.etPhone = null;
        target.tvExpertType = null;
        target.etProfession = null;
        target.etCrop = null;
        target.etEmployer = null;
        target.llCardPositiveDefault = null;
        target.ivCardPositive = null;
        target.llCardNegativeDefault = null;
        target.ivCardNegative = null;

        // The anonymous listeners hold a reference to the activity, so they are removed to stop
        // the views from keeping it reachable.
        view7f090299.setOnClickListener(null);
        view7f090299 = null;
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f09025e.setOnClickListener(null);
        view7f09025e = null;
        view7f090562.setOnClickListener(null);
        view7f090562 = null;
    }
}
