package g.n.a.z.b;

import android.text.TextUtils;

import com.braberel.njk.MyApplication;

import g.n.a.c0.SearchHistory;

/**
 * Saves a searched keyword to the history (a keyword saved before moves to the front); an empty
 * one is not saved.
 */
public final class GoodsSaveKeywordTask implements Runnable {
    public final String keyWords;

    public GoodsSaveKeywordTask(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(keyWords)) {
            MyApplication.database.goodsSearchDao().insert(new SearchHistory(keyWords, System.currentTimeMillis()));
        }
    }
}
