/*
 * Checks that at least one cart line has selectFlag 1, then opens the order confirmation with only
 * isShopCar set to true. If nothing is selected, a toast asks the user to pick goods and nothing
 * opens.
 */
package app.main.core.ui.goods;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.goods.GoodsCarActivity;
import com.braberel.njk.activity.order.ConfirmOrderActivity;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Settles the selected cart lines: the order confirmation, which reads them from the cart.
 */
public class GoodsCarConfirmClickListener implements View.OnClickListener {
    public final GoodsCarActivity activity;

    public GoodsCarConfirmClickListener(GoodsCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean selected = false;
        // A null cartSkuList ends the loop at once, so selected stays false and the toast shows.
        // Each line with flag 1 sets selected, and other values never clear it.
        for (int i = 0; activity.cartSkuList != null && i < activity.cartSkuList.size(); i++) {
            selected |= activity.cartSkuList.get(i).getSelectFlag() == 1;
        }
        if (!selected) {
            ViewUtils.showToast(activity, "请选择要结算的商品");
            return;
        }
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("isShopCar", true);
        activity.startActivity(intent);
    }
}
