package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * Add to cart: the buy window, in its add-to-cart form.
 */
public final class GoodsDetailAddCarClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailAddCarClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showBuyWindow(false);
    }
}
