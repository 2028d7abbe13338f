/*
 * Click handler for the points entry on the goods screen. A tap starts the records screen from the
 * goods screen the handler was built with, and passes no extras.
 */
package g.n.a.z.c;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.integral.IntegralGoodsActivity;
import com.braberel.njk.activity.integral.IntegralRecordActivity;

/**
 * 我的积分 opens the points records.
 */
public class IntegralGoodsIntegralClickListener implements View.OnClickListener {
    public final IntegralGoodsActivity activity;

    public IntegralGoodsIntegralClickListener(IntegralGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, IntegralRecordActivity.class));
    }
}
