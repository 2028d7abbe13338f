/*
 * Handles a tap in the recommended goods list on the pay success screen by opening that goods'
 * detail page. Only the goodsId is passed on.
 */
package common.shop.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.activity.order.PaySuccessActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Opens the recommended goods tapped.
 */
public class PaySuccessGoodsClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PaySuccessActivity activity;

    public PaySuccessGoodsClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * The position indexes activity.goodsList directly, so that list must hold the rows in the
     * order the adapter shows them.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.startActivity(new Intent(activity, GoodsDetailActivity.class)
                .putExtra("goodsId", activity.goodsList.get(position).getGoodsId()));
    }
}
