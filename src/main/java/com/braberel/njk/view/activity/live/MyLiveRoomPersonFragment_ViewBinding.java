/*
 * Connects the four bound view fields of MyLiveRoomPersonFragment to views in an inflated layout,
 * and clears them again. The constructor looks up each view by id in source, and each lookup fails
 * when the view is missing or has another type. unbind nulls the fields and its own target
 * reference.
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

public class MyLiveRoomPersonFragment_ViewBinding implements Unbinder {
  private MyLiveRoomPersonFragment target;

  public MyLiveRoomPersonFragment_ViewBinding(MyLiveRoomPersonFragment target, View source) {
    this.target = target;

    // The quoted field name labels the error raised when this id is missing.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.ll_zhuangtai = Utils.findRequiredViewAsType(source, R.id.ll_zhuangtai, "field 'll_zhuangtai'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyLiveRoomPersonFragment target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.swipeTarget = null;
    target.iv_meishuju = null;
    target.ll_zhuangtai = null;
  }
}
