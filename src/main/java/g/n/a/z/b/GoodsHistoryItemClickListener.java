/*
 * Opens the screens reached from the goods search history screen. A tapped goods row starts
 * GoodsDetailActivity with that row's goodsId. openResult starts GoodsSearchResultActivity with a
 * keyword, and the other history listeners here call it too.
 */
package g.n.a.z.b;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.activity.goods.GoodsSearchResultActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

/**
 * A goods of the list: its detail.
 */
public final class GoodsHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodsSearchHistoryActivity activity;

    public GoodsHistoryItemClickListener(GoodsSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // position indexes activity.goodsList directly, so the adapter's rows must match that list
        // one to one. The extra key "goodsId" is the same one
        // GoodsRecommendItemClickListener.openDetail uses.
        intent.putExtra("goodsId", activity.goodsList.get(position).getGoodsId());
        activity.startActivity(intent);
    }

    /**
     * The results screen for keyWords.
     */
    public static void openResult(GoodsSearchHistoryActivity activity, String keyWords) {
        Intent intent = new Intent(activity, GoodsSearchResultActivity.class);
        intent.putExtra("keyWords", keyWords);
        activity.startActivity(intent);
    }
}
