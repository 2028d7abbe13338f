/*
 * Lets the user type a count for a cart line through the shared count dialog. The dialog is given
 * the line's current count, and the chosen count is sent to editCart.
 */
package shared.app.core.adapter;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsCarActivity;
import com.braberel.njk.adapter.GoodsCarAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The cart line's count typed in; 0 takes the line out.
 */
public class CarNumClickListener implements View.OnClickListener {
    public final GoodsCarAdapter adapter;
    public final BaseViewHolder helper;

    public CarNumClickListener(GoodsCarAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        GoodsCarActivity activity = (GoodsCarActivity) adapter.context;
        int position = helper.getLayoutPosition();
        // The dialog is kept on the activity. Its callback uses the position captured when the
        // button was tapped and passes whatever count the dialog returns.
        activity.dialog = SkuNumClickListener.askCount(activity, activity.cartSkuList.get(position).getCartBuyNum(),
                count -> activity.editCart(position, false, count));
    }
}
