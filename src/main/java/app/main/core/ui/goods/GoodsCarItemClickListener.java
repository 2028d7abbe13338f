/*
 * Opens the goods detail for a tapped recommended item and passes its goodsId as an extra.
 */
package app.main.core.ui.goods;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.goods.GoodsCarActivity;
import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A recommended goods: its detail.
 */
public class GoodsCarItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodsCarActivity activity;

    public GoodsCarItemClickListener(GoodsCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // position is used as an index into recommendList, so the adapter's rows must be in the
        // same order as that list.
        intent.putExtra("goodsId", activity.recommendList.get(position).getGoodsId());
        activity.startActivity(intent);
    }
}
