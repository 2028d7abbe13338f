/*
 * Binds the views of the Shopitemdetail screen into that activity's fields, and clears them again.
 * Construction finds each view by its layout id under one root view and stores it in the matching
 * field. ButterKnife's Utils helpers throw if an id is absent or if the view is not of the
 * requested class, so a layout change fails at bind time rather than later. unbind() releases the
 * activity and nulls every field that was set. After that, any further unbind() call throws.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.youth.banner.Banner;

public class Shopitemdetail_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind(), and null afterwards;
   * unbind() uses that null to detect a second call.
   */
  private Shopitemdetail target;

  /**
   * Uses the window's decor view as the search root, so every id under the whole window can be
   * found. This must run after the activity's setContentView, or the required lookups below throw.
   */
  public Shopitemdetail_ViewBinding(Shopitemdetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field in turn. The third argument of each helper only names the field in the
   * error message. The first missing or mistyped view throws, leaving the fields before it already
   * set.
   */
  public Shopitemdetail_ViewBinding(Shopitemdetail target, View source) {
    this.target = target;

    // findRequiredView returns a plain View without any cast, so any widget class is accepted for
    // this id.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // findRequiredViewAsType also checks the found view against the given class. A layout that
    // uses a different widget under this id throws here rather than with a ClassCastException
    // later.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iv_fanhui = Utils.findRequiredViewAsType(source, R.id.iv_fanhui, "field 'iv_fanhui'", ImageView.class);
    target.dock_center_tv = Utils.findRequiredViewAsType(source, R.id.dock_center_tv, "field 'dock_center_tv'", TextView.class);
    target.dock_right_tv = Utils.findRequiredViewAsType(source, R.id.dock_right_tv, "field 'dock_right_tv'", TextView.class);
    target.tv_bottom_add_gouwuche = Utils.findRequiredViewAsType(source, R.id.tv_bottom_add_gouwuche, "field 'tv_bottom_add_gouwuche'", TextView.class);
    target.dock_left_iv = Utils.findRequiredViewAsType(source, R.id.dock_left_iv, "field 'dock_left_iv'", ImageView.class);
    target.taolunwenzi1 = Utils.findRequiredViewAsType(source, R.id.taolunwenzi1, "field 'taolunwenzi1'", TextView.class);
    target.tv_shenerong1 = Utils.findRequiredViewAsType(source, R.id.tv_shenerong1, "field 'tv_shenerong1'", TextView.class);
    target.tv_shetop = Utils.findRequiredViewAsType(source, R.id.tv_shetop, "field 'tv_shetop'", TextView.class);
    target.tv_shename = Utils.findRequiredViewAsType(source, R.id.tv_shename, "field 'tv_shename'", TextView.class);
    target.tv_shename1 = Utils.findRequiredViewAsType(source, R.id.tv_shename1, "field 'tv_shename1'", TextView.class);
    target.tv_shenerong = Utils.findRequiredViewAsType(source, R.id.tv_shenerong, "field 'tv_shenerong'", TextView.class);
    target.taolunwenzi = Utils.findRequiredViewAsType(source, R.id.taolunwenzi, "field 'taolunwenzi'", TextView.class);
    target.tv_bottom_gouwuche = Utils.findRequiredViewAsType(source, R.id.tv_bottom_gouwuche, "field 'tv_bottom_gouwuche'", TextView.class);
    target.touxiangyi = Utils.findRequiredViewAsType(source, R.id.touxiangyi, "field 'touxiangyi'", ImageView.class);
    target.touxianger = Utils.findRequiredViewAsType(source, R.id.touxianger, "field 'touxianger'", ImageView.class);
    target.touxiangsan = Utils.findRequiredViewAsType(source, R.id.touxiangsan, "field 'touxiangsan'", ImageView.class);
    target.touxiangsi = Utils.findRequiredViewAsType(source, R.id.touxiangsi, "field 'touxiangsi'", ImageView.class);
    target.touxiangwu = Utils.findRequiredViewAsType(source, R.id.touxiangwu, "field 'touxiangwu'", ImageView.class);
    target.touxiangyi1 = Utils.findRequiredViewAsType(source, R.id.touxiangyi1, "field 'touxiangyi1'", ImageView.class);
    target.touxianger1 = Utils.findRequiredViewAsType(source, R.id.touxianger1, "field 'touxianger1'", ImageView.class);
    target.touxiangsan1 = Utils.findRequiredViewAsType(source, R.id.touxiangsan1, "field 'touxiangsan1'", ImageView.class);
    target.touxiangsi1 = Utils.findRequiredViewAsType(source, R.id.touxiangsi1, "field 'touxiangsi1'", ImageView.class);
    target.touxiangwu1 = Utils.findRequiredViewAsType(source, R.id.touxiangwu1, "field 'touxiangwu1'", ImageView.class);
    target.tv_jiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tv_jiage'", TextView.class);
    target.ll_guigeshuliang = Utils.findRequiredViewAsType(source, R.id.ll_guigeshuliang, "field 'll_guigeshuliang'", LinearLayout.class);
    target.yinchang_she = Utils.findRequiredViewAsType(source, R.id.yinchang_she, "field 'yinchang_she'", LinearLayout.class);
    target.ll_yanjiuse = Utils.findRequiredViewAsType(source, R.id.ll_yanjiuse, "field 'll_yanjiuse'", LinearLayout.class);
    // Like statusBar, these two are bound as plain View, so their layout element may be of any
    // type.
    target.vv_yin = Utils.findRequiredView(source, R.id.vv_yin, "field 'vv_yin'");
    target.vv_xian = Utils.findRequiredView(source, R.id.vv_xian, "field 'vv_xian'");
    target.ll_yanjiuseer = Utils.findRequiredViewAsType(source, R.id.ll_yanjiuseer, "field 'll_yanjiuseer'", LinearLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", ImageView.class);
    target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.tv_yunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tv_yunfei'", TextView.class);
    target.tv_chandi = Utils.findRequiredViewAsType(source, R.id.tv_chandi, "field 'tv_chandi'", TextView.class);
    // Binding holds the WebView only by reference. Loading content and its lifecycle are left to
    // the activity.
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.iv_guanggao = Utils.findRequiredViewAsType(source, R.id.iv_guanggao, "field 'iv_guanggao'", ImageView.class);
    target.navication_default = Utils.findRequiredViewAsType(source, R.id.navication_default, "field 'navication_default'", LinearLayout.class);
    // The field name and the layout id differ here. The id ll_topp fills top_ll, and error
    // messages name the field.
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.ll_topp, "field 'top_ll'", LinearLayout.class);
    target.ll_bottom_gouwuche = Utils.findRequiredViewAsType(source, R.id.ll_bottom_gouwuche, "field 'll_bottom_gouwuche'", LinearLayout.class);
    target.ll_bottom_zixunkefu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_zixunkefu, "field 'll_bottom_zixunkefu'", LinearLayout.class);
    // Despite the iv_ prefix, this id is required to be a TextView. The class argument, not the
    // name, decides what is accepted.
    target.iv_chakanyanjiushe = Utils.findRequiredViewAsType(source, R.id.iv_chakanyanjiushe, "field 'iv_chakanyanjiushe'", TextView.class);
    target.dock_left_tv = Utils.findRequiredViewAsType(source, R.id.dock_left_tv, "field 'dock_left_tv'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    target.tv_yuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tv_yuanjia'", TextView.class);
    target.tv_daojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tv_daojishi'", TextView.class);
    // JzvdStd is the video player widget from the cn.jzvd library. The cast check ties the layout
    // element to that exact class or a subclass.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.tv_hdjieshao = Utils.findRequiredViewAsType(source, R.id.tv_hdjieshao, "field 'tv_hdjieshao'", TextView.class);
    target.tv_huodong = Utils.findRequiredViewAsType(source, R.id.tv_huodong, "field 'tv_huodong'", TextView.class);
    target.ll_huodong = Utils.findRequiredViewAsType(source, R.id.ll_huodong, "field 'll_huodong'", LinearLayout.class);
    target.ll_fenxiang1 = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang1, "field 'll_fenxiang1'", LinearLayout.class);
    // Another mismatch of name and id. The id iv_guanbi fills iv_guanbi1, and it must be a
    // LinearLayout, not an image view.
    target.iv_guanbi1 = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi1'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_pyq = Utils.findRequiredViewAsType(source, R.id.ll_pyq, "field 'll_pyq'", LinearLayout.class);
    target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    target.ll_kj = Utils.findRequiredViewAsType(source, R.id.ll_kj, "field 'll_kj'", LinearLayout.class);
    target.iv_fenxiang = Utils.findRequiredViewAsType(source, R.id.iv_fenxiang, "field 'iv_fenxiang'", ImageView.class);
    target.ll_shipian = Utils.findRequiredViewAsType(source, R.id.ll_shipian, "field 'll_shipian'", LinearLayout.class);
    target.iv_huodong = Utils.findRequiredViewAsType(source, R.id.iv_huodong, "field 'iv_huodong'", ImageView.class);
    target.ll_mjhd = Utils.findRequiredViewAsType(source, R.id.ll_mjhd, "field 'll_mjhd'", LinearLayout.class);
    target.tv_sphdxian = Utils.findRequiredViewAsType(source, R.id.tv_sphdxian, "field 'tv_sphdxian'", TextView.class);
    // This is the last lookup. Only when it succeeds has every field been filled, and only then
    // does the constructor return.
    target.tv_yinview = Utils.findRequiredViewAsType(source, R.id.tv_yinview, "field 'tv_yinview'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first, so the null check and the clearing below act on the same
    // reference.
    Shopitemdetail target = this.target;
    // A second unbind() finds target already null and throws IllegalStateException, instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference before clearing the fields, so this object no longer keeps
    // the activity reachable.
    this.target = null;

    // Each field bound in the constructor is nulled here in the same order. A field added to one
    // list must be added to the other, or its view stays referenced after unbind.
    target.statusBar = null;
    target.multipleStatusView = null;
    target.banner = null;
    target.iv_fanhui = null;
    target.dock_center_tv = null;
    target.dock_right_tv = null;
    target.tv_bottom_add_gouwuche = null;
    target.dock_left_iv = null;
    target.taolunwenzi1 = null;
    target.tv_shenerong1 = null;
    target.tv_shetop = null;
    target.tv_shename = null;
    target.tv_shename1 = null;
    target.tv_shenerong = null;
    target.taolunwenzi = null;
    target.tv_bottom_gouwuche = null;
    target.touxiangyi = null;
    target.touxianger = null;
    target.touxiangsan = null;
    target.touxiangsi = null;
    target.touxiangwu = null;
    target.touxiangyi1 = null;
    target.touxianger1 = null;
    target.touxiangsan1 = null;
    target.touxiangsi1 = null;
    target.touxiangwu1 = null;
    target.tv_jiage = null;
    target.ll_guigeshuliang = null;
    target.yinchang_she = null;
    target.ll_yanjiuse = null;
    target.vv_yin = null;
    target.vv_xian = null;
    target.ll_yanjiuseer = null;
    target.circleImageView = null;
    target.circleImageView1 = null;
    target.name = null;
    target.time = null;
    target.time1 = null;
    target.name1 = null;
    target.tv_name = null;
    target.tv_jianjie = null;
    target.tv_yunfei = null;
    target.tv_chandi = null;
    target.webView1 = null;
    target.iv_guanggao = null;
    target.navication_default = null;
    target.top_ll = null;
    target.ll_bottom_gouwuche = null;
    target.ll_bottom_zixunkefu = null;
    target.iv_chakanyanjiushe = null;
    target.dock_left_tv = null;
    target.ll_back = null;
    target.ll_fenxiang = null;
    target.tv_yuanjia = null;
    target.tv_daojishi = null;
    target.videoplayer = null;
    target.tv_hdjieshao = null;
    target.tv_huodong = null;
    target.ll_huodong = null;
    target.ll_fenxiang1 = null;
    target.iv_guanbi1 = null;
    target.ll_wx = null;
    target.ll_pyq = null;
    target.ll_qq = null;
    target.ll_kj = null;
    target.iv_fenxiang = null;
    target.ll_shipian = null;
    target.iv_huodong = null;
    target.ll_mjhd = null;
    target.tv_sphdxian = null;
    target.tv_yinview = null;
  }
}
