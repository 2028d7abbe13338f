/*
 * Adds one to a cart line by asking the cart screen to edit the line at this row's position, with
 * the current count plus one.
 */
package shared.app.core.adapter;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsCarActivity;
import com.braberel.njk.adapter.GoodsCarAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One more of the cart line.
 */
public class CarAddClickListener implements View.OnClickListener {
    public final GoodsCarAdapter adapter;
    public final BaseViewHolder helper;

    public CarAddClickListener(GoodsCarAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context is cast to the cart screen, so the adapter must be built with that
        // activity.
        GoodsCarActivity activity = (GoodsCarActivity) adapter.context;
        int position = helper.getLayoutPosition();
        // The layout position indexes cartSkuList directly, with no header offset subtracted.
        activity.editCart(position, false, activity.cartSkuList.get(position).getCartBuyNum() + 1);
    }
}
