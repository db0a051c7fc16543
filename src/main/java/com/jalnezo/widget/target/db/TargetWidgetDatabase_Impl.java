/*
 * Implements TargetWidgetDatabase for Room. createOpenHelper supplies the SQL that creates, drops
 * and checks the target_item and target_item_log tables at schema version 1, and the open
 * callbacks hand the live database to Room's invalidation tracker. The two DAO getters build each
 * implementation lazily and then reuse it, and clearAllTables empties both tables inside one
 * transaction. Room reaches this class through the builder in TargetWidgetDatabase.getInstance.
 */
package com.jalnezo.widget.target.db;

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
import unnamed.TargetItemDao;
import unnamed.TargetItemDao_Impl;
import unnamed.TargetItemLogDao;
import unnamed.TargetItemLogDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TargetWidgetDatabase_Impl extends TargetWidgetDatabase {
  // volatile so that the unsynchronized first read in getTargetItemDao sees an instance fully
  // built under the lock.
  public volatile TargetItemDao _targetItemDao;

  public volatile TargetItemLogDao _targetItemLogDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version; a stored version that differs makes Room
    // look for a migration. The identity string passed after the delegate is the same one
    // createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Column names and NOT NULL flags here must match the expected TableInfo in
        // onValidateSchema, or opening the database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `target_item` (`id` TEXT NOT NULL, `widget_serial_id` TEXT, `title` TEXT, `encourage` TEXT, `unit` TEXT, `target_num` INTEGER NOT NULL, `current_num` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The unique index on id sits alongside the primary key on the same column, and it is also
        // listed in the expected indices.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_target_item_id` ON `target_item` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `target_item_log` (`id` TEXT NOT NULL, `widget_serial_id` TEXT, `target_id` TEXT, `remark` TEXT, `add_num` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_target_item_log_id` ON `target_item_log` (`id`)");
        // room_master_table keeps one row, id 42, holding the identity string that RoomOpenHelper
        // checks on later opens. INSERT OR REPLACE keeps it a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33eb1643ffc311c0800534cd1faec555')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; then every registered callback is told of the
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `target_item`");
        _db.execSQL("DROP TABLE IF EXISTS `target_item_log`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Forwards creation to each registered callback, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is initialised before callbacks run,
        // so callbacks see a fully set-up database object.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before a migration; this schema has no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds.
        // Each Column gives name, type, not-null flag and primary-key position; for example, id is
        // TEXT, not null, position 1, while other columns use 0.
        final HashMap<String, TableInfo.Column> _columnsTargetItem = new HashMap<String, TableInfo.Column>(8);
        _columnsTargetItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItem.put("widget_serial_id", new TableInfo.Column("widget_serial_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItem.put("encourage", new TableInfo.Column("encourage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItem.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItem.put("target_num", new TableInfo.Column("target_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItem.put("current_num", new TableInfo.Column("current_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItem.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTargetItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTargetItem = new HashSet<TableInfo.Index>(1);
        _indicesTargetItem.add(new TableInfo.Index("index_target_item_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTargetItem = new TableInfo("target_item", _columnsTargetItem, _foreignKeysTargetItem, _indicesTargetItem);
        final TableInfo _existingTargetItem = TableInfo.read(_db, "target_item");
        // Any difference in columns, indices or foreign keys returns a failed result whose message
        // lists expected and found, and Room refuses to open the database.
        if (!_infoTargetItem.equals(_existingTargetItem)) {
          return new RoomOpenHelper.ValidationResult(false, "target_item(com.jalnezo.widget.target.db.entities.TargetItem).\n"
                  + " Expected:\n" + _infoTargetItem + "\n"
                  + " Found:\n" + _existingTargetItem);
        }
        // target_item_log is checked the same way, with six columns and the unique index on id.
        final HashMap<String, TableInfo.Column> _columnsTargetItemLog = new HashMap<String, TableInfo.Column>(6);
        _columnsTargetItemLog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItemLog.put("widget_serial_id", new TableInfo.Column("widget_serial_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItemLog.put("target_id", new TableInfo.Column("target_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItemLog.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItemLog.put("add_num", new TableInfo.Column("add_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetItemLog.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTargetItemLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTargetItemLog = new HashSet<TableInfo.Index>(1);
        _indicesTargetItemLog.add(new TableInfo.Index("index_target_item_log_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTargetItemLog = new TableInfo("target_item_log", _columnsTargetItemLog, _foreignKeysTargetItemLog, _indicesTargetItemLog);
        final TableInfo _existingTargetItemLog = TableInfo.read(_db, "target_item_log");
        if (!_infoTargetItemLog.equals(_existingTargetItemLog)) {
          return new RoomOpenHelper.ValidationResult(false, "target_item_log(com.jalnezo.widget.target.db.entities.TargetItemLog).\n"
                  + " Expected:\n" + _infoTargetItemLog + "\n"
                  + " Found:\n" + _existingTargetItemLog);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "33eb1643ffc311c0800534cd1faec555", "044c674129049d72d0ca42812bc3f543");
    // The helper is built through the factory in the DatabaseConfiguration, under the configured
    // file name, with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables; the tracker watches just the two entity tables so that
    // queries on them can be invalidated.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "target_item","target_item_log");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists each DAO with no type converters, matching the plain TEXT and INTEGER columns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TargetItemDao.class, Collections.emptyList());
    _typeConvertersMap.put(TargetItemLogDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations exist for version 1.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public TargetItemDao getTargetItemDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_targetItemDao != null) {
      return _targetItemDao;
    } else {
      synchronized(this) {
        if(_targetItemDao == null) {
          _targetItemDao = new TargetItemDao_Impl(this);
        }
        return _targetItemDao;
      }
    }
  }

  @Override
  public TargetItemLogDao getTargetItemLogDao() {
    // Same lazy pattern as getTargetItemDao, locking on this database object.
    if (_targetItemLogDao != null) {
      return _targetItemLogDao;
    } else {
      synchronized(this) {
        if(_targetItemLogDao == null) {
          _targetItemLogDao = new TargetItemLogDao_Impl(this);
        }
        return _targetItemLogDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Both DELETEs run in one transaction. If either throws, setTransactionSuccessful is skipped
    // and endTransaction in finally rolls both back.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      _db.beginTransaction();
      _db.execSQL("DELETE FROM `target_item`");
      _db.execSQL("DELETE FROM `target_item_log`");
      _db.setTransactionSuccessful();
    } finally {
      _db.endTransaction();
    }
  }
}
