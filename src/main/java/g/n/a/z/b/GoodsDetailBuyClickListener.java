package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * Buy now: the buy window, in its buy form.
 */
public final class GoodsDetailBuyClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailBuyClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showBuyWindow(true);
    }
}
