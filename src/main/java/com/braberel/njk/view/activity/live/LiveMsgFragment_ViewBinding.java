/*
 * Connects LiveMsgFragment's four view fields to views in its inflated layout and clears them
 * again. The constructor looks each one up by id in source and fails if one is missing or of the
 * wrong type. unbind nulls the fields and is allowed only once.
 */
package com.braberel.njk.view.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class LiveMsgFragment_ViewBinding implements Unbinder {
    private LiveMsgFragment target;

    public LiveMsgFragment_ViewBinding(LiveMsgFragment target, View source) {
        this.target = target;
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
        target.ll_zhuangtai = Utils.findRequiredViewAsType(source, R.id.ll_zhuangtai, "field 'll_zhuangtai'", LinearLayout.class);
    }
    @Override
    public void unbind() {
        LiveMsgFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind call finds null and throws instead of
        // running twice.
        this.target = null;
        target.multipleStatusView = null;
        target.swipeTarget = null;
        target.iv_meishuju = null;
        target.ll_zhuangtai = null;
    }
}
