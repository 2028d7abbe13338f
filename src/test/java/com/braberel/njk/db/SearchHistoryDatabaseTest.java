/*
 * Builds searchHistory.db by hand with the version 1 schema, one goods search row and user version
 * 1. It then reaches the file through MyApplication.database and checks that the row survives and
 * the file reports version 2. Both queries run on a separate thread through background.
 */
package com.braberel.njk.db;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.braberel.njk.MyApplication;

import g.n.a.c0.SearchHistory;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MyApplication opens searchHistory.db through its migration: a version 1 file keeps its history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDatabaseTest {
    /**
     * Runs work on a new single-thread executor and blocks until its result arrives, so the
     * database is queried off the test's own thread. An exception thrown by work reaches the
     * caller wrapped in the ExecutionException from get.
     */
    static <T> T background(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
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
        // The version is set before closing so that the opener finds an existing version 1 file
        // rather than an empty one.
        old.setVersion(1);
        old.close();

        List<SearchHistory> goods = background(() -> MyApplication.database.goodsSearchDao().getAll());
        assertEquals("农药", goods.get(0).keyword);
        assertEquals(2, background(() -> MyApplication.database.getOpenHelper().getReadableDatabase().getVersion()).intValue());
    }
}
