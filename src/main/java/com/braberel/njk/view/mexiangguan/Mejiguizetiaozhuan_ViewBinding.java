/*
 * Fills the four annotated view fields of Mejiguizetiaozhuan from its layout and nulls them on
 * unbind. Each required-view lookup throws if its id is missing or the view has another class, so
 * layout and fields must stay in step.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class Mejiguizetiaozhuan_ViewBinding implements Unbinder {
  private Mejiguizetiaozhuan target;

  public Mejiguizetiaozhuan_ViewBinding(Mejiguizetiaozhuan target) {
    // Uses the activity's decor view as the search root, so it needs the content view to be set
    // before it runs.
    this(target, target.getWindow().getDecorView());
  }

  public Mejiguizetiaozhuan_ViewBinding(Mejiguizetiaozhuan target, View source) {
    this.target = target;

    // Bound as a plain View with no cast because only view-level calls are made on the status bar.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
  }

  @Override
  public void unbind() {
    Mejiguizetiaozhuan target = this.target;
    // The target reference is the once-only guard, so calling unbind twice throws instead of
    // quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.llPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft1 = null;
  }
}
