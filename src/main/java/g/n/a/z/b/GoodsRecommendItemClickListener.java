/*
 * Opens goods detail from the results screen. A tapped recommended row passes its goodsId to
 * openDetail, which GoodsResultItemClickListener also uses for found goods.
 */
package g.n.a.z.b;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;

/**
 * A recommended goods: its detail.
 */
public final class GoodsRecommendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodsSearchResultActivity activity;

    public GoodsRecommendItemClickListener(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes activity.goodsList, the recommended list, not resultList.
        openDetail(activity, activity.goodsList.get(position).getGoodsId());
    }

    /**
     * Starts GoodsDetailActivity with the id under the extra key "goodsId".
     */
    public static void openDetail(GoodsSearchResultActivity activity, String goodsId) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        activity.startActivity(intent);
    }
}
