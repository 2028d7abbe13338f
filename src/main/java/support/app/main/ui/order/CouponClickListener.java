package support.app.main.ui.order;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.order.CanUseCouponActivity;
import com.braberel.njk.activity.order.ConfirmOrderActivity;

import java.util.ArrayList;

/**
 * Lists the coupons this order can use (request 11); the one picked comes back as "couponBean".
 * With none usable nothing opens.
 */
public class CouponClickListener implements View.OnClickListener {
    public final ConfirmOrderActivity activity;

    public CouponClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.couponCount > 0) {
            activity.startActivityForResult(new Intent(activity, CanUseCouponActivity.class)
                    .putExtra("couponList", new ArrayList<>(activity.orderInfo.getAvailableCouponList())), 11);
        }
    }
}
