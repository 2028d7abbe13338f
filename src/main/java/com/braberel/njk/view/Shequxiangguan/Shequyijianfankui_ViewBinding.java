/*
 * ButterKnife view binding for the feedback activity: the constructors look up each bound view by
 * id and write it straight into the activity's fields, and unbind clears those fields again. The
 * one-argument constructor searches the window's decor view, so setContentView must have run
 * before it. Each lookup passes the field's name for the error message, so a missing id or wrong
 * view type fails at binding time rather than later.
 */
package com.braberel.njk.view.Shequxiangguan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Shequyijianfankui_ViewBinding implements Unbinder {
    /**
     * The activity being filled; unbind sets it to null so a second call can be detected.
     */
    private Shequyijianfankui target;

    public Shequyijianfankui_ViewBinding(Shequyijianfankui target) {
        this(target, target.getWindow().getDecorView());
    }

    public Shequyijianfankui_ViewBinding(Shequyijianfankui target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
        target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
        target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
        target.et_neirong = Utils.findRequiredViewAsType(source, R.id.et_neirong, "field 'et_neirong'", EditText.class);
        target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
    }

    @Override
    public void unbind() {
        Shequyijianfankui target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views; mGridview is absent because the activity
        // looks it up itself.
        target.mStatusBar = null;
        target.tvPublicTitlebarCenter = null;
        target.ivPublicTitlebarLeft1 = null;
        target.llPublicTitlebarLeft = null;
        target.multipleStatusView = null;
        target.tv_public_titlebar_right = null;
        target.ll_public_titlebar_right = null;
        target.et_neirong = null;
        target.tv_xian = null;
    }
}
