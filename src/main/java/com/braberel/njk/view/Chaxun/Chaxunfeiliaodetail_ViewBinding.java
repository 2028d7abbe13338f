/*
 * Binds the views of a Chaxunfeiliaodetail screen to its fields by resource id, and later releases
 * them. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root and stores each found view on the target. unbind then drops the target
 * and nulls the same fields, and it can succeed only once per binding.
 */
package com.braberel.njk.view.Chaxun;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Chaxunfeiliaodetail_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private Chaxunfeiliaodetail target;

  /**
   * The whole window is the search root, so the layout must already be set on the activity or the
   * required lookups below fail.
   */
  public Chaxunfeiliaodetail_ViewBinding(Chaxunfeiliaodetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public Chaxunfeiliaodetail_ViewBinding(Chaxunfeiliaodetail target, View source) {
    this.target = target;

    // statusBar is found as a plain View with no cast; the quoted text names the field in the
    // error raised when the id is absent from the layout.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // findRequiredViewAsType also casts to the given class, so a view of another type under this
    // id fails here at bind time instead of at first use.
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tv_zhenghao = Utils.findRequiredViewAsType(source, R.id.tv_zhenghao, "field 'tv_zhenghao'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tongyongname = Utils.findRequiredViewAsType(source, R.id.tv_tongyongname, "field 'tv_tongyongname'", TextView.class);
    target.tv_shangpinname = Utils.findRequiredViewAsType(source, R.id.tv_shangpinname, "field 'tv_shangpinname'", TextView.class);
    target.tv_xingtai = Utils.findRequiredViewAsType(source, R.id.tv_xingtai, "field 'tv_xingtai'", TextView.class);
    target.tv_jisuzs = Utils.findRequiredViewAsType(source, R.id.tv_jisuzs, "field 'tv_jisuzs'", TextView.class);
    target.tv_syzw = Utils.findRequiredViewAsType(source, R.id.tv_syzw, "field 'tv_syzw'", TextView.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    // iv_guanbi is bound as a LinearLayout, so the element with this id in the layout must be one.
    target.iv_guanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    target.ll_kj = Utils.findRequiredViewAsType(source, R.id.ll_kj, "field 'll_kj'", LinearLayout.class);
    target.tv_zhenghao_title = Utils.findRequiredViewAsType(source, R.id.tv_zhenghao_title, "field 'tv_zhenghao_title'", TextView.class);
  }

  @Override
  public void unbind() {
    Chaxunfeiliaodetail target = this.target;
    // A second call finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the screen object outlives its
    // layout; this list matches the constructor's assignments one for one.
    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.multipleStatusView = null;
    target.tv_zhenghao = null;
    target.tv_name = null;
    target.tv_tongyongname = null;
    target.tv_shangpinname = null;
    target.tv_xingtai = null;
    target.tv_jisuzs = null;
    target.tv_syzw = null;
    target.ll_fenxiang = null;
    target.iv_guanbi = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.ll_qq = null;
    target.ll_kj = null;
    target.tv_zhenghao_title = null;
  }
}
