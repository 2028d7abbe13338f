/*
 * Handles a tap on a goods row within one points class. It opens the detail screen for that goods.
 */
package shared.njk.app.listener;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;
import com.braberel.njk.adapter.IntegralGoodsClassAdapter;
import com.braberel.njk.bean.IntegralGoodsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A goods of a points class opens its detail.
 */
public class ClassItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final IntegralGoodsClassAdapter adapter;
    public final IntegralGoodsListBean goodsClass;

    public ClassItemClickListener(IntegralGoodsClassAdapter adapter, IntegralGoodsListBean goodsClass) {
        this.adapter = adapter;
        this.goodsClass = goodsClass;
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The position indexes this class's goods list, so the adapter's rows must be that list in
        // the same order. The id is sent as a string under integral_goods_id. The screen starts
        // from the adapter's own context, not the quick adapter passed in.
        adapter.context.startActivity(new Intent(adapter.context, IntegralGoodsDetailActivity.class)
                .putExtra("integral_goods_id", String.valueOf(goodsClass.getIntegralGoodsVOList().get(position).getIntegralGoodsId())));
    }
}
