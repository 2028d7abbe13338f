/*
 * A tap only calls finish on the success activity it holds, with no result set and no other work.
 */
package shared.app.core.ui.my;

import android.view.View;

import com.braberel.njk.activity.my.BalanceRechargeSuccessActivity;

/**
 * Closes the recharge result.
 */
public class FinishClickListener implements View.OnClickListener {
    public final BalanceRechargeSuccessActivity activity;

    public FinishClickListener(BalanceRechargeSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
