/*
 * A tap starts BalanceDetailActivity from the balance screen with a plain intent carrying no
 * extras, so the detail screen gets nothing from this listener.
 */
package shared.app.core.ui.my;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.BalanceActivity;
import com.braberel.njk.activity.my.BalanceDetailActivity;

/**
 * Opens the balance by type (余额详情).
 */
public class OpenBalanceDetailListener implements View.OnClickListener {
    public final BalanceActivity activity;

    public OpenBalanceDetailListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, BalanceDetailActivity.class));
    }
}
