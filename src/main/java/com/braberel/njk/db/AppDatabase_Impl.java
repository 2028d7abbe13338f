/*
 * Concrete AppDatabase. createOpenHelper pairs a RoomOpenHelper delegate with a
 * FrameworkSQLiteOpenHelper; the delegate creates, drops and checks the two tables and records the
 * schema hash, and Room calls its hooks when the file is created, opened or migrated. onOpen
 * stores the connection and attaches the invalidation tracker, which watches both tables. The DAO
 * getters build one instance each on first use, and clearAllTables empties both tables in one
 * transaction.
 */
package com.braberel.njk.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.common.core.dao.CommunitySearchDao_Impl;
import app.common.core.dao.GoodsSearchDao;
import app.common.core.dao.GoodsSearchDao_Impl;
import app.common.core.dao.CommunitySearchDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation for schema version 2: two search-history tables, each keyed by searchWord.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so that a DAO assigned inside the synchronized block is visible to threads that take
  // the unlocked fast path in the getter.
  public volatile GoodsSearchDao _goodsSearchDao;

  public volatile CommunitySearchDao _communitySearchDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 and the two hash strings passed after it are what RoomOpenHelper
    // compares against the stored file; the first hash must equal the value that createAllTables
    // writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes rerunning harmless. The PRIMARY KEY already keeps searchWord unique,
        // but the named unique index must still exist because onValidateSchema expects it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goodsSearchHistory` (`searchWord` TEXT NOT NULL, `searchTime` INTEGER NOT NULL, PRIMARY KEY(`searchWord`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_goodsSearchHistory_searchWord` ON `goodsSearchHistory` (`searchWord`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `communitySearchHistory` (`searchWord` TEXT NOT NULL, `searchTime` INTEGER NOT NULL, PRIMARY KEY(`searchWord`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_communitySearchHistory_searchWord` ON `communitySearchHistory` (`searchWord`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, however often creation
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c8f1e9c66b240ff26091c032e9b2d13')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; registered callbacks are then told that a
        // destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `goodsSearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `communitySearchHistory`");
        // mCallbacks is read into a local before the loop. A null value means no callbacks were
        // registered, and nothing is called.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Only notifies callbacks, because createAllTables has already built the tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, so both
        // see an open, ready connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations run; neither table here is
        // FTS-backed, and onPostMigrate restores nothing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: searchWord is TEXT, not null, at primary-key position 1; searchTime is
        // INTEGER, not null, with position 0, meaning it is outside the key. Any difference read
        // back by TableInfo.read, such as an extra column or a missing index, fails validation and
        // Room refuses the file.
        final HashMap<String, TableInfo.Column> _columnsGoodsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsGoodsSearchHistory.put("searchWord", new TableInfo.Column("searchWord", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsSearchHistory.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodsSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodsSearchHistory = new HashSet<TableInfo.Index>(1);
        _indicesGoodsSearchHistory.add(new TableInfo.Index("index_goodsSearchHistory_searchWord", true, Arrays.asList("searchWord")));
        final TableInfo _infoGoodsSearchHistory = new TableInfo("goodsSearchHistory", _columnsGoodsSearchHistory, _foreignKeysGoodsSearchHistory, _indicesGoodsSearchHistory);
        final TableInfo _existingGoodsSearchHistory = TableInfo.read(_db, "goodsSearchHistory");
        // Returns on the first mismatch, so communitySearchHistory is not checked when
        // goodsSearchHistory already fails.
        if (! _infoGoodsSearchHistory.equals(_existingGoodsSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "goodsSearchHistory(com.braberel.njk.db.GoodsSearchHistory).\n"
                  + " Expected:\n" + _infoGoodsSearchHistory + "\n"
                  + " Found:\n" + _existingGoodsSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsCommunitySearchHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsCommunitySearchHistory.put("searchWord", new TableInfo.Column("searchWord", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunitySearchHistory.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunitySearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunitySearchHistory = new HashSet<TableInfo.Index>(1);
        _indicesCommunitySearchHistory.add(new TableInfo.Index("index_communitySearchHistory_searchWord", true, Arrays.asList("searchWord")));
        final TableInfo _infoCommunitySearchHistory = new TableInfo("communitySearchHistory", _columnsCommunitySearchHistory, _foreignKeysCommunitySearchHistory, _indicesCommunitySearchHistory);
        final TableInfo _existingCommunitySearchHistory = TableInfo.read(_db, "communitySearchHistory");
        if (! _infoCommunitySearchHistory.equals(_existingCommunitySearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "communitySearchHistory(com.braberel.njk.db.CommunitySearchHistory).\n"
                  + " Expected:\n" + _infoCommunitySearchHistory + "\n"
                  + " Found:\n" + _existingCommunitySearchHistory);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2c8f1e9c66b240ff26091c032e9b2d13", "decf555a554dcfcfa697b2a9f9b43f81");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context throws here, before any database file is touched.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final FrameworkSQLiteOpenHelperFactory _factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
    return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback, false);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. The tracker
    // observes only the two named tables, so observers are notified on writes to either.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "goodsSearchHistory","communitySearchHistory");
  }

  @Override
  public void clearAllTables() {
    // Blocking deletes and VACUUM must not run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables end up empty or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `goodsSearchHistory`");
      _db.execSQL("DELETE FROM `communitySearchHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even if a delete failed. The FULL checkpoint writes the WAL back into the
      // main file. VACUUM runs only outside any enclosing transaction, because SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs type converters, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GoodsSearchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CommunitySearchDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CommunitySearchDao communitySearchDao() {
    // Double-checked locking: the fast path skips the lock, and the recheck inside it ensures that
    // two racing threads still create only one CommunitySearchDao_Impl.
    if (_communitySearchDao != null) {
      return _communitySearchDao;
    } else {
      synchronized(this) {
        if(_communitySearchDao == null) {
          _communitySearchDao = new CommunitySearchDao_Impl(this);
        }
        return _communitySearchDao;
      }
    }
  }

  @Override
  public GoodsSearchDao goodsSearchDao() {
    // Same double-checked pattern as communitySearchDao, locking on the same object.
    if (_goodsSearchDao != null) {
      return _goodsSearchDao;
    } else {
      synchronized(this) {
        if(_goodsSearchDao == null) {
          _goodsSearchDao = new GoodsSearchDao_Impl(this);
        }
        return _goodsSearchDao;
      }
    }
  }
}
