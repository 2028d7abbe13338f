package g.n.a.z.a;

import android.view.View;

import com.braberel.njk.MyApplication;
import com.braberel.njk.activity.community.SearchHistoryActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The bin over the history clears the saved searches (off the main thread), then empties the list
 * on screen and shows the no-data panel (message 10).
 */
public class DeleteClickListener implements View.OnClickListener {
    public final SearchHistoryActivity activity;

    public DeleteClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            MyApplication.database.communitySearchDao().deleteAll();
            activity.handler.post(() -> {
                activity.resultList.clear();
                activity.handler.sendEmptyMessage(10);
            });
        });
        executor.shutdown();
    }
}
