/*
 * Binds twenty-three view fields of a Mewodejifenrenwu screen from its layout in the constructor
 * and sets the same twenty-three back to null in unbind, which can succeed once per binding.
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

/**
 * Binds the views of Mewodejifenrenwu to its fields and clears them on unbind.
 */
public class Mewodejifenrenwu_ViewBinding implements Unbinder {
  /**
   * The bound screen; unbind sets it to null, and that null is what makes any later unbind call
   * fail.
   */
  private Mewodejifenrenwu target;

  /**
   * Looks views up under the window's decor view, so the screen's content view has to be set
   * before this runs.
   */
  public Mewodejifenrenwu_ViewBinding(Mewodejifenrenwu target) {
    this(target, target.getWindow().getDecorView());
  }

  public Mewodejifenrenwu_ViewBinding(Mewodejifenrenwu target, View source) {
    this.target = target;

    // The lookups run in order and any missing or mistyped view throws at once; fields assigned
    // before the failing one stay set, and no binding object is handed back to clear them.
    target.iv_qfx = Utils.findRequiredViewAsType(source, R.id.iv_qfx, "field 'iv_qfx'", ImageView.class);
    target.iv_yjs = Utils.findRequiredViewAsType(source, R.id.iv_yjs, "field 'iv_yjs'", ImageView.class);
    target.iv_tiwen = Utils.findRequiredViewAsType(source, R.id.iv_tiwen, "field 'iv_tiwen'", ImageView.class);
    target.iv_qiandao = Utils.findRequiredViewAsType(source, R.id.iv_qiandao, "field 'iv_qiandao'", ImageView.class);
    // statusBar, one and two are taken as plain View with no type check, so any widget under those
    // ids is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tv_kyjf = Utils.findRequiredViewAsType(source, R.id.tv_kyjf, "field 'tv_kyjf'", TextView.class);
    target.tv_nianduzongjifen = Utils.findRequiredViewAsType(source, R.id.tv_nianduzongjifen, "field 'tv_nianduzongjifen'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // These title-bar lookups use the same ids as the other screens' bindings in this package.
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.iv_jfmx = Utils.findRequiredViewAsType(source, R.id.iv_jfmx, "field 'iv_jfmx'", ImageView.class);
    target.ll_qfx = Utils.findRequiredViewAsType(source, R.id.ll_qfx, "field 'll_qfx'", LinearLayout.class);
    target.ll_yjsfatie = Utils.findRequiredViewAsType(source, R.id.ll_yjsfatie, "field 'll_yjsfatie'", LinearLayout.class);
    target.ll_tiwen = Utils.findRequiredViewAsType(source, R.id.ll_tiwen, "field 'll_tiwen'", LinearLayout.class);
    target.ll_mrqd = Utils.findRequiredViewAsType(source, R.id.ll_mrqd, "field 'll_mrqd'", LinearLayout.class);
    target.ll_duihuan = Utils.findRequiredViewAsType(source, R.id.ll_duihuan, "field 'll_duihuan'", LinearLayout.class);
    target.one = Utils.findRequiredView(source, R.id.one, "field 'one'");
    target.two = Utils.findRequiredView(source, R.id.two, "field 'two'");
    // quwansan must be a LinearLayout; if the layout gave that id another widget type, this lookup
    // would throw rather than bind it.
    target.quwansan = Utils.findRequiredViewAsType(source, R.id.quwansan, "field 'quwansan'", LinearLayout.class);
    target.ll_wansan = Utils.findRequiredViewAsType(source, R.id.ll_wansan, "field 'll_wansan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Mewodejifenrenwu target = this.target;
    // The target is copied to a local and the field cleared first, so a repeated call throws here
    // instead of clearing the screen twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the screen's references to its views; code that reads any of them
    // after unbind gets null.
    target.iv_qfx = null;
    target.iv_yjs = null;
    target.iv_tiwen = null;
    target.iv_qiandao = null;
    target.statusBar = null;
    target.tv_kyjf = null;
    target.tv_nianduzongjifen = null;
    target.multipleStatusView = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarCenter = null;
    target.tvPublicTitlebarRight = null;
    target.llPublicTitlebarRight = null;
    target.iv_jfmx = null;
    target.ll_qfx = null;
    target.ll_yjsfatie = null;
    target.ll_tiwen = null;
    target.ll_mrqd = null;
    target.ll_duihuan = null;
    target.one = null;
    target.two = null;
    target.quwansan = null;
    target.ll_wansan = null;
  }
}
