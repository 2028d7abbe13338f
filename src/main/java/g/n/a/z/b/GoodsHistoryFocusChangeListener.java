/*
 * Acts only when the search box loses focus, hiding the keyboard through the activity. Gaining
 * focus does nothing here, so showing the keyboard is left to the system.
 */
package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

/**
 * The keyboard goes when the search box loses the focus.
 */
public final class GoodsHistoryFocusChangeListener implements View.OnFocusChangeListener {
    public final GoodsSearchHistoryActivity activity;

    public GoodsHistoryFocusChangeListener(GoodsSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.hideKeyboard();
        }
    }
}
