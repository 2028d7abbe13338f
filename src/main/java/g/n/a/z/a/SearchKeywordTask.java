package g.n.a.z.a;

import android.text.TextUtils;

import com.braberel.njk.MyApplication;

import common.app.core.search.SearchHistoryKeyWord;

/**
 * Saves a searched keyword in the community search history (an empty one is not saved).
 */
public class SearchKeywordTask implements Runnable {
    public final String keyWord;

    public SearchKeywordTask(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(keyWord)) {
            MyApplication.database.communitySearchDao().insert(new SearchHistoryKeyWord(keyWord, System.currentTimeMillis()));
        }
    }
}
