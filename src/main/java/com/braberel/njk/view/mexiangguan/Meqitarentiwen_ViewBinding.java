/*
 * Attaches each @BindView field of Meqitarentiwen to its view and can detach them once. The
 * constructor finds every view beneath a root view and assigns it to the matching field. unbind
 * nulls those fields and clears target, so a second call throws IllegalStateException.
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

public class Meqitarentiwen_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind has run.
   */
  private Meqitarentiwen target;

  public Meqitarentiwen_ViewBinding(Meqitarentiwen target) {
    // Uses the window's decor view as the search root, so setContentView has to be called before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public Meqitarentiwen_ViewBinding(Meqitarentiwen target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and fails with an error naming the quoted field. The
    // typed lookups also check the view's class.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.iv_meishuju = Utils.findRequiredViewAsType(source, R.id.iv_meishuju, "field 'iv_meishuju'", ImageView.class);
    target.ll_chongyong = Utils.findRequiredViewAsType(source, R.id.ll_chongyong, "field 'll_chongyong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Meqitarentiwen target = this.target;
    // Guards against a repeated unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.swipeTarget = null;
    target.multipleStatusView = null;
    target.iv_meishuju = null;
    target.ll_chongyong = null;
  }
}
