package com.braberel.njk.adapter;

import android.content.Context;

import com.braberel.njk.bean.CouponBean;

import java.util.List;

/**
 * Lists coupons that can be used: the same rows as the unusable ones, whose flag shows only for an
 * expired or cancelled coupon.
 */
public class couponAdapter extends UncanUseCouponAdapter {

    public couponAdapter(Context context, List<CouponBean> couponList) {
        super(context, couponList);
    }
}
