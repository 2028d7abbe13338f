/*
 * Empties the results screen's search box. The text change then reaches GoodsResultTextWatcher,
 * which hides the clear button.
 */
package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;

/**
 * Clears the keyword.
 */
public final class GoodsResultClearClickListener implements View.OnClickListener {
    public final GoodsSearchResultActivity activity;

    public GoodsResultClearClickListener(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
