/*
 * Starts the results screen for a tapped keyword tip, taking the tip from the activity's
 * keywordList at the tapped position.
 */
package g.n.a.z.a;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.community.SearchHistoryActivity;
import com.braberel.njk.activity.community.SearchResultActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A keyword tip opens the results for its text.
 */
public class TipItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchHistoryActivity activity;

    public TipItemClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.hideKeyboard();
        // The tip's getSearchContent(), not the typed text, becomes the keyWord extra, so a
        // partial entry opens results for the full suggested title.
        activity.startActivity(new Intent(activity, SearchResultActivity.class)
                .putExtra("keyWord", activity.keywordList.get(position).getSearchContent()));
    }
}
