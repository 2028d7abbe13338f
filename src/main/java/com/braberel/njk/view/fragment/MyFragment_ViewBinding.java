/*
 * Wires a MyFragment's view fields to views found by id inside a root view, and later clears them
 * through the butterknife Unbinder contract. The constructor does every lookup at once.
 * Construction therefore fails straight away if the layout lacks any of the ids, or if a view's
 * class differs from what its field expects. The binding keeps the fragment in its only field
 * until unbind. Unbind takes the fragment back, nulls every view field the constructor set, and
 * refuses a second call.
 */
package com.braberel.njk.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment between construction and unbind.
     */
    private MyFragment target;

    /**
     * source must be the inflated root whose subtree holds every id below. Each lookup is a
     * required one, so a missing view throws at once rather than leaving a field null for later
     * code to trip over.
     */
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        // statusBar is fetched without a type argument, so any View class is accepted here, while
        // the lookups after it also check the view's class.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        // The quoted text only feeds the exception message, naming the field rather than the raw
        // id; e.g. if tv_public_titlebar_center is absent, the error names field
        // 'tvPublicTitlebarCenter'.
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.rvFragmentMutual = Utils.findRequiredViewAsType(source, R.id.rv_fragment_mutual, "field 'rvFragmentMutual'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        // The field name and the id differ here: mainSwipe is found under refresh_layout, so
        // renaming either side needs care.
        target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mainSwipe'", SwipeRefreshLayout.class);
        target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
        target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
        target.yuantouxiang = Utils.findRequiredViewAsType(source, R.id.yuantouxiang, "field 'yuantouxiang'", ImageView.class);
        target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
        target.tv_jiejie = Utils.findRequiredViewAsType(source, R.id.tv_jiejie, "field 'tv_jiejie'", TextView.class);
        target.tv_kyjifen = Utils.findRequiredViewAsType(source, R.id.tv_kyjifen, "field 'tv_kyjifen'", TextView.class);
        target.ll_gerenxx = Utils.findRequiredViewAsType(source, R.id.ll_gerenxx, "field 'll_gerenxx'", LinearLayout.class);
        target.ll_jfshop = Utils.findRequiredViewAsType(source, R.id.ll_jfshop, "field 'll_jfshop'", LinearLayout.class);
        target.ll_apply_expert = Utils.findRequiredViewAsType(source, R.id.ll_apply_expert, "field 'll_apply_expert'", LinearLayout.class);
        target.tv_mingri = Utils.findRequiredViewAsType(source, R.id.tv_mingri, "field 'tv_mingri'", TextView.class);
        target.tv_qdzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_qdzhuangtai, "field 'tv_qdzhuangtai'", TextView.class);
        target.ll_qiandao = Utils.findRequiredViewAsType(source, R.id.ll_qiandao, "field 'll_qiandao'", LinearLayout.class);
        target.ll_wodeguanzhu = Utils.findRequiredViewAsType(source, R.id.ll_wodeguanzhu, "field 'll_wodeguanzhu'", LinearLayout.class);
        target.ll_wodetiwen = Utils.findRequiredViewAsType(source, R.id.ll_wodetiwen, "field 'll_wodetiwen'", LinearLayout.class);
        target.ll_gwc = Utils.findRequiredViewAsType(source, R.id.ll_gwc, "field 'll_gwc'", LinearLayout.class);
        target.tv_bottom_gouwuche = Utils.findRequiredViewAsType(source, R.id.tv_bottom_gouwuche, "field 'tv_bottom_gouwuche'", TextView.class);
        target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
        target.ll_kanguo = Utils.findRequiredViewAsType(source, R.id.ll_kanguo, "field 'll_kanguo'", LinearLayout.class);
        target.ll_quanbu = Utils.findRequiredViewAsType(source, R.id.ll_quanbu, "field 'll_quanbu'", LinearLayout.class);
        target.ll_daizhifu = Utils.findRequiredViewAsType(source, R.id.ll_daizhifu, "field 'll_daizhifu'", LinearLayout.class);
        target.ll_wodexiaoxi = Utils.findRequiredViewAsType(source, R.id.ll_wodexiaoxi, "field 'll_wodexiaoxi'", LinearLayout.class);
        target.ll_yhq = Utils.findRequiredViewAsType(source, R.id.ll_yhq, "field 'll_yhq'", LinearLayout.class);
        target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
        target.ll_kefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'll_kefu'", LinearLayout.class);
        target.ll_shezhi = Utils.findRequiredViewAsType(source, R.id.ll_shezhi, "field 'll_shezhi'", LinearLayout.class);
        target.ll_yue = Utils.findRequiredViewAsType(source, R.id.ll_yue, "field 'll_yue'", LinearLayout.class);
        target.ll_zhangdan = Utils.findRequiredViewAsType(source, R.id.ll_zhangdan, "field 'll_zhangdan'", LinearLayout.class);
        target.ll_jfrenwu = Utils.findRequiredViewAsType(source, R.id.ll_jfrenwu, "field 'll_jfrenwu'", LinearLayout.class);
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);

        // These and the lines below are bound in the same way. Any field added to this list must
        // also be nulled in unbind to keep the two lists in step.
        target.tv_youhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tv_youhuiquan'", TextView.class);
        target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
        target.tv_xiaoxi= Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi, "field 'tv_xiaoxi'", TextView.class);

        target.iv_shequ= Utils.findRequiredViewAsType(source, R.id.iv_shequ, "field 'iv_shequ'", ImageView.class);
        target.tv_dfk= Utils.findRequiredViewAsType(source, R.id.tv_dfk, "field 'tv_dfk'", TextView.class);

    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the nulling below still
        // reaches the fragment after this binding has let go of it.
        MyFragment target = this.target;
        if (target == null) {
            // A second call lands here, since the first call set target to null just below;
            // calling unbind twice is an error, not a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls each view field set in the constructor, in the same order, so the fragment holds
        // no view references once unbind returns.
        target.statusBar = null;
        target.tvPublicTitlebarCenter = null;
        target.rvFragmentMutual = null;
        target.multipleStatusView = null;
        target.mainSwipe = null;
        target.tvPublicTitlebarRight = null;
        target.llPublicTitlebarRight = null;
        target.yuantouxiang = null;
        target.tv_nicheng = null;
        target.tv_jiejie = null;
        target.tv_kyjifen = null;
        target.ll_gerenxx = null;
        target.ll_jfshop = null;
        target.ll_apply_expert = null;
        target.tv_mingri = null;
        target.tv_qdzhuangtai = null;
        target.ll_qiandao = null;
        target.ll_wodeguanzhu = null;
        target.ll_wodetiwen = null;
        target.ll_gwc = null;
        target.tv_bottom_gouwuche = null;
        target.tv_yue = null;
        target.ll_kanguo = null;
        target.ll_quanbu = null;
        target.ll_daizhifu = null;
        target.ll_wodexiaoxi = null;
        target.ll_yhq = null;
        target.ll_live = null;
        target.ll_kefu = null;
        target.ll_shezhi = null;
        target.ll_yue = null;
        target.ll_zhangdan = null;
        target.ll_jfrenwu = null;
        target.iv_vip = null;

        target.tv_youhuiquan = null;
        target.tv_guanzhu = null;
        target.tv_xiaoxi = null;

        target.iv_shequ =null;
        target.tv_dfk =null;
    }
}
