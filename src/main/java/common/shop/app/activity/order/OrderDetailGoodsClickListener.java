/*
 * Starts GoodsDetailActivity for a tapped recommended goods item. Its goodsId is taken from the
 * activity's goodsList at the tapped position.
 */
package common.shop.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.activity.order.OrderDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Opens the recommended goods tapped.
 */
public class OrderDetailGoodsClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailGoodsClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // goodsList is refilled in place by OrderDetailRecommendCallback, so positions match only
        // while the tapped adapter shows that list.
        activity.startActivity(new Intent(activity, GoodsDetailActivity.class)
                .putExtra("goodsId", activity.goodsList.get(position).getGoodsId()));
    }
}
