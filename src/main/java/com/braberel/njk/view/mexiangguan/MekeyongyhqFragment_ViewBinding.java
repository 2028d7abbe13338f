/*
 * Binds the five annotated view fields of MekeyongyhqFragment from the fragment's inflated root
 * and nulls them on unbind. Each required lookup throws if its id is missing or the view has
 * another class.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class MekeyongyhqFragment_ViewBinding implements Unbinder {
  private MekeyongyhqFragment target;

  /**
   * Only a constructor with an explicit root exists, because a fragment has no window to search
   * and must pass its own inflated view.
   */
  public MekeyongyhqFragment_ViewBinding(MekeyongyhqFragment target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.appliukong = Utils.findRequiredViewAsType(source, R.id.appliukong, "field 'appliukong'", LinearLayout.class);
    target.ll_zanwu = Utils.findRequiredViewAsType(source, R.id.ll_zanwu, "field 'll_zanwu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MekeyongyhqFragment target = this.target;
    // The cleared target reference makes a second unbind throw, and the fragment's fields are
    // nulled only after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.swipeTarget = null;
    target.iv_meishuju = null;
    target.appliukong = null;
    target.ll_zanwu = null;
  }
}
