/*
 * Opens the results screen for a tapped suggestion, searching by that suggestion's goods name
 * rather than by the typed text.
 */
package g.n.a.z.b;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

/**
 * A suggestion: the results of that goods name.
 */
public final class GoodsHistoryTipItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodsSearchHistoryActivity activity;

    public GoodsHistoryTipItemClickListener(GoodsSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes activity.keyWords, the list GoodsHistoryTextWatcher fills.
        GoodsHistoryItemClickListener.openResult(activity, activity.keyWords.get(position).getGoodsName());
    }
}
