package g.n.a.z.a;

import android.view.View;

import com.braberel.njk.activity.community.SearchHistoryActivity;

/**
 * The × in the search bar empties the input; its text watcher then drops the keyword tips.
 */
public class ClearKeyClickListener implements View.OnClickListener {
    public final SearchHistoryActivity activity;

    public ClearKeyClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
