/*
 * Empties the results screen's search input when the × is tapped; ResultTextWatcher then sees the
 * empty text and hides the ×, while the listed results stay.
 */
package g.n.a.z.a;

import android.view.View;

import com.braberel.njk.activity.community.SearchResultActivity;

/**
 * The × in the search bar empties the input.
 */
public class ResultClearClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public ResultClearClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
