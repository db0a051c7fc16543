/*
 * Builds the Room open helper for the check-in database. At schema version 1 it creates the
 * check_in_item and check_in_log tables and a master table holding the schema identity hash, and
 * on every open it compares the live table layout against the expected one. The open path runs
 * through createOpenHelper, whose RoomOpenHelper drives the delegate's create, open, migrate and
 * validate hooks. The one DAO instance is created on first use and then shared, and clearAllTables
 * empties both tables in a single transaction.
 */
package com.jalnezo.widget.check.in.data.db;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CheckInDatabase_Impl extends CheckInDatabase {
  // Volatile so that a DAO written under the lock in dao() is seen by threads that read it without
  // the lock.
  public volatile CheckInDao _checkInDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version, and the two strings after the delegate
    // are the identity hashes RoomOpenHelper checks against the stored one; the first must match
    // the hash written in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // uid has no AUTOINCREMENT, so inserted rows must carry their own uid; title and log are
        // the only columns that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `check_in_item` (`uid` INTEGER NOT NULL, `title` TEXT, `status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `finish_time` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `check_in_log` (`uid` INTEGER NOT NULL, `guid` INTEGER NOT NULL, `year` INTEGER NOT NULL, `log` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row, id 42, so recreating the tables overwrites the
        // stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d0c3a1f2b7e4c9a8e6f1d2c3b4a5968')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `check_in_item`");
        _db.execSQL("DROP TABLE IF EXISTS `check_in_log`");
        // Callbacks learn of the drop only after both tables are gone, so they see the emptied
        // database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Stored before the callbacks run, so a callback that queries through this database finds
        // it already set.
        mDatabase = _db;
        // The tracker must be set up on the open database before any observer of check_in_item or
        // check_in_log can be notified.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Runs before any migration step; with no FTS tables in this schema there are no triggers
        // to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        // Each column is described as name, type, NOT NULL flag, position in the primary key (0
        // when not part of it) and default; uid gets position 1 because it is the only key column.
        final HashMap<String, TableInfo.Column> _columnsCheckInItem = new HashMap<String, TableInfo.Column>(6);
        _columnsCheckInItem.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInItem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInItem.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInItem.put("finish_time", new TableInfo.Column("finish_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInItem.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInItem = new TableInfo("check_in_item", _columnsCheckInItem, _foreignKeysCheckInItem, _indicesCheckInItem);
        // Reads the table's real columns, keys and indices from the open database, so a table
        // altered outside Room fails the equals check below.
        final TableInfo _existingCheckInItem = TableInfo.read(_db, "check_in_item");
        // A mismatch returns a failed result with both layouts in the message instead of throwing,
        // and check_in_log is then never examined.
        if (!_infoCheckInItem.equals(_existingCheckInItem)) {
          return new RoomOpenHelper.ValidationResult(false, "check_in_item(com.jalnezo.widget.check.in.data.db.entities.CheckInItem).\n"
                  + " Expected:\n" + _infoCheckInItem + "\n"
                  + " Found:\n" + _existingCheckInItem);
        }
        final HashMap<String, TableInfo.Column> _columnsCheckInLog = new HashMap<String, TableInfo.Column>(4);
        _columnsCheckInLog.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInLog.put("guid", new TableInfo.Column("guid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInLog.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInLog.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInLog = new TableInfo("check_in_log", _columnsCheckInLog, _foreignKeysCheckInLog, _indicesCheckInLog);
        final TableInfo _existingCheckInLog = TableInfo.read(_db, "check_in_log");
        if (!_infoCheckInLog.equals(_existingCheckInLog)) {
          return new RoomOpenHelper.ValidationResult(false, "check_in_log(com.jalnezo.widget.check.in.data.db.entities.CheckInLog).\n"
                  + " Expected:\n" + _infoCheckInLog + "\n"
                  + " Found:\n" + _existingCheckInLog);
        }
        // Reached only when both tables match, and a null message goes with success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d0c3a1f2b7e4c9a8e6f1d2c3b4a5968", "a3e1c07b9d2f48e6b5c4d3e2f1a09b8c");
    // The file name and the open callback come from the Room configuration; the factory in that
    // configuration chooses the SQLite helper implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; only the two
    // named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "check_in_item","check_in_log");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CheckInDao needs no type converters, since every column maps to a plain long, int or String.
    _typeConvertersMap.put(CheckInDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist at version 1, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public CheckInDao dao() {
    // Fast path with no locking once the DAO exists.
    if (_checkInDao != null) {
      return _checkInDao;
    } else {
      // The null check is repeated inside the lock because two threads can both see null outside
      // it; only the first one constructs the DAO.
      synchronized(this) {
        if(_checkInDao == null) {
          _checkInDao = new CheckInDao_Impl(this);
        }
        return _checkInDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      _db.beginTransaction();
      _db.execSQL("DELETE FROM `check_in_item`");
      _db.execSQL("DELETE FROM `check_in_log`");
      _db.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws, and because setTransactionSuccessful was then never reached,
      // the transaction rolls back.
      _db.endTransaction();
    }
  }
}
