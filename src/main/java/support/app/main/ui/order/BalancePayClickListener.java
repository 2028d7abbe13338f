package support.app.main.ui.order;

import android.view.View;

import com.braberel.njk.activity.order.ConfirmOrderActivity;

/**
 * Chooses the balance as the way to pay the order.
 */
public class BalancePayClickListener implements View.OnClickListener {
    public final ConfirmOrderActivity activity;

    public BalancePayClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommitClickListener.choose(activity, activity.balancePayIcon);
    }
}
