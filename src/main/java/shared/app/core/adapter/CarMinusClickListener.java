/*
 * Lowers a cart line's count through the cart screen's editCart. For a line at a count of one or
 * less, it first asks in a dialog and then sets the count to 0.
 */
package shared.app.core.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.braberel.njk.activity.goods.GoodsCarActivity;
import com.braberel.njk.adapter.GoodsCarAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One less of the cart line; taking the last one off asks first and then takes the line out.
 */
public class CarMinusClickListener implements View.OnClickListener {
    public final GoodsCarAdapter adapter;
    public final BaseViewHolder helper;

    public CarMinusClickListener(GoodsCarAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        GoodsCarActivity activity = (GoodsCarActivity) adapter.context;
        int position = helper.getLayoutPosition();
        int count = activity.cartSkuList.get(position).getCartBuyNum();
        // A count of 2 goes straight to 1. A count of 1, or any lower value, opens the
        // confirmation instead.
        if (count > 1) {
            activity.editCart(position, false, count - 1);
            return;
        }
        // The dialog is kept on the activity. Confirming sends count 0 for the position captured
        // when the button was tapped.
        activity.dialog = new AlertDialog.Builder(activity).setMessage("确定把这件商品移出购物车吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> activity.editCart(position, false, 0)).show();
    }
}
