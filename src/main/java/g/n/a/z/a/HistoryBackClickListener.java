package g.n.a.z.a;

import android.view.View;

import com.braberel.njk.activity.community.SearchHistoryActivity;

/**
 * The back arrow of the search bar closes the search screen.
 */
public class HistoryBackClickListener implements View.OnClickListener {
    public final SearchHistoryActivity activity;

    public HistoryBackClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
