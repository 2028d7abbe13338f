/*
 * Binds the five views of the Meguoqiyhq fragment layout to its fields and nulls them again on
 * unbind. Only the two-argument constructor exists, because a fragment has no window of its own.
 * The caller passes the inflated root view, as Meguoqiyhq does through ButterKnife.bind(this,
 * rootView), and every id is looked up under that root.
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

public class Meguoqiyhq_ViewBinding implements Unbinder {
  private Meguoqiyhq target;

  public Meguoqiyhq_ViewBinding(Meguoqiyhq target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.appliukong = Utils.findRequiredViewAsType(source, R.id.appliukong, "field 'appliukong'", LinearLayout.class);
    target.ll_zanwu = Utils.findRequiredViewAsType(source, R.id.ll_zanwu, "field 'll_zanwu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Meguoqiyhq target = this.target;
    // A second unbind() call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.swipeTarget = null;
    target.iv_meishuju = null;
    target.appliukong = null;
    target.ll_zanwu = null;
  }
}
