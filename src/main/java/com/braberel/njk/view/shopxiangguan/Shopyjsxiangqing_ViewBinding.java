/*
 * Resolves every view the Shopyjsxiangqing activity uses into the activity's fields: the title
 * bar, a list, a grid, like and favourite controls, two separate text input bars and a share
 * panel. It clears them again on unbind. All lookups happen in the constructor, so an id missing
 * from the layout stops construction at that field with an IllegalStateException. After unbind the
 * fields are null and the binding cannot be reused.
 */
package com.braberel.njk.view.shopxiangguan;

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

public class Shopyjsxiangqing_ViewBinding implements Unbinder {
  private Shopyjsxiangqing target;

  /**
   * Roots the lookup at the decor view, which contains the layout's views only once setContentView
   * has run.
   */
  public Shopyjsxiangqing_ViewBinding(Shopyjsxiangqing target) {
    this(target, target.getWindow().getDecorView());
  }

  public Shopyjsxiangqing_ViewBinding(Shopyjsxiangqing target, View source) {
    this.target = target;

    // statusBar is taken as a plain View, so any view class with this id is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    // The element with id mGridview must be a NoScrollGridView or a subclass, or the typed lookup
    // throws.
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.mGridview, "field 'mGridview'", NoScrollGridView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.ll_bottom_gouwuche = Utils.findRequiredViewAsType(source, R.id.ll_bottom_gouwuche, "field 'll_bottom_gouwuche'", LinearLayout.class);
    // From here, field names differ from their ids. bottom_pinglun, common_pinglun_et and
    // submit_pinglun_tv come from the ids ending in 2, while bottom_huifu, submit_huifu_ll and
    // comment_huifu_et below come from the ids without the suffix. Swapping these would wire each
    // input bar to the other's views.
    target.bottom_pinglun = Utils.findRequiredViewAsType(source, R.id.bottom2, "field 'bottom_pinglun'", LinearLayout.class);
    target.common_pinglun_et = Utils.findRequiredViewAsType(source, R.id.et_discover_detail_comment2, "field 'common_pinglun_et'", EditText.class);
    target.submit_pinglun_tv = Utils.findRequiredViewAsType(source, R.id.tv_discover_detail_submit2, "field 'submit_pinglun_tv'", TextView.class);
    target.ll_discover_detail_submit2 = Utils.findRequiredViewAsType(source, R.id.ll_discover_detail_submit2, "field 'll_discover_detail_submit2'", LinearLayout.class);
    target.bottom_huifu = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom_huifu'", LinearLayout.class);
    target.submit_huifu_ll = Utils.findRequiredViewAsType(source, R.id.ll_discover_detail_submit, "field 'submit_huifu_ll'", LinearLayout.class);
    target.comment_huifu_et = Utils.findRequiredViewAsType(source, R.id.et_discover_detail_comment, "field 'comment_huifu_et'", EditText.class);
    target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
    target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
    // ll_quxiao and ll_quxiao1 are distinct ids bound to distinct fields.
    target.ll_quxiao = Utils.findRequiredViewAsType(source, R.id.ll_quxiao, "field 'll_quxiao'", LinearLayout.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.fenxiang = Utils.findRequiredViewAsType(source, R.id.fenxiang, "field 'fenxiang'", LinearLayout.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    // iv_guanbi is cast to LinearLayout, so the view with that id must be one.
    target.iv_guanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    target.ll_kj = Utils.findRequiredViewAsType(source, R.id.ll_kj, "field 'll_kj'", LinearLayout.class);
    target.tv_bottom_shouchang = Utils.findRequiredViewAsType(source, R.id.tv_bottom_shouchang, "field 'tv_bottom_shouchang'", TextView.class);
    target.ll_quxiao1 = Utils.findRequiredViewAsType(source, R.id.ll_quxiao1, "field 'll_quxiao1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes a repeated unbind throw at once.
    Shopyjsxiangqing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set. A field added there must also be nulled here, or
    // it keeps its view after unbind.
    target.statusBar = null;
    target.multipleStatusView = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.swipeTarget = null;
    target.mGridview = null;
    target.tv_zan = null;
    target.ll_bottom_gouwuche = null;
    target.bottom_pinglun = null;
    target.common_pinglun_et = null;
    target.submit_pinglun_tv = null;
    target.ll_discover_detail_submit2 = null;
    target.bottom_huifu = null;
    target.submit_huifu_ll = null;
    target.comment_huifu_et = null;
    target.tv_public_titlebar_right = null;
    target.ll_public_titlebar_right = null;
    target.ll_quxiao = null;
    target.iv_zan = null;
    target.fenxiang = null;
    target.ll_fenxiang = null;
    target.iv_guanbi = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.ll_qq = null;
    target.ll_kj = null;
    target.tv_bottom_shouchang = null;
    target.ll_quxiao1 = null;
  }
}
