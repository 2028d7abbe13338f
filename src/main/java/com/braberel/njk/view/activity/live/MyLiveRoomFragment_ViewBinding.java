/*
 * Fills MyLiveRoomFragment's four bound view fields from the fragment's root view and clears them
 * on unbind, which throws if called twice.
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

public class MyLiveRoomFragment_ViewBinding implements Unbinder {
  private MyLiveRoomFragment target;

  /**
   * Unlike the activity binding there is no one-argument form; the caller passes the root view,
   * here the inflated rootView.
   */
  public MyLiveRoomFragment_ViewBinding(MyLiveRoomFragment target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.ll_zhuangtai = Utils.findRequiredViewAsType(source, R.id.ll_zhuangtai, "field 'll_zhuangtai'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyLiveRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the adapter's check on multipleStatusView stops rows from being
    // filled.
    target.multipleStatusView = null;
    target.swipeTarget = null;
    target.iv_meishuju = null;
    target.ll_zhuangtai = null;
  }
}
