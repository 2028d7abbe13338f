/*
 * A tap starts BalanceRechargeActivity from the balance screen with an intent that carries no
 * extras; the amount and pay method are chosen on that screen.
 */
package shared.app.core.ui.my;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.BalanceActivity;
import com.braberel.njk.activity.my.BalanceRechargeActivity;

/**
 * Opens the recharge form.
 */
public class OpenRechargeListener implements View.OnClickListener {
    public final BalanceActivity activity;

    public OpenRechargeListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, BalanceRechargeActivity.class));
    }
}
