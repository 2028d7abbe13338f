/*
 * Empties the search box with setText, which triggers any text watcher on the box as typing would;
 * the saved history is left as it is.
 */
package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

/**
 * Clears the typed keyword.
 */
public final class GoodsHistoryClearClickListener implements View.OnClickListener {
    public final GoodsSearchHistoryActivity activity;

    public GoodsHistoryClearClickListener(GoodsSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
