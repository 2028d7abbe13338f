/*
 * Keeps the results screen's × in step with the search input; only afterTextChanged does any work.
 */
package g.n.a.z.a;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.braberel.njk.activity.community.SearchResultActivity;

/**
 * The × of the search bar shows while the input holds text.
 */
public class ResultTextWatcher implements TextWatcher {
    public final SearchResultActivity activity;

    public ResultTextWatcher(SearchResultActivity activity) {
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
        // The text is trimmed before the test, so text of only spaces hides the ×. This watcher
        // starts no search; that waits for 搜索.
        activity.clearButton.setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
