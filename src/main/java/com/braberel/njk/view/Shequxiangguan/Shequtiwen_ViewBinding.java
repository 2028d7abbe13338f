/*
 * Attaches ten view fields of the Shequtiwen screen to views found by id, and clears them on
 * unbind. Either constructor ends in the two-argument one, which assigns every field or throws at
 * the first missing or mistyped view. unbind must come after construction and works only once.
 */
package com.braberel.njk.view.Shequxiangguan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Shequtiwen_ViewBinding implements Unbinder {
  private Shequtiwen target;

  /**
   * The decor view is the search root, so the target's content view must be in place before this
   * runs.
   */
  public Shequtiwen_ViewBinding(Shequtiwen target) {
    this(target, target.getWindow().getDecorView());
  }

  public Shequtiwen_ViewBinding(Shequtiwen target, View source) {
    this.target = target;

    // Only mStatusBar is fetched without a type, so a view of any class with the status_bar id
    // fits it.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
    target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
    target.et_neirong = Utils.findRequiredViewAsType(source, R.id.et_neirong, "field 'et_neirong'", EditText.class);
    target.tv_expert = Utils.findRequiredViewAsType(source, R.id.tv_expert, "field 'tv_expert'", TextView.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
  }

  /**
   * Nulling the stored target first makes a repeated call fail at the check. Clearing the fields
   * drops the target's references to the layout's views.
   */
  @Override
  public void unbind() {
    Shequtiwen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.multipleStatusView = null;
    target.tv_public_titlebar_right = null;
    target.ll_public_titlebar_right = null;
    target.et_neirong = null;
    target.tv_expert = null;
    target.tv_xian = null;
  }
}
