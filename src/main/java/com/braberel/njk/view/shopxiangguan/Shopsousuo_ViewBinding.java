/*
 * Fills eight view fields of a Shopsousuo activity with views found by id under a root view, and
 * clears them again. With one argument, the window's decor view is used as the root. Each lookup
 * is required, so a missing id or wrong view type stops construction. unbind can run once: it
 * nulls every bound field and throws if called again.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.liushi.XCFlowLayout;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Shopsousuo_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private Shopsousuo target;

  public Shopsousuo_ViewBinding(Shopsousuo target) {
    // Searches the window's decor view, so setContentView must run first, as Shopsousuo.onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public Shopsousuo_ViewBinding(Shopsousuo target, View source) {
    this.target = target;

    // The status bar is bound as a plain View with no cast.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // The custom flow layout is looked up under its own class, so a different view type under this
    // id fails the lookup.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", XCFlowLayout.class);
    target.ll_fanhui = Utils.findRequiredViewAsType(source, R.id.ll_fanhui, "field 'll_fanhui'", LinearLayout.class);
    target.et_ssname = Utils.findRequiredViewAsType(source, R.id.et_ssname, "field 'et_ssname'", EditText.class);
  }

  @Override
  public void unbind() {
    Shopsousuo target = this.target;
    // A repeated unbind throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.llPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft1 = null;
    target.multipleStatusView = null;
    target.mFlowLayout = null;
    target.ll_fanhui = null;
    target.et_ssname = null;
  }
}
