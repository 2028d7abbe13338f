/*
 * Assigns the four header views of a MeJfshangcheng.HeadViewHolder. The constructor finds each one
 * by id under the given source view and casts it to the field's widget type. unbind nulls those
 * fields and releases the holder.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class MeJfshangcheng$HeadViewHolder_ViewBinding implements Unbinder {
  private MeJfshangcheng.HeadViewHolder target;

  public MeJfshangcheng$HeadViewHolder_ViewBinding(MeJfshangcheng.HeadViewHolder target,
      View source) {
    this.target = target;

    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.ll_jilu = Utils.findRequiredViewAsType(source, R.id.ll_jilu, "field 'll_jilu'", LinearLayout.class);
    target.ll_mx = Utils.findRequiredViewAsType(source, R.id.ll_mx, "field 'll_mx'", LinearLayout.class);
    target.tv_xiaoxi = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi, "field 'tv_xiaoxi'", TextView.class);
  }

  @Override
  public void unbind() {
    MeJfshangcheng.HeadViewHolder target = this.target;
    // Clearing target first means a second unbind finds null and throws, so the holder is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jifen = null;
    target.ll_jilu = null;
    target.ll_mx = null;
    target.tv_xiaoxi = null;
  }
}
