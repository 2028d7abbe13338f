/*
 * Binds seven view fields of a ShequTiwenxiangqing.HeadViewHolder to views found under a given
 * root, and clears them again. The constructor fills every field, and unbind undoes that exactly
 * once.
 */
package com.braberel.njk.view.Shequxiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.youth.banner.Banner;

public class ShequTiwenxiangqing$HeadViewHolder_ViewBinding implements Unbinder {
  private ShequTiwenxiangqing.HeadViewHolder target;

  /**
   * Each lookup searches source by id. It throws if the view is absent or not of the requested
   * type, so the layout under source must contain all seven ids.
   */
  public ShequTiwenxiangqing$HeadViewHolder_ViewBinding(ShequTiwenxiangqing.HeadViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time_dizhi = Utils.findRequiredViewAsType(source, R.id.time_dizhi, "field 'time_dizhi'", TextView.class);
    target.tv_neirong = Utils.findRequiredViewAsType(source, R.id.tv_neirong, "field 'tv_neirong'", TextView.class);
    target.pinglunshu = Utils.findRequiredViewAsType(source, R.id.pinglunshu, "field 'pinglunshu'", TextView.class);
    target.ll_guanzhu = Utils.findRequiredViewAsType(source, R.id.ll_guanzhu, "field 'll_guanzhu'", TextView.class);
  }

  /**
   * The stored target is cleared before the fields, so a second call fails the null check and
   * throws.
   */
  @Override
  public void unbind() {
    ShequTiwenxiangqing.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.civ = null;
    target.name = null;
    target.time_dizhi = null;
    target.tv_neirong = null;
    target.pinglunshu = null;
    target.ll_guanzhu = null;
  }
}
