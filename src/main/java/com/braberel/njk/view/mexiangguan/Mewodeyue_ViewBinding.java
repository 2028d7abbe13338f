/*
 * Binds ten views of the Mewodeyue balance screen to its @BindView fields and clears them again.
 * The constructor finds each view by id under a root view and stores it in the target, casting all
 * but the status bar to its field's type. unbind undoes this exactly once.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Mewodeyue_ViewBinding implements Unbinder {
    private Mewodeyue target;

    /**
     * The decor view is the search root, so the activity's layout must already be set, as
     * Mewodeyue does before binding.
     */
    public Mewodeyue_ViewBinding(Mewodeyue target) {
        this(target, target.getWindow().getDecorView());
    }

    public Mewodeyue_ViewBinding(Mewodeyue target, View source) {
        this.target = target;

        // The status bar stays a plain View, so findRequiredView needs no type check; a missing id
        // throws IllegalStateException naming the field.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
        target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
        // The id must resolve to a MultipleStatusView, or the cast check throws, since Mewodeyue
        // calls showLoading and hideLoading on it.
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
        target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
        target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
        target.ll_boda = Utils.findRequiredViewAsType(source, R.id.ll_boda, "field 'll_boda'", LinearLayout.class);
        target.ll_detial = Utils.findRequiredViewAsType(source, R.id.ll_detial, "field 'll_detial'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Mewodeyue target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target first makes a repeated unbind throw instead of clearing the fields
        // twice.
        this.target = null;

        // Clearing every field stops the activity from holding view references after unbinding.
        target.mStatusBar = null;
        target.tvPublicTitlebarCenter = null;
        target.llPublicTitlebarLeft = null;
        target.ivPublicTitlebarLeft1 = null;
        target.multipleStatusView = null;
        target.tv_public_titlebar_right = null;
        target.ll_public_titlebar_right = null;
        target.tv_yue = null;
        target.ll_boda = null;
        target.ll_detial = null;
    }
}
