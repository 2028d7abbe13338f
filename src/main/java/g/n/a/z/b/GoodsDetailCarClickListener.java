/*
 * Opens GoodsCarActivity on a tap, with no extras and no check on whether the goods has loaded, so
 * the cart screen can be reached before the goods reply arrives.
 */
package g.n.a.z.b;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.goods.GoodsCarActivity;
import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * The cart button: the cart screen.
 */
public final class GoodsDetailCarClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailCarClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, GoodsCarActivity.class));
    }
}
