/*
 * Click handler on the goods screen that starts the exchange-record screen with a plain intent
 * carrying no extras. The held activity serves as both the launch context and the caller of
 * startActivity.
 */
package g.n.a.z.c;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.integral.IntegralExchangeRecordActivity;
import com.braberel.njk.activity.integral.IntegralGoodsActivity;

/**
 * 兑换记录 opens the user's exchanges.
 */
public class IntegralGoodsRecordClickListener implements View.OnClickListener {
    public final IntegralGoodsActivity activity;

    public IntegralGoodsRecordClickListener(IntegralGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, IntegralExchangeRecordActivity.class));
    }
}
