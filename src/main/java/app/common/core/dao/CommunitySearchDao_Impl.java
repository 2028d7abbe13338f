/*
 * Room-backed store for the community search history: one reusable insert adapter, one shared
 * delete statement, and a query that maps rows back into keyword objects. Each method first
 * asserts it is not inside a suspending transaction, and both writes run in a transaction of their
 * own.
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

import common.app.core.search.SearchHistoryKeyWord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunitySearchDao_Impl implements CommunitySearchDao {
  private final RoomDatabase __db;

  // Built once and reused; each insert binds the entity's keyWord into the searchWord column and
  // its searchTime as a long.
  private final EntityInsertionAdapter<SearchHistoryKeyWord> __insertionAdapterOfSearchHistoryKeyWord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommunitySearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryKeyWord = new EntityInsertionAdapter<SearchHistoryKeyWord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a key conflict replaces the old row instead of failing the statement,
        // so saving a keyword again overwrites its time.
        return "INSERT OR REPLACE INTO `communitySearchHistory` (`searchWord`,`searchTime`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SearchHistoryKeyWord entity) {
        statement.bindString(1, entity.keyWord);
        statement.bindLong(2, entity.searchTime);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM communitySearchHistory";
      }
    };
  }

  @Override
  public void insert(final SearchHistoryKeyWord arg0) {
    __db.assertNotSuspendingTransaction();
    // The write commits only if setTransactionSuccessful is reached; if the insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryKeyWord.insert(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken here and given back in the outer finally, even when the delete
    // throws, so the next deleteAll can reuse it.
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
  public List<SearchHistoryKeyWord> getAll() {
    final String _sql = "SELECT * FROM communitySearchHistory ORDER BY searchTime DESC";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws rather than
      // reading the wrong one.
      final int _cursorIndexOfSearchWord = CursorUtil.getColumnIndexOrThrow(_cursor, "searchWord");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<SearchHistoryKeyWord> _result = new ArrayList<SearchHistoryKeyWord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryKeyWord _item = new SearchHistoryKeyWord(_cursor.getString(_cursorIndexOfSearchWord), _cursor.getLong(_cursorIndexOfSearchTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
