/*
 * Runs the goal table's SQL through Room. The constructor prepares an INSERT OR REPLACE adapter
 * and a reusable UPDATE statement. Each write runs inside its own transaction, and the read walks
 * a cursor that is always closed in a finally block. bindText turns null strings into SQL NULL,
 * and TargetItemLogDao_Impl reuses it. Every method first calls assertNotSuspendingTransaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnezo.widget.target.db.entities.TargetItem;

import java.util.ArrayList;
import java.util.List;

/** Room DAO implementation of TargetItemDao (the generated shape; there is no annotation processor here). */
public final class TargetItemDao_Impl implements TargetItemDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<TargetItem> __insertionAdapterOfTargetItem;
    private final SharedSQLiteStatement __preparedStmtOfAttachWidget;

    public TargetItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Because the insert is INSERT OR REPLACE, a row whose id already exists is replaced
        // wholesale, so widget_serial_id and every other column take the new values.
        this.__insertionAdapterOfTargetItem = new EntityInsertionAdapter<TargetItem>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `target_item` (`id`,`widget_serial_id`,`title`,`encourage`,`unit`,`target_num`,`current_num`,`create_time`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TargetItem value) {
                // The id goes through bindString directly rather than bindText, so it must not be
                // null; the other text columns may be null.
                stmt.bindString(1, value.id);
                bindText(stmt, 2, value.widgetSerialId);
                bindText(stmt, 3, value.title);
                bindText(stmt, 4, value.encourage);
                bindText(stmt, 5, value.unit);
                // Bind indexes 1 to 8 follow the column list in createQuery, so the two must
                // change together.
                stmt.bindLong(6, value.targetNum);
                stmt.bindLong(7, value.currentNum);
                stmt.bindLong(8, value.createTime);
            }
        };
        // SharedSQLiteStatement compiles the UPDATE once and lends it out through acquire and
        // release, so calls must always release it.
        this.__preparedStmtOfAttachWidget = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE target_item SET widget_serial_id = ? WHERE widget_serial_id IS NULL";
            }
        };
    }

    /**
     * This is static and package-visible so the log DAO can bind its nullable text the same way.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void attachWidget(String serialId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfAttachWidget.acquire();
        // A null serialId binds NULL, so the NULL rows are set to NULL again and nothing changes.
        bindText(_stmt, 1, serialId);
        __db.beginTransaction();
        try {
            // Every unowned row goes to this widget. For example, with three goals whose
            // widget_serial_id is NULL, attachWidget("A") gives all three to A, and a later
            // attachWidget("B") finds no rows left.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached and otherwise
            // rolls back; the statement is released on either path.
            __db.endTransaction();
            __preparedStmtOfAttachWidget.release(_stmt);
        }
    }

    @Override
    public List<TargetItem> getTargetItems(String serialId) {
        // The 1 is the number of bind arguments. Since the WHERE clause uses "= ?", a null
        // serialId binds NULL, matches no row, and gives an empty list, never the unowned goals.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM target_item WHERE widget_serial_id = ? ORDER BY create_time", 1);
        if (serialId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, serialId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once, before the loop, so SELECT * column order does
            // not matter. A missing column throws before any row is read.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _serial = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_serial_id");
            final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _encourage = CursorUtil.getColumnIndexOrThrow(_cursor, "encourage");
            final int _unit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _target = CursorUtil.getColumnIndexOrThrow(_cursor, "target_num");
            final int _current = CursorUtil.getColumnIndexOrThrow(_cursor, "current_num");
            final int _created = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            // The list is presized to the row count, which is also its final size.
            final List<TargetItem> _result = new ArrayList<TargetItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TargetItem _item = new TargetItem();
                _item.id = _cursor.getString(_id);
                // The isNull checks keep NULL text columns as null in the entity.
                _item.widgetSerialId = _cursor.isNull(_serial) ? null : _cursor.getString(_serial);
                _item.title = _cursor.isNull(_title) ? null : _cursor.getString(_title);
                _item.encourage = _cursor.isNull(_encourage) ? null : _cursor.getString(_encourage);
                _item.unit = _cursor.isNull(_unit) ? null : _cursor.getString(_unit);
                _item.targetNum = _cursor.getInt(_target);
                _item.currentNum = _cursor.getInt(_current);
                _item.createTime = _cursor.getLong(_created);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(TargetItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The insert runs in a transaction so the replace either fully applies or is rolled
            // back.
            __insertionAdapterOfTargetItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
