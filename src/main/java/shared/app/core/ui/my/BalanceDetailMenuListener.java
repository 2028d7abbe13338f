/*
 * Click handler for the balance screen's menu: each tap starts BalanceDetailListActivity from the
 * balance activity with a plain intent that carries no extras.
 */
package shared.app.core.ui.my;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.BalanceActivity;
import com.braberel.njk.activity.my.BalanceDetailListActivity;

/**
 * Opens the balance records (余额明细).
 */
public class BalanceDetailMenuListener implements View.OnClickListener {
    public final BalanceActivity activity;

    public BalanceDetailMenuListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, BalanceDetailListActivity.class));
    }
}
