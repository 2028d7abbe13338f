/*
 * Fills the Chaxunyaodetail fields declared with BindView from a layout and later releases them.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. ButterKnife's Utils lookups fail when an id is missing or the view's
 * type differs from the field's. unbind works once: it drops its target reference first and throws
 * if called again.
 */
package com.braberel.njk.view.Chaxun;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Chaxunyaodetail_ViewBinding implements Unbinder {
  private Chaxunyaodetail target;

  public Chaxunyaodetail_ViewBinding(Chaxunyaodetail target) {
    // The decor view covers the whole window, so this form is for use after setContentView has
    // inflated the details layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field the activity reads in initTitleBar, including the two WebViews and the share panel
   * buttons, is set here, so all of them are non-null by the time that method runs.
   */
  public Chaxunyaodetail_ViewBinding(Chaxunyaodetail target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tv_zhenghao = Utils.findRequiredViewAsType(source, R.id.tv_zhenghao, "field 'tv_zhenghao'", TextView.class);
    target.tv_leibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tv_leibie'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hanliang = Utils.findRequiredViewAsType(source, R.id.tv_hanliang, "field 'tv_hanliang'", TextView.class);
    target.tv_changname = Utils.findRequiredViewAsType(source, R.id.tv_changname, "field 'tv_changname'", TextView.class);
    // web_one and web_two are cast to WebView; the activity loads HTML strings into both.
    target.web_one = Utils.findRequiredViewAsType(source, R.id.web_one, "field 'web_one'", WebView.class);
    target.web_two = Utils.findRequiredViewAsType(source, R.id.web_two, "field 'web_two'", WebView.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    // iv_guanbi, used as the panel's close control, is cast to LinearLayout, so its layout element
    // must be one.
    target.iv_guanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    target.ll_kj = Utils.findRequiredViewAsType(source, R.id.ll_kj, "field 'll_kj'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Chaxunyaodetail target = this.target;
    // A null target means unbind already ran, and a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any later code in it that
    // touches them would throw NullPointerException.
    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.multipleStatusView = null;
    target.tv_zhenghao = null;
    target.tv_leibie = null;
    target.tv_name = null;
    target.tv_hanliang = null;
    target.tv_changname = null;
    target.web_one = null;
    target.web_two = null;
    target.ll_fenxiang = null;
    target.iv_guanbi = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.ll_qq = null;
    target.ll_kj = null;
  }
}
