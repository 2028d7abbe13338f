package g.n.a.z.a;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.community.SearchHistoryActivity;
import com.braberel.njk.activity.community.SearchResultActivity;

import shared.kit.base.ui.view.util.ViewUtils;
import common.support.util.helper.GlideUtils;

/**
 * 搜索: opens the results for the typed keyword; an empty input only asks for one, and a second tap
 * within a second (lastTime) is ignored.
 */
public class HistorySearchClickListener implements View.OnClickListener {
    public final SearchHistoryActivity activity;

    public HistorySearchClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyWord = GlideUtils.getText(activity.searchInput);
        if (TextUtils.isEmpty(keyWord)) {
            ViewUtils.showToast(activity, "请输入搜索内容");
            return;
        }
        long now = System.currentTimeMillis();
        if (now - activity.lastTime < 1000) {
            return;
        }
        activity.lastTime = now;
        activity.hideKeyboard();
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("keyWord", keyWord));
    }
}
