/*
 * ButterKnife-style binder for Shopfatie's annotated views. The constructor looks up each id under
 * the source view, by default the window's decor view, and assigns it to the matching field,
 * failing when a required view is missing or has the wrong type. unbind nulls every field and may
 * run only once.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Shopfatie_ViewBinding implements Unbinder {
    private Shopfatie target;

    public Shopfatie_ViewBinding(Shopfatie target) {
        // Uses the window's decor view as the search root, so all layout ids under the content
        // view are reachable.
        this(target, target.getWindow().getDecorView());
    }

    public Shopfatie_ViewBinding(Shopfatie target, View source) {
        this.target = target;

        // This status bar field needs no type check, because it is declared as a plain View.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
        target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
        target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
        target.et_biaoti = Utils.findRequiredViewAsType(source, R.id.et_biaoti, "field 'et_biaoti'", EditText.class);
        target.et_neirong = Utils.findRequiredViewAsType(source, R.id.et_neirong, "field 'et_neirong'", EditText.class);
    }

    @Override
    public void unbind() {
        Shopfatie target = this.target;
        // A second call finds target already null and throws, so unbinding twice is rejected
        // rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.tvPublicTitlebarCenter = null;
        target.ivPublicTitlebarLeft1 = null;
        target.llPublicTitlebarLeft = null;
        target.multipleStatusView = null;
        target.tv_public_titlebar_right = null;
        target.ll_public_titlebar_right = null;
        target.et_biaoti = null;
        target.et_neirong = null;
    }
}
