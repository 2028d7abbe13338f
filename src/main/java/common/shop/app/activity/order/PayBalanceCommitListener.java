package common.shop.app.activity.order;

import android.view.View;

import com.braberel.njk.activity.order.PayBalanceActivity;

import support.app.main.ui.order.CommitClickListener;

/**
 * 确认支付: makes the order paid from the balance; the server takes the sum from the balance.
 */
public class PayBalanceCommitListener implements View.OnClickListener {
    public final PayBalanceActivity activity;

    public PayBalanceCommitListener(PayBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommitClickListener.submit(activity, null, 0, "submitOrder", activity.payData);
    }
}
