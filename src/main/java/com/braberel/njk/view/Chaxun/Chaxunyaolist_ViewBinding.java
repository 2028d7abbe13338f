/*
 * Fills the view fields of Chaxunyaolist from its layout and clears them again. The constructor
 * looks up each field's view by resource id under a root view, and unbind sets the same fields
 * back to null, once only. ButterKnife.bind in the activity finds this class through its name
 * convention.
 */
package com.braberel.njk.view.Chaxun;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

/**
 * Holds the activity until unbind, which uses the null target to detect a second call.
 */
public class Chaxunyaolist_ViewBinding implements Unbinder {
  private Chaxunyaolist target;

  public Chaxunyaolist_ViewBinding(Chaxunyaolist target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole content view
    // that setContentView set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public Chaxunyaolist_ViewBinding(Chaxunyaolist target, View source) {
    this.target = target;

    // Utils.findRequiredView throws IllegalStateException when the id is not found under source,
    // naming the field from the description string. No cast is needed because the statusBar field
    // is a plain View.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The AsType variant also casts to the given class and throws if the view has a different
    // type.
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etActivityKehuguanliSearch = Utils.findRequiredViewAsType(source, R.id.et_activity_kehuguanli_search, "field 'etActivityKehuguanliSearch'", EditText.class);
    target.tvActivityKehuguanliPaixu = Utils.findRequiredViewAsType(source, R.id.tv_activity_kehuguanli_paixu, "field 'tvActivityKehuguanliPaixu'", TextView.class);
    target.llActivityKehuguanliBg = Utils.findRequiredViewAsType(source, R.id.ll_activity_kehuguanli_bg, "field 'llActivityKehuguanliBg'", LinearLayout.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageView.class);
    target.ll_wushuju = Utils.findRequiredViewAsType(source, R.id.ll_wushuju, "field 'll_wushuju'", LinearLayout.class);
    target.ll_youshuju = Utils.findRequiredViewAsType(source, R.id.ll_youshuju, "field 'll_youshuju'", LinearLayout.class);
    target.et_dengji_fl = Utils.findRequiredViewAsType(source, R.id.et_dengji_fl, "field 'et_dengji_fl'", EditText.class);
    target.et_name_fl = Utils.findRequiredViewAsType(source, R.id.et_name_fl, "field 'et_name_fl'", EditText.class);
    target.et_tongymc_fl = Utils.findRequiredViewAsType(source, R.id.et_tongymc_fl, "field 'et_tongymc_fl'", EditText.class);
    target.youxiaotongyong = Utils.findRequiredViewAsType(source, R.id.youxiaotongyong, "field 'youxiaotongyong'", TextView.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    // iv_guanbi is bound as a LinearLayout, matching its declared field type.
    target.iv_guanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    target.ll_kj = Utils.findRequiredViewAsType(source, R.id.ll_kj, "field 'll_kj'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Chaxunyaolist target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above trips on any later call.
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.swipeTarget = null;
    target.multipleStatusView = null;
    target.etActivityKehuguanliSearch = null;
    target.tvActivityKehuguanliPaixu = null;
    target.llActivityKehuguanliBg = null;
    target.searchClear = null;
    target.ll_wushuju = null;
    target.ll_youshuju = null;
    target.et_dengji_fl = null;
    target.et_name_fl = null;
    target.et_tongymc_fl = null;
    target.youxiaotongyong = null;
    target.ll_fenxiang = null;
    target.iv_guanbi = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.ll_qq = null;
    target.ll_kj = null;
  }
}
