package g.n.a.z.a;

import com.braberel.njk.MyApplication;
import com.braberel.njk.activity.community.SearchHistoryActivity;

import java.util.List;

import common.app.core.search.SearchHistoryKeyWord;

/**
 * Reads the saved searches (newest first) off the main thread and puts them on screen (message 10).
 */
public class LoadHistoryTask implements Runnable {
    public final SearchHistoryActivity activity;

    public LoadHistoryTask(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<SearchHistoryKeyWord> all = MyApplication.database.communitySearchDao().getAll();
        activity.handler.post(() -> {
            activity.resultList.clear();
            activity.resultList.addAll(all);
            activity.handler.sendEmptyMessage(10);
        });
    }
}
