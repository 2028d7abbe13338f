package g.n.a.z.a;

import android.view.View;

import com.braberel.njk.activity.community.SearchResultActivity;

/**
 * 搜索 on the results screen searches again, from the first page, for the text now in the bar.
 */
public class ResultSearchClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public ResultSearchClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.getLoadHelper().showLoading();
        activity.loadData();
    }
}
