/*
 * Opens goods detail for a tapped search result through
 * GoodsRecommendItemClickListener.openDetail.
 */
package g.n.a.z.b;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;

/**
 * A goods found: its detail.
 */
public final class GoodsResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodsSearchResultActivity activity;

    public GoodsResultItemClickListener(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes activity.resultList, the found goods, not the recommended goodsList.
        GoodsRecommendItemClickListener.openDetail(activity, activity.resultList.get(position).getGoodsId());
    }
}
