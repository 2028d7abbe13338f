/*
 * Binds the header views of Shopyjsxiangqing's HeadViewHolder to its fields from a given root view
 * and nulls them again on unbind. Unlike the activity bindings, it has no window-based
 * constructor, so the caller must pass the inflated header view as source.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.NoScrollListView;

public class Shopyjsxiangqing$HeadViewHolder_ViewBinding implements Unbinder {
  private Shopyjsxiangqing.HeadViewHolder target;

  public Shopyjsxiangqing$HeadViewHolder_ViewBinding(Shopyjsxiangqing.HeadViewHolder target,
      View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tv_biaoti = Utils.findRequiredViewAsType(source, R.id.tv_biaoti, "field 'tv_biaoti'", TextView.class);
    target.tv_clickViews = Utils.findRequiredViewAsType(source, R.id.tv_clickViews, "field 'tv_clickViews'", TextView.class);
    // summary must be a WebView and list_view a NoScrollListView in the layout. If either cast
    // fails, the lookup throws an IllegalStateException naming the field.
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", WebView.class);
    target.plnum = Utils.findRequiredViewAsType(source, R.id.plnum, "field 'plnum'", TextView.class);
    target.tv_pinglun11 = Utils.findRequiredViewAsType(source, R.id.tv_pinglun11, "field 'tv_pinglun11'", TextView.class);
    target.cb_switch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cb_switch'", CheckBox.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", NoScrollListView.class);
    target.ll_article = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'll_article'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first, so calling unbind twice throws "Bindings already cleared."
    // instead of nulling the holder's fields again.
    Shopyjsxiangqing.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.name = null;
    target.time = null;
    target.tv_biaoti = null;
    target.tv_clickViews = null;
    target.summary = null;
    target.plnum = null;
    target.tv_pinglun11 = null;
    target.cb_switch = null;
    target.list_view = null;
    target.ll_article = null;
  }
}
