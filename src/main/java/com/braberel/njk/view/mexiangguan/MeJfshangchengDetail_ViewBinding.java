/*
 * Assigns the views of a MeJfshangchengDetail activity to its fields. The one-argument constructor
 * searches from the window's decor view. The two-argument one finds each id under the given root
 * and casts it to the field's type. unbind nulls every assigned field and the target, and a second
 * call throws.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class MeJfshangchengDetail_ViewBinding implements Unbinder {
  private MeJfshangchengDetail target;

  public MeJfshangchengDetail_ViewBinding(MeJfshangchengDetail target) {
    // The decor view holds the whole window, so every id in the content layout can be found. This
    // needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MeJfshangchengDetail_ViewBinding(MeJfshangchengDetail target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, and the
    // message names the field. A layout mismatch therefore fails during binding rather than later.
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tv_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tv_public_titlebar_right'", TextView.class);
    target.ll_public_titlebar_right = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'll_public_titlebar_right'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    // Declared as a plain View, so it is found without any cast.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.dock_left_iv = Utils.findRequiredViewAsType(source, R.id.dock_left_iv, "field 'dock_left_iv'", ImageView.class);
    target.iv_fanhui = Utils.findRequiredViewAsType(source, R.id.iv_fanhui, "field 'iv_fanhui'", ImageView.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_duihuanfen = Utils.findRequiredViewAsType(source, R.id.tv_duihuanfen, "field 'tv_duihuanfen'", TextView.class);
    target.tv_shengyu = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'tv_shengyu'", TextView.class);
    target.tv_duihuan = Utils.findRequiredViewAsType(source, R.id.tv_duihuan, "field 'tv_duihuan'", TextView.class);
    target.iv_xtop = Utils.findRequiredViewAsType(source, R.id.iv_xtop, "field 'iv_xtop'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.iv_fenxiang = Utils.findRequiredViewAsType(source, R.id.iv_fenxiang, "field 'iv_fenxiang'", ImageView.class);
    target.ll_fenxiang1 = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang1, "field 'll_fenxiang1'", LinearLayout.class);
    // This field takes the view with id iv_guanbi and casts it to LinearLayout, so that layout
    // element must be a LinearLayout.
    target.iv_guanbi1 = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi1'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    target.ll_kj = Utils.findRequiredViewAsType(source, R.id.ll_kj, "field 'll_kj'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeJfshangchengDetail target = this.target;
    // target is cleared before the fields, so a repeated call finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are released.
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tv_public_titlebar_right = null;
    target.ll_public_titlebar_right = null;
    target.tvPublicTitlebarCenter = null;
    target.mStatusBar = null;
    target.dock_left_iv = null;
    target.iv_fanhui = null;
    target.webView1 = null;
    target.tv_name = null;
    target.tv_duihuanfen = null;
    target.tv_shengyu = null;
    target.tv_duihuan = null;
    target.iv_xtop = null;
    target.multipleStatusView = null;
    target.iv_fenxiang = null;
    target.ll_fenxiang1 = null;
    target.iv_guanbi1 = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.ll_qq = null;
    target.ll_kj = null;
    target.ll_top = null;
  }
}
