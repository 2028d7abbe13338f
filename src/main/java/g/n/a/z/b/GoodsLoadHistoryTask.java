package g.n.a.z.b;

import com.braberel.njk.MyApplication;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

/**
 * Reads the saved keywords (newest first) off the main thread; message 10 shows them.
 */
public final class GoodsLoadHistoryTask implements Runnable {
    public final GoodsSearchHistoryActivity activity;

    public GoodsLoadHistoryTask(GoodsSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.histories = MyApplication.database.goodsSearchDao().getAll();
        activity.handler.sendEmptyMessage(10);
    }
}
