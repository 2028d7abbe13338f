/*
 * Click handler for the minus button of a SKU row: finds the SKU by the holder's current layout
 * position, lowers its count by one and reports the position to the adapter's listener.
 */
package shared.app.core.adapter;

import android.view.View;

import com.braberel.njk.adapter.GoodsBuyAdapter;
import com.braberel.njk.bean.GoodsSkuBean;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One less of the row's SKU in the buy window; the count stops at 0.
 */
public class SkuMinusClickListener implements View.OnClickListener {
    public final GoodsBuyAdapter adapter;
    public final BaseViewHolder helper;

    public SkuMinusClickListener(GoodsBuyAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        int position = helper.getLayoutPosition();
        GoodsSkuBean sku = adapter.skuList.get(position);
        // At 0 nothing changes and the listener is not called, so this button cannot take the
        // count below 0.
        if (sku.getCurrectNum() > 0) {
            sku.setCurrectNum(sku.getCurrectNum() - 1);
            adapter.listener.onClick(position);
        }
    }
}
