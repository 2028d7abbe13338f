/*
 * Room-backed store for the goods search history: an insert adapter, a shared delete statement and
 * a newest-first query. Each method first asserts it is not inside a suspending transaction, and
 * both writes run inside their own transaction.
 */
package app.common.core.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import g.n.a.c0.SearchHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GoodsSearchDao_Impl implements GoodsSearchDao {
  private final RoomDatabase __db;

  // Binds the entity's keyword field into the searchWord column and searchTime as a long on every
  // insert.
  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GoodsSearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a key conflict the existing row is replaced rather than the insert failing, so a
        // repeated keyword only gets its new time.
        return "INSERT OR REPLACE INTO `goodsSearchHistory` (`searchWord`,`searchTime`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SearchHistory entity) {
        statement.bindString(1, entity.keyword);
        statement.bindLong(2, entity.searchTime);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM goodsSearchHistory";
      }
    };
  }

  @Override
  public void insert(final SearchHistory arg0) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only once setTransactionSuccessful runs; an exception skips that call,
    // and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired here and released in the outer finally, whether or not the delete succeeds, so the
    // statement stays reusable.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SearchHistory> getAll() {
    final String _sql = "SELECT * FROM goodsSearchHistory ORDER BY searchTime DESC";
    // No bind arguments are needed for this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once; an absent column throws instead of giving wrong values.
      final int _cursorIndexOfSearchWord = CursorUtil.getColumnIndexOrThrow(_cursor, "searchWord");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      // When there are no rows the result is an empty list rather than null.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistory _item = new SearchHistory(_cursor.getString(_cursorIndexOfSearchWord), _cursor.getLong(_cursorIndexOfSearchTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released even when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
