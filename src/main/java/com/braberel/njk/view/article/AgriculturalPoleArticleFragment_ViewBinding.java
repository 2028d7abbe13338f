/*
 * Connects AgriculturalPoleArticleFragment to its layout. The constructor looks up each view by id
 * in source and assigns it to the matching field, failing with the field name in the message if a
 * view is missing or has the wrong type. unbind nulls every field and drops the target.
 */
package com.braberel.njk.view.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.njk.R;

public class AgriculturalPoleArticleFragment_ViewBinding implements Unbinder {
  private AgriculturalPoleArticleFragment target;

  public AgriculturalPoleArticleFragment_ViewBinding(AgriculturalPoleArticleFragment target,
      View source) {
    this.target = target;

    // statusBar is looked up as a plain View, so its type is not checked.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    target.iv_guanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_order, "field 'commonTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvShareTop = Utils.findRequiredViewAsType(source, R.id.tv_share_top, "field 'tvShareTop'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    AgriculturalPoleArticleFragment target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ll_fenxiang = null;
    target.iv_guanbi = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.commonTabLayout = null;
    target.viewPager = null;
    target.tvShareTop = null;
    target.iv_share = null;
  }
}
