/*
 * Reopens the results screen for a saved keyword tapped in the history list.
 */
package g.n.a.z.a;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.community.SearchHistoryActivity;
import com.braberel.njk.activity.community.SearchResultActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A past search opens its results again.
 */
public class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchHistoryActivity activity;

    public SearchItemClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // On this screen resultList holds the history entries that LoadHistoryTask loads, so the
        // position maps straight to a saved keyword; the keyboard is not hidden here.
        activity.startActivity(new Intent(activity, SearchResultActivity.class)
                .putExtra("keyWord", activity.resultList.get(position).keyWord));
    }
}
