/*
 * Fills the nine annotated view fields of Meszyjfk from a root view and clears them on unbind. The
 * one-argument constructor uses the activity's decor view as the root. Each lookup is required, so
 * a missing id or a wrong widget type fails at bind time with the quoted field name in the
 * message. The grid view is not bound here.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Meszyjfk_ViewBinding implements Unbinder {
  private Meszyjfk target;

  public Meszyjfk_ViewBinding(Meszyjfk target) {
    // The activity's decor view is used as the root that each required view is searched under.
    this(target, target.getWindow().getDecorView());
  }

  public Meszyjfk_ViewBinding(Meszyjfk target, View source) {
    this.target = target;

    // The status bar is only required to exist; unlike the fields below, it is not cast to a
    // specific widget type.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // Each AsType lookup also checks the view's class, so a layout change that swaps the widget
    // type fails at bind time.
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
    target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
    target.et_neirong = Utils.findRequiredViewAsType(source, R.id.et_neirong, "field 'et_neirong'", EditText.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
  }

  @Override
  public void unbind() {
    Meszyjfk target = this.target;
    // unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer refers to the activity even
    // as its fields are being nulled.
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.multipleStatusView = null;
    target.tv_public_titlebar_right = null;
    target.ll_public_titlebar_right = null;
    target.et_neirong = null;
    target.tv_xian = null;
  }
}
