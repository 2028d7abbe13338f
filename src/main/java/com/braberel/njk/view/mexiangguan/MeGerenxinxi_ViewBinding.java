/*
 * Attaches MeGerenxinxi's view fields to views looked up by id under a root view, and releases
 * them in unbind. These cover the title bar, the status view, and the text and row views of the
 * page. Only references are stored here; any click listeners are set elsewhere. unbind may be
 * called once per binding.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class MeGerenxinxi_ViewBinding implements Unbinder {
  private MeGerenxinxi target;

  public MeGerenxinxi_ViewBinding(MeGerenxinxi target) {
    // Defaults the root to the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public MeGerenxinxi_ViewBinding(MeGerenxinxi target, View source) {
    this.target = target;

    // The status bar is fetched as a plain View, so no type check applies to it; all later lookups
    // also check the class.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
    // A missing id or a view of another class throws during construction. A layout edit that drops
    // or retypes any of these ids therefore fails when the screen binds, rather than later on use.
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.tv_xingbie = Utils.findRequiredViewAsType(source, R.id.tv_xingbie, "field 'tv_xingbie'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_zhiye = Utils.findRequiredViewAsType(source, R.id.tv_zhiye, "field 'tv_zhiye'", TextView.class);
    target.tv_dizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tv_dizhi'", TextView.class);
    target.tv_qianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tv_qianming'", TextView.class);
    // The LinearLayout fields are looked up independently of the TextView fields, so each of their
    // ids must exist on its own.
    target.ll_touxiang = Utils.findRequiredViewAsType(source, R.id.ll_touxiang, "field 'll_touxiang'", LinearLayout.class);
    target.ll_dizhi = Utils.findRequiredViewAsType(source, R.id.ll_dizhi, "field 'll_dizhi'", LinearLayout.class);
    target.ll_xingb = Utils.findRequiredViewAsType(source, R.id.ll_xingb, "field 'll_xingb'", LinearLayout.class);
    target.ll_xgnc = Utils.findRequiredViewAsType(source, R.id.ll_xgnc, "field 'll_xgnc'", LinearLayout.class);
    target.ll_xgwx = Utils.findRequiredViewAsType(source, R.id.ll_xgwx, "field 'll_xgwx'", LinearLayout.class);
    target.ll_xgphone = Utils.findRequiredViewAsType(source, R.id.ll_xgphone, "field 'll_xgphone'", LinearLayout.class);
    target.ll_xgqianming = Utils.findRequiredViewAsType(source, R.id.ll_xgqianming, "field 'll_xgqianming'", LinearLayout.class);
    target.ll_zhiye = Utils.findRequiredViewAsType(source, R.id.ll_zhiye, "field 'll_zhiye'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeGerenxinxi target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added above needs a matching
    // line here too.
    target.mStatusBar = null;
    target.tvPublicTitlebarCenter = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.multipleStatusView = null;
    target.tv_xian = null;
    target.iv_touxiang = null;
    target.tv_nicheng = null;
    target.tv_xingbie = null;
    target.tv_weixin = null;
    target.tv_phone = null;
    target.tv_zhiye = null;
    target.tv_dizhi = null;
    target.tv_qianming = null;
    target.ll_touxiang = null;
    target.ll_dizhi = null;
    target.ll_xingb = null;
    target.ll_xgnc = null;
    target.ll_xgwx = null;
    target.ll_xgphone = null;
    target.ll_xgqianming = null;
    target.ll_zhiye = null;
  }
}
