/*
 * Connects NoticeMsgFragment's four bound view fields to views in an inflated layout and clears
 * them on unbind. Each lookup by id in source fails when the view is missing or has another type.
 * unbind nulls the fields and its own target reference, so later null checks on multipleStatusView
 * in the fragment see the views as gone.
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

public class NoticeMsgFragment_ViewBinding implements Unbinder {
  private NoticeMsgFragment target;

  public NoticeMsgFragment_ViewBinding(NoticeMsgFragment target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.ll_zhuangtai = Utils.findRequiredViewAsType(source, R.id.ll_zhuangtai, "field 'll_zhuangtai'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeMsgFragment target = this.target;
    // Calling unbind twice throws; the fragment nulls its Unbinder after the first call to avoid
    // this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.swipeTarget = null;
    target.iv_meishuju = null;
    target.ll_zhuangtai = null;
  }
}
