/*
 * Closes the points goods detail screen from the back arrow over the banner.
 * IntegralGoodsDetailBack1ClickListener does the same from the solid top bar.
 */
package g.n.a.z.c;

import android.view.View;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;

/**
 * The back arrow over the banner closes the screen.
 */
public class IntegralGoodsDetailBackClickListener implements View.OnClickListener {
    public final IntegralGoodsDetailActivity activity;

    public IntegralGoodsDetailBackClickListener(IntegralGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
