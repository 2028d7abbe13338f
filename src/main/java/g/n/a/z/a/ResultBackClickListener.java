package g.n.a.z.a;

import android.view.View;

import com.braberel.njk.activity.community.SearchResultActivity;

/**
 * The back arrow of the search bar closes the results.
 */
public class ResultBackClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public ResultBackClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
