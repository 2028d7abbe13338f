/*
 * On each tap, a new single-thread executor deletes every saved keyword through goodsSearchDao,
 * then runs GoodsLoadHistoryTask on that same thread. This order means the reload reads the table
 * only after the delete has finished.
 */
package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.MyApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

/**
 * Deletes the saved keywords, then shows the (now empty) history.
 */
public final class GoodsHistoryDeleteClickListener implements View.OnClickListener {
    public final GoodsSearchHistoryActivity activity;

    public GoodsHistoryDeleteClickListener(GoodsSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            MyApplication.database.goodsSearchDao().deleteAll();
            new GoodsLoadHistoryTask(activity).run();
        });
        // shutdown lets the queued job finish and then stops the thread.
        executor.shutdown();
    }
}
