/*
 * Handles the 查看订单 button on the pay success screen.
 */
package common.shop.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.order.AllOrderActivity;
import com.braberel.njk.activity.order.PaySuccessActivity;

/**
 * 查看订单: opens the order list in place of this screen.
 */
public class PaySuccessLookOrderListener implements View.OnClickListener {
    public final PaySuccessActivity activity;

    public PaySuccessLookOrderListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing after the start removes the success screen from the back stack, so going back from
     * the order list does not land on it again.
     */
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AllOrderActivity.class));
        activity.finish();
    }
}
