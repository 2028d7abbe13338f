/*
 * Binds the nine header views of WoneFragment.HeadViewHolder from an inflated header layout and
 * later releases them. The constructor looks each view up by resource id in the source view and
 * casts it to the field's declared type. unbind() clears the same fields and the held target, so
 * each binding can be released once.
 */
package com.braberel.njk.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.youth.banner.Banner;

public class WoneFragment$HeadViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; set to null by unbind() to mark the binding as
     * released.
     */
    private WoneFragment.HeadViewHolder target;

    @UiThread
    public WoneFragment$HeadViewHolder_ViewBinding(WoneFragment.HeadViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from source or the view has another
        // type, so the header layout must contain all nine ids.
        target.iv_zttp = Utils.findRequiredViewAsType(source, R.id.iv_zttp, "field 'iv_zttp'", ImageView.class);
        target.tv_ztjianjie = Utils.findRequiredViewAsType(source, R.id.tv_ztjianjie, "field 'tv_ztjianjie'", TextView.class);
        target.ll_shouye_zhuanti = Utils.findRequiredViewAsType(source, R.id.ll_shouye_zhuanti, "field 'll_shouye_zhuanti'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        target.ll_yincangtop = Utils.findRequiredViewAsType(source, R.id.ll_yincangtop, "field 'll_yincangtop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WoneFragment.HeadViewHolder target = this.target;
        // A second unbind() finds target already null and throws, so callers must unbind each
        // binding at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call is detected even if clearing
        // the fields is interrupted.
        this.target = null;

        target.iv_zttp = null;
        target.tv_ztjianjie = null;
        target.ll_shouye_zhuanti = null;
        target.banner = null;
        target.iv_sort = null;
        target.tv_line = null;
        target.ll_top = null;
        target.tv_sort = null;
        target.ll_yincangtop = null;
    }
}
