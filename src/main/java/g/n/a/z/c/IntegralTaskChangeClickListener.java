/*
 * Opens the goods screen from the task screen with the usable points under the "integral" extra.
 * The sign-in screen's all-goods button sends the same extra.
 */
package g.n.a.z.c;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.integral.IntegralGoodsActivity;
import com.braberel.njk.activity.integral.IntegralTaskActivity;

/**
 * 积分兑换 opens the points mall with the user's usable points.
 */
public class IntegralTaskChangeClickListener implements View.OnClickListener {
    public final IntegralTaskActivity activity;

    public IntegralTaskChangeClickListener(IntegralTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // userInfo stays null until it has loaded, and a tap before then sends 0 points.
        activity.startActivity(new Intent(activity, IntegralGoodsActivity.class)
                .putExtra("integral", activity.userInfo == null ? 0 : activity.userInfo.getIntegralUsable()));
    }
}
