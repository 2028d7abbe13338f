/*
 * Keeps the results screen's clear button in step with its search box.
 */
package g.n.a.z.b;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;

/**
 * The clear button shows while there is a keyword.
 */
public final class GoodsResultTextWatcher implements TextWatcher {
    public final GoodsSearchResultActivity activity;

    public GoodsResultTextWatcher(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the raw length without trimming, so a box of spaces still shows the button.
        // GoodsHistoryTextWatcher trims instead.
        activity.clearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
