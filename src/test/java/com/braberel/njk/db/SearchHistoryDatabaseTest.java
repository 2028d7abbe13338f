package com.braberel.njk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.braberel.njk.MyApplication;

import common.app.core.search.SearchHistoryKeyWord;
import g.n.a.c0.SearchHistory;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search screens keep their history in MyApplication's searchHistory.db, off the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDatabaseTest {
    static <T> T background(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void searchesAreKeptNewestFirstOnceEachAndCleared() throws Exception {
        List<SearchHistory> goods = background(() -> {
            MyApplication.database.goodsSearchDao().insert(new SearchHistory("化肥", 1));
            MyApplication.database.goodsSearchDao().insert(new SearchHistory("种子", 2));
            MyApplication.database.goodsSearchDao().insert(new SearchHistory("化肥", 3));
            return MyApplication.database.goodsSearchDao().getAll();
        });
        assertEquals(2, goods.size());
        assertEquals("化肥", goods.get(0).keyword);
        assertEquals("种子", goods.get(1).keyword);

        List<SearchHistoryKeyWord> community = background(() -> {
            MyApplication.database.communitySearchDao().insert(new SearchHistoryKeyWord("蚜虫", 5));
            return MyApplication.database.communitySearchDao().getAll();
        });
        assertEquals("蚜虫", community.get(0).keyWord);

        assertTrue(background(() -> {
            MyApplication.database.goodsSearchDao().deleteAll();
            return MyApplication.database.goodsSearchDao().getAll();
        }).isEmpty());
        assertEquals(1, background(() -> MyApplication.database.communitySearchDao().getAll()).size());
    }

    @Test
    public void aVersionOneFileIsUpgradedWithItsHistory() throws Exception {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                MyApplication.instance.getDatabasePath("searchHistory.db"), null);
        old.execSQL("CREATE TABLE `goodsSearchHistory` (`searchWord` TEXT NOT NULL, `searchTime` INTEGER NOT NULL, PRIMARY KEY(`searchWord`))");
        old.execSQL("CREATE UNIQUE INDEX `index_goodsSearchHistory_searchWord` ON `goodsSearchHistory` (`searchWord`)");
        old.execSQL("CREATE TABLE `communitySearchHistory` (`searchWord` TEXT NOT NULL, `searchTime` INTEGER NOT NULL, PRIMARY KEY(`searchWord`))");
        old.execSQL("CREATE UNIQUE INDEX `index_communitySearchHistory_searchWord` ON `communitySearchHistory` (`searchWord`)");
        old.execSQL("INSERT INTO goodsSearchHistory VALUES (?, ?)", new Object[]{"农药", 7});
        old.setVersion(1);
        old.close();

        List<SearchHistory> goods = background(() -> MyApplication.database.goodsSearchDao().getAll());
        assertEquals("农药", goods.get(0).keyword);
        assertEquals(2, background(() -> MyApplication.database.getOpenHelper().getReadableDatabase().getVersion()).intValue());
    }
}
