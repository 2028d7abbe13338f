/*
 * Item-tap handler for the 我看过的 list. Each row wraps its question, so the id is read from the
 * nested getAppAskVO before the detail screen starts.
 */
package app.common.core.ui.my;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.braberel.njk.activity.my.MyLookListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Opens the tapped question's detail page, by its "askId".
 */
public class MyLookItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MyLookListActivity activity;

    public MyLookItemClickListener(MyLookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes activity.items directly, so items must stay in step with the rows the
        // adapter shows.
        activity.startActivity(new Intent(activity, QuestionDetailActivity.class)
                .putExtra("askId", activity.items.get(position).getAppAskVO().getAskId()));
    }
}
