/*
 * Binds coupons that can no longer be used, showing the amount, name, scope, validity range and a
 * status stamp. The stamp view is shown with a matching drawable for status 2 and 3, and hidden
 * for any other status.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.CouponBean;

import shared.kit.base.ui.view.util.ViewUtils;

import java.util.List;

public class UncanUseCouponAdapter extends BaseQuickAdapter<CouponBean,BaseViewHolder> {
    public Context context;

    public UncanUseCouponAdapter(Context context, List<CouponBean> couponList) {
        super(R.layout.item_uncan_use_coupon,couponList);
        this.context =context;
    }

    @Override
    public void convert(BaseViewHolder helper, CouponBean item) {
        CouponBean couponBean = item;

        TextView tvPer = helper.getView(R.id.tv_un_can_coupon_per_money);
        // Appending "" turns the amount into its default Java string form before display.
        tvPer.setText(couponBean.getSubMoney()+"");
        ViewUtils.setNumberFont(context, tvPer);

        TextView tvName = helper.getView(R.id.tv_un_can_coupon_name);
        tvName.setText(couponBean.getCouponTempName());

        TextView tvReq = helper.getView(R.id.tv_un_can_coupon_explain);
        tvReq.setText("范围：" + couponBean.getCouponExplain());

        TextView tvCoupontime = helper.getView(R.id.tv_un_can_coupon_time);
        // Example: an access time "T1" and expire time "T2" give "期限：T1至T2".
        tvCoupontime.setText("期限：" + couponBean.getAccessTime() + "至" + couponBean.getExpireTime());

        ImageView ivFlag = helper.getView(R.id.iv_un_can_coupon_time_is_flag);
        Drawable drawable = null;
        if (couponBean.getCouponStatus() == 2) {//过期
            ivFlag.setVisibility(ViewGroup.VISIBLE);
            drawable = context.getDrawable(R.drawable.uncan_use_coupon_expire);
            ivFlag.setImageDrawable(drawable);
        } else if (couponBean.getCouponStatus() == 3) {
            ivFlag.setVisibility(ViewGroup.VISIBLE);
            drawable = context.getDrawable(R.drawable.uncan_use_coupon_cancel);
            ivFlag.setImageDrawable(drawable);
        } else {
            ivFlag.setVisibility(ViewGroup.GONE);
        }
    }
}
