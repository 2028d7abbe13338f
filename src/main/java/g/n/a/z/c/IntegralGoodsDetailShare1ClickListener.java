package g.n.a.z.c;

import android.view.View;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;

/**
 * The share button of the solid top bar shares the goods.
 */
public class IntegralGoodsDetailShare1ClickListener implements View.OnClickListener {
    public final IntegralGoodsDetailActivity activity;

    public IntegralGoodsDetailShare1ClickListener(IntegralGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
