/*
 * Opens the goods screen from the sign-in screen and passes the usable points under the "integral"
 * extra.
 */
package g.n.a.z.c;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.integral.IntegralGoodsActivity;
import com.braberel.njk.activity.integral.IntegralSignActivity;

/**
 * 全部商品 opens the points mall with the user's usable points.
 */
public class IntegralSignAllGoodsClickListener implements View.OnClickListener {
    public final IntegralSignActivity activity;

    public IntegralSignAllGoodsClickListener(IntegralSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // signBean stays null until the sign-in info arrives, so a tap before then sends 0 instead
        // of failing.
        activity.startActivity(new Intent(activity, IntegralGoodsActivity.class)
                .putExtra("integral", activity.signBean == null ? 0 : activity.signBean.getIntegralUsable()));
    }
}
