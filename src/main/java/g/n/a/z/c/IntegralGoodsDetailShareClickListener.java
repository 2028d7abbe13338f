/*
 * Shares the points goods from the button over the banner by calling the activity's share, the
 * same call the solid top bar's button makes.
 */
package g.n.a.z.c;

import android.view.View;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;

/**
 * The share button over the banner shares the goods.
 */
public class IntegralGoodsDetailShareClickListener implements View.OnClickListener {
    public final IntegralGoodsDetailActivity activity;

    public IntegralGoodsDetailShareClickListener(IntegralGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
