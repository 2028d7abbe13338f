package g.n.a.z.c;

import android.view.View;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;

/**
 * The back arrow of the solid top bar closes the screen.
 */
public class IntegralGoodsDetailBack1ClickListener implements View.OnClickListener {
    public final IntegralGoodsDetailActivity activity;

    public IntegralGoodsDetailBack1ClickListener(IntegralGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
