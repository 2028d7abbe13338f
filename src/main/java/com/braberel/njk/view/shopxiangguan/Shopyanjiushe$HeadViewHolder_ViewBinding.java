/*
 * Looks up the six header views inside the given root view and stores each one in the matching
 * field of the holder. Utils.findRequiredView and findRequiredViewAsType throw if an id is absent
 * or the view has the wrong type. unbind nulls the same fields and can succeed once per binding.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class Shopyanjiushe$HeadViewHolder_ViewBinding implements Unbinder {
  private Shopyanjiushe.HeadViewHolder target;

  public Shopyanjiushe$HeadViewHolder_ViewBinding(Shopyanjiushe.HeadViewHolder target, View source) {
    this.target = target;

    target.lv_huifu = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'lv_huifu'", RecyclerView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_toptu = Utils.findRequiredViewAsType(source, R.id.iv_toptu, "field 'iv_toptu'", ImageView.class);
    target.tv_line = Utils.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_post_new = Utils.findRequiredViewAsType(source, R.id.tv_post_new, "field 'tv_post_new'", TextView.class);
    target.tv_reply_new = Utils.findRequiredViewAsType(source, R.id.tv_reply_new, "field 'tv_reply_new'", TextView.class);
  }

  @Override
  public void unbind() {
    Shopyanjiushe.HeadViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_huifu = null;
    target.tv_sort = null;
    target.iv_toptu = null;
    target.tv_line = null;
    target.tv_post_new = null;
    target.tv_reply_new = null;
  }
}
