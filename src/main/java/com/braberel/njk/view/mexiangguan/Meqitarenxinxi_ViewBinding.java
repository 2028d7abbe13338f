/*
 * Fills six view fields of a Meqitarenxinxi screen from its layout when constructed, and sets them
 * back to null in unbind, which can succeed only once per binding.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

/**
 * Binds the views of Meqitarenxinxi to its fields and clears them on unbind.
 */
public class Meqitarenxinxi_ViewBinding implements Unbinder {
  private Meqitarenxinxi target;

  /**
   * Uses the window's decor view as the root of every lookup, so the activity's content view must
   * already be set, or the lookups find nothing and throw.
   */
  public Meqitarenxinxi_ViewBinding(Meqitarenxinxi target) {
    this(target, target.getWindow().getDecorView());
  }

  public Meqitarenxinxi_ViewBinding(Meqitarenxinxi target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // field name goes into that error message.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    // statusBar is looked up without a type, so any kind of view under that id fits it.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    Meqitarenxinxi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarCenter = null;
    target.statusBar = null;
    target.multipleStatusView = null;
  }
}
