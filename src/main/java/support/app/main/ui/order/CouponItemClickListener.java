/*
 * Ends the coupon list screen with RESULT_OK and the tapped row's CouponBean as its result, so the
 * order screen that started it for a result reads the pick there.
 */
package support.app.main.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.order.CanUseCouponActivity;
import com.braberel.njk.bean.CouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Hands the coupon picked back to the order as "couponBean".
 */
public class CouponItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CanUseCouponActivity activity;
    public final List<CouponBean> coupons;

    public CouponItemClickListener(CanUseCouponActivity activity, List<CouponBean> coupons) {
        this.activity = activity;
        this.coupons = coupons;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes coupons directly, so this list must be the one the adapter shows, in
        // the same order, or the wrong coupon is returned.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("couponBean", coupons.get(position)));
        activity.finish();
    }
}
