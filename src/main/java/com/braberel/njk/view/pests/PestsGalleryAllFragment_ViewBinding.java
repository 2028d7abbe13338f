/*
 * Finds the gallery screen's views by id in the given root view and stores them in the fragment's
 * fields, then sets those fields back to null in unbind. Each lookup throws if the id is missing
 * from the layout or the view has a different type, so the constructor only succeeds once every
 * listed view exists. Call unbind at most once for each binding object.
 */
package com.braberel.njk.view.pests;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class PestsGalleryAllFragment_ViewBinding implements Unbinder {
  private PestsGalleryAllFragment target;

  public PestsGalleryAllFragment_ViewBinding(PestsGalleryAllFragment target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    // The field is bound as a LinearLayout, so the view with this id must be a LinearLayout or a
    // subclass, or the lookup throws.
    target.iv_guanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi'", LinearLayout.class);
    target.tvShareTop = Utils.findRequiredViewAsType(source, R.id.tv_share_top, "field 'tvShareTop'", TextView.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  public void unbind() {
    PestsGalleryAllFragment target = this.target;
    // Clearing the saved target before nulling the fields makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.iv_share = null;
    target.ll_fenxiang = null;
    target.iv_guanbi = null;
    target.tvShareTop = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.tv_more = null;
  }
}
