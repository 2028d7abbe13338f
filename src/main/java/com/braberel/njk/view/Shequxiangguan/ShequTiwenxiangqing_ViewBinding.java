/*
 * Connects the fields of a ShequTiwenxiangqing screen to the views of its layout, and later
 * detaches them. The one-argument constructor passes the window's decor view to the two-argument
 * one, which looks up each field's id under that root. unbind then clears the same fields in the
 * same order. The binding object holds the target between the two calls, and that reference is
 * what lets unbind run only once.
 */
package com.braberel.njk.view.Shequxiangguan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.NoScrollGridView;
import com.braberel.njk.view.widget.MultipleStatusView;

public class ShequTiwenxiangqing_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks this binding as spent.
   */
  private ShequTiwenxiangqing target;

  /**
   * The window's decor view is the search root, so the target's content view must already be set,
   * or the required lookups find nothing and throw.
   */
  public ShequTiwenxiangqing_ViewBinding(ShequTiwenxiangqing target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, and the first missing or mistyped view throws, leaving the
   * later fields unassigned. The string argument only serves that error message.
   */
  public ShequTiwenxiangqing_ViewBinding(ShequTiwenxiangqing target, View source) {
    this.target = target;

    // Bound without a type check, so whatever view carries the status_bar id is accepted as is.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
    target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.mGridview, "field 'mGridview'", NoScrollGridView.class);
    target.ll_bottom_gouwuche = Utils.findRequiredViewAsType(source, R.id.ll_bottom_gouwuche, "field 'll_bottom_gouwuche'", LinearLayout.class);
    // From here several field names differ from their ids: the pinglun fields take the ids ending
    // in 2, and the huifu fields take the ids without that suffix. Changing one of these ids in
    // the layout means editing the id on its line here, not the field name.
    target.bottom_pinglun = Utils.findRequiredViewAsType(source, R.id.bottom2, "field 'bottom_pinglun'", LinearLayout.class);
    target.common_pinglun_et = Utils.findRequiredViewAsType(source, R.id.et_discover_detail_comment2, "field 'common_pinglun_et'", EditText.class);
    target.submit_pinglun_tv = Utils.findRequiredViewAsType(source, R.id.tv_discover_detail_submit2, "field 'submit_pinglun_tv'", TextView.class);
    target.ll_discover_detail_submit2 = Utils.findRequiredViewAsType(source, R.id.ll_discover_detail_submit2, "field 'll_discover_detail_submit2'", LinearLayout.class);
    target.bottom_huifu = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom_huifu'", LinearLayout.class);
    target.submit_huifu_ll = Utils.findRequiredViewAsType(source, R.id.ll_discover_detail_submit, "field 'submit_huifu_ll'", LinearLayout.class);
    target.comment_huifu_et = Utils.findRequiredViewAsType(source, R.id.et_discover_detail_comment, "field 'comment_huifu_et'", EditText.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.ll_shoucang = Utils.findRequiredViewAsType(source, R.id.ll_shoucang, "field 'll_shoucang'", LinearLayout.class);
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.fenxiang = Utils.findRequiredViewAsType(source, R.id.fenxiang, "field 'fenxiang'", LinearLayout.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    target.iv_guanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    target.ll_kj = Utils.findRequiredViewAsType(source, R.id.ll_kj, "field 'll_kj'", LinearLayout.class);
    target.ll_quxiao = Utils.findRequiredViewAsType(source, R.id.ll_quxiao, "field 'll_quxiao'", LinearLayout.class);
    target.ll_quxiao1 = Utils.findRequiredViewAsType(source, R.id.ll_quxiao1, "field 'll_quxiao1'", LinearLayout.class);
    target.tv_bottom_shouchang = Utils.findRequiredViewAsType(source, R.id.tv_bottom_shouchang, "field 'tv_bottom_shouchang'", TextView.class);
  }

  /**
   * Reads the target into a local, clears the stored reference, then nulls each bound field
   * through the local. A second call finds the stored reference null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ShequTiwenxiangqing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added there needs a matching
    // line here, or the target keeps that view after unbinding.
    target.statusBar = null;
    target.multipleStatusView = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tv_public_titlebar_right = null;
    target.ll_public_titlebar_right = null;
    target.swipeTarget = null;
    target.mGridview = null;
    target.ll_bottom_gouwuche = null;
    target.bottom_pinglun = null;
    target.common_pinglun_et = null;
    target.submit_pinglun_tv = null;
    target.ll_discover_detail_submit2 = null;
    target.bottom_huifu = null;
    target.submit_huifu_ll = null;
    target.comment_huifu_et = null;
    target.iv_zan = null;
    target.ll_shoucang = null;
    target.iv_shoucang = null;
    target.tv_zan = null;
    target.fenxiang = null;
    target.ll_fenxiang = null;
    target.iv_guanbi = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.ll_qq = null;
    target.ll_kj = null;
    target.ll_quxiao = null;
    target.ll_quxiao1 = null;
    target.tv_bottom_shouchang = null;
  }
}
