/*
 * Click handler for the plus button of a SKU row in the buy adapter. It finds the row's SKU by the
 * holder's current layout position, raises its count by one unless the count has reached the
 * stock, and reports the position to the adapter's listener.
 */
package shared.app.core.adapter;

import android.view.View;

import com.braberel.njk.adapter.GoodsBuyAdapter;
import com.braberel.njk.bean.GoodsSkuBean;
import com.chad.library.adapter.base.BaseViewHolder;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * One more of the row's SKU in the buy window, up to its stock.
 */
public class SkuAddClickListener implements View.OnClickListener {
    public final GoodsBuyAdapter adapter;
    public final BaseViewHolder helper;

    public SkuAddClickListener(GoodsBuyAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        int position = helper.getLayoutPosition();
        GoodsSkuBean sku = adapter.skuList.get(position);
        // A null stock skips the check; with stock 5 and count 5 the toast shows and the count
        // stays at 5.
        if (sku.getSkuStockNum() != null && sku.getCurrectNum() >= sku.getSkuStockNum()) {
            ViewUtils.showToast(adapter.context, "库存不足");
            return;
        }
        sku.setCurrectNum(sku.getCurrectNum() + 1);
        adapter.listener.onClick(position);
    }
}
