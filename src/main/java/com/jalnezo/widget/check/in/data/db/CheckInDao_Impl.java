package com.jalnezo.widget.check.in.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room DAO implementation of CheckInDao (the generated shape; there is no annotation processor here). */
public final class CheckInDao_Impl implements CheckInDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CheckInItem> __insertionAdapterOfCheckInItem;
    private final EntityInsertionAdapter<CheckInLog> __insertionAdapterOfCheckInLog;
    private final EntityDeletionOrUpdateAdapter<CheckInItem> __updateAdapterOfCheckInItem;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllLogs;

    public CheckInDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCheckInItem = new EntityInsertionAdapter<CheckInItem>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `check_in_item` (`uid`,`title`,`status`,`create_time`,`finish_time`,`sort`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CheckInItem value) {
                bindItem(stmt, value);
            }
        };
        this.__insertionAdapterOfCheckInLog = new EntityInsertionAdapter<CheckInLog>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `check_in_log` (`uid`,`guid`,`year`,`log`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CheckInLog value) {
                stmt.bindLong(1, value.uid);
                stmt.bindLong(2, value.guid);
                stmt.bindLong(3, value.year);
                bindText(stmt, 4, value.log);
            }
        };
        this.__updateAdapterOfCheckInItem = new EntityDeletionOrUpdateAdapter<CheckInItem>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `check_in_item` SET `uid` = ?,`title` = ?,`status` = ?,`create_time` = ?,`finish_time` = ?,`sort` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CheckInItem value) {
                bindItem(stmt, value);
                stmt.bindLong(7, value.uid);
            }
        };
        this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM check_in_item";
            }
        };
        this.__preparedStmtOfDeleteAllLogs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM check_in_log";
            }
        };
    }

    private static void bindItem(SupportSQLiteStatement stmt, CheckInItem value) {
        stmt.bindLong(1, value.uid);
        bindText(stmt, 2, value.title);
        stmt.bindLong(3, value.status);
        stmt.bindLong(4, value.createTime);
        stmt.bindLong(5, value.finishTime);
        stmt.bindLong(6, value.sort);
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private void inTransaction(Runnable write) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            write.run();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private void execute(SharedSQLiteStatement statement) {
        final SupportSQLiteStatement _stmt = statement.acquire();
        try {
            inTransaction(_stmt::executeUpdateDelete);
        } finally {
            statement.release(_stmt);
        }
    }

    @Override
    public void insert(CheckInItem item) {
        inTransaction(() -> __insertionAdapterOfCheckInItem.insert(item));
    }

    @Override
    public void insertItems(List<CheckInItem> items) {
        inTransaction(() -> __insertionAdapterOfCheckInItem.insert(items));
    }

    @Override
    public void insertLogs(List<CheckInLog> logs) {
        inTransaction(() -> __insertionAdapterOfCheckInLog.insert(logs));
    }

    @Override
    public void updateItems(List<CheckInItem> items) {
        inTransaction(() -> __updateAdapterOfCheckInItem.handleMultiple(items));
    }

    @Override
    public void deleteAllItems() {
        execute(__preparedStmtOfDeleteAllItems);
    }

    @Override
    public void deleteAllLogs() {
        execute(__preparedStmtOfDeleteAllLogs);
    }

    @Override
    public List<CheckInItem> getAllItems() {
        return queryItems(RoomSQLiteQuery.acquire("SELECT * FROM check_in_item ORDER BY sort", 0));
    }

    @Override
    public List<CheckInItem> getItemsByStatus(int status) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM check_in_item WHERE status = ? ORDER BY sort", 1);
        _statement.bindLong(1, status);
        return queryItems(_statement);
    }

    private List<CheckInItem> queryItems(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<CheckInItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CheckInItem _item = new CheckInItem();
                _item.uid = _cursor.getLong(_cursor.getColumnIndexOrThrow("uid"));
                _item.title = _cursor.getString(_cursor.getColumnIndexOrThrow("title"));
                _item.status = _cursor.getInt(_cursor.getColumnIndexOrThrow("status"));
                _item.createTime = _cursor.getLong(_cursor.getColumnIndexOrThrow("create_time"));
                _item.finishTime = _cursor.getLong(_cursor.getColumnIndexOrThrow("finish_time"));
                _item.sort = _cursor.getInt(_cursor.getColumnIndexOrThrow("sort"));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CheckInLog> getLogsByGuid(long guid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM check_in_log WHERE guid = ?", 1);
        _statement.bindLong(1, guid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<CheckInLog> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CheckInLog _log = new CheckInLog();
                _log.uid = _cursor.getLong(_cursor.getColumnIndexOrThrow("uid"));
                _log.guid = _cursor.getLong(_cursor.getColumnIndexOrThrow("guid"));
                _log.year = _cursor.getInt(_cursor.getColumnIndexOrThrow("year"));
                _log.log = _cursor.getString(_cursor.getColumnIndexOrThrow("log"));
                _result.add(_log);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
