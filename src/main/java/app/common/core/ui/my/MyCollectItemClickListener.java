/*
 * Item-tap handler for the 我的收藏 list. It looks up the tapped row by adapter position in the
 * activity's items list and starts the question detail screen.
 */
package app.common.core.ui.my;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.braberel.njk.activity.my.MyCollectListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Opens the tapped question's detail page, by its "askId".
 */
public class MyCollectItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MyCollectListActivity activity;

    public MyCollectItemClickListener(MyCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes activity.items directly, so items must stay in step with the rows the
        // adapter shows.
        activity.startActivity(new Intent(activity, QuestionDetailActivity.class)
                .putExtra("askId", activity.items.get(position).getAskId()));
    }
}
