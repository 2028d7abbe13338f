/*
 * Binds seven views of a Mewodexiaoxi activity to its fields and later clears them, in
 * ButterKnife's generated style. The constructor looks up each view by resource id under a root
 * view and writes it into the target, and unbind reverses this once.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class Mewodexiaoxi_ViewBinding implements Unbinder {
    private Mewodexiaoxi target;

    /**
     * The window's decor view is the root, so every id is searched across the whole activity
     * layout, and the content must already be set.
     */
    public Mewodexiaoxi_ViewBinding(Mewodexiaoxi target) {
        this(target, target.getWindow().getDecorView());
    }

    public Mewodexiaoxi_ViewBinding(Mewodexiaoxi target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field if the id is absent; the
        // AsType variants also throw if the found view has another class.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
        target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
        target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
        target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
    }

    @Override
    public void unbind() {
        Mewodexiaoxi target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields makes a second unbind fail the null check above
        // instead of running again.
        this.target = null;

        target.statusBar = null;
        target.ivPublicTitlebarLeft1 = null;
        target.llPublicTitlebarLeft = null;
        target.tvPublicTitlebarRight = null;
        target.llPublicTitlebarRight = null;
        target.tvPublicTitlebarCenter = null;
        target.tv_xian = null;
    }
}
