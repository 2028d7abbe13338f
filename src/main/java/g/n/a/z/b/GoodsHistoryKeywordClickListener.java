/*
 * Opens the results screen for one saved history keyword, picked by an index fixed when the
 * listener is made.
 */
package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

/**
 * A saved keyword: its results.
 */
public final class GoodsHistoryKeywordClickListener implements View.OnClickListener {
    public final GoodsSearchHistoryActivity activity;
    /**
     * Read into activity.histories only at click time, so it must still be a valid position in
     * whatever list histories holds then.
     */
    public final int index;

    public GoodsHistoryKeywordClickListener(GoodsSearchHistoryActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        GoodsHistoryItemClickListener.openResult(activity, activity.histories.get(index).keyword);
    }
}
