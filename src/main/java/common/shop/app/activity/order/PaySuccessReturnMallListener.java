package common.shop.app.activity.order;

import android.view.View;

import com.braberel.njk.MainActivity;
import com.braberel.njk.activity.order.PaySuccessActivity;

/**
 * 返回商城: back to the shop tab of the main screen.
 */
public class PaySuccessReturnMallListener implements View.OnClickListener {
    public final PaySuccessActivity activity;

    public PaySuccessReturnMallListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Index 0 picks the main screen's first tab. Finishing the activity keeps the success screen
     * off the back stack.
     */
    @Override
    public void onClick(View view) {
        MainActivity.startWithIndex(activity, 0);
        activity.finish();
    }
}
