/*
 * Follows the TargetItemDao_Impl pattern for the log table. It has a REPLACE insert adapter, two
 * reusable one-argument write statements that share the private update helper, and a TOTAL query
 * for sumAddNum. Nullable text is bound through TargetItemDao_Impl.bindText, so null becomes SQL
 * NULL the same way in both tables.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnezo.widget.target.db.entities.TargetItemLog;

/** Room DAO implementation of TargetItemLogDao (the generated shape; there is no annotation processor here). */
public final class TargetItemLogDao_Impl implements TargetItemLogDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<TargetItemLog> __insertionAdapterOfTargetItemLog;
    private final SharedSQLiteStatement __preparedStmtOfAttachWidget;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTargetId;

    public TargetItemLogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTargetItemLog = new EntityInsertionAdapter<TargetItemLog>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `target_item_log` (`id`,`widget_serial_id`,`target_id`,`remark`,`add_num`,`create_time`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TargetItemLog value) {
                // As in the goal table, the id goes through bindString and must not be null.
                stmt.bindString(1, value.id);
                TargetItemDao_Impl.bindText(stmt, 2, value.widgetSerialId);
                TargetItemDao_Impl.bindText(stmt, 3, value.targetId);
                TargetItemDao_Impl.bindText(stmt, 4, value.remark);
                stmt.bindLong(5, value.addNum);
                stmt.bindLong(6, value.createTime);
            }
        };
        this.__preparedStmtOfAttachWidget = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE target_item_log SET widget_serial_id = ? WHERE widget_serial_id IS NULL";
            }
        };
        this.__preparedStmtOfDeleteByTargetId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A null targetId binds NULL, and "= NULL" matches nothing, so no rows are
                // deleted.
                return "DELETE FROM target_item_log WHERE target_id = ?";
            }
        };
    }

    @Override
    public void attachWidget(String serialId) {
        update(__preparedStmtOfAttachWidget, serialId);
    }

    @Override
    public void deleteByTargetId(String targetId) {
        update(__preparedStmtOfDeleteByTargetId, targetId);
    }

    /**
     * Both writes are single-argument SharedSQLiteStatements. They bind argument 1, run it in a
     * transaction that commits only on success, and always release the statement in finally.
     */
    private void update(SharedSQLiteStatement statement, String arg) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        TargetItemDao_Impl.bindText(_stmt, 1, arg);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }

    @Override
    public void insert(TargetItemLog log) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTargetItemLog.insert(log);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int sumAddNum(String targetId) {
        // TOTAL yields 0.0 when no entry matches, where SUM would yield NULL. For example, entries
        // of 3, -1 and 5 give 7.0, which getInt reads as 7.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT TOTAL(add_num) FROM target_item_log WHERE target_id = ?", 1);
        if (targetId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, targetId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An aggregate query returns one row, and the 0 fallback covers a cursor with no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
