package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * The SKU row: the buy window, to choose a SKU and count.
 */
public final class GoodsDetailSkuClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailSkuClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showBuyWindow(false);
    }
}
