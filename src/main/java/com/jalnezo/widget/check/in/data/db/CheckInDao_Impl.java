/*
 * Implements the DAO by hand with raw SQL. Every write goes through write, which runs one
 * statement per argument row inside a single Room transaction. Every read maps cursor columns by
 * index into new entity objects, so the indexes in items and getLogsByGuid must follow the SELECT
 * column order. insert delegates to insertItems. The deletes pass one empty argument row so that
 * write executes the statement exactly once.
 */
package com.jalnezo.widget.check.in.data.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** CheckInDao over the database's own SQLite (written by hand: there is no annotation processor here). */
public final class CheckInDao_Impl implements CheckInDao {
    /**
     * The trailing space lets a WHERE or ORDER BY clause be appended directly.
     */
    private static final String ITEM = "SELECT uid, title, status, create_time, finish_time, sort FROM check_in_item ";
    private final RoomDatabase __db;

    public CheckInDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    private void write(String sql, List<Object[]> rows) {
        // The transaction makes a batch all-or-nothing: if one statement throws, the rows written
        // before it are rolled back.
        __db.runInTransaction(() -> {
            for (Object[] args : rows) {
                __db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
            }
        });
    }

    @Override
    public void insert(CheckInItem item) {
        insertItems(Collections.singletonList(item));
    }

    @Override
    public void insertItems(List<CheckInItem> items) {
        List<Object[]> rows = new ArrayList<>();
        for (CheckInItem item : items) {
            // The value order must match the column list of the INSERT below.
            rows.add(new Object[]{item.uid, item.title, item.status, item.createTime, item.finishTime, item.sort});
        }
        write("INSERT OR REPLACE INTO check_in_item (uid, title, status, create_time, finish_time, sort) VALUES (?,?,?,?,?,?)", rows);
    }

    @Override
    public void updateItems(List<CheckInItem> items) {
        List<Object[]> rows = new ArrayList<>();
        for (CheckInItem item : items) {
            // uid goes last because it binds the WHERE clause. A uid with no row updates nothing.
            rows.add(new Object[]{item.title, item.status, item.createTime, item.finishTime, item.sort, item.uid});
        }
        write("UPDATE check_in_item SET title = ?, status = ?, create_time = ?, finish_time = ?, sort = ? WHERE uid = ?", rows);
    }

    @Override
    public void insertLogs(List<CheckInLog> logs) {
        List<Object[]> rows = new ArrayList<>();
        for (CheckInLog log : logs) {
            // The order matches the column list of the INSERT below.
            rows.add(new Object[]{log.uid, log.guid, log.year, log.log});
        }
        write("INSERT OR REPLACE INTO check_in_log (uid, guid, year, log) VALUES (?,?,?,?)", rows);
    }

    @Override
    public void deleteAllItems() {
        // One empty row makes write run the DELETE once with no bind args. An empty list would run
        // nothing.
        write("DELETE FROM check_in_item", Collections.singletonList(new Object[0]));
    }

    @Override
    public void deleteAllLogs() {
        write("DELETE FROM check_in_log", Collections.singletonList(new Object[0]));
    }

    @Override
    public List<CheckInItem> getAllItems() {
        return items(ITEM + "ORDER BY sort");
    }

    @Override
    public List<CheckInItem> getItemsByStatus(int status) {
        // status is bound as a query argument and not pasted into the SQL.
        return items(ITEM + "WHERE status = ? ORDER BY sort", status);
    }

    private List<CheckInItem> items(String sql, Object... args) {
        List<CheckInItem> result = new ArrayList<>();
        // try-with-resources closes the cursor even if a getter throws. With no matching rows, the
        // result is an empty list.
        try (Cursor c = __db.query(sql, args)) {
            while (c.moveToNext()) {
                CheckInItem item = new CheckInItem();
                item.uid = c.getLong(0);
                item.title = c.getString(1);
                item.status = c.getInt(2);
                item.createTime = c.getLong(3);
                item.finishTime = c.getLong(4);
                // Indexes 0 to 5 follow the column order in ITEM.
                item.sort = c.getInt(5);
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public List<CheckInLog> getLogsByGuid(long guid) {
        List<CheckInLog> result = new ArrayList<>();
        // guid is bound as a query argument. Indexes 0 to 3 follow this SELECT's column order.
        try (Cursor c = __db.query("SELECT uid, guid, year, log FROM check_in_log WHERE guid = ?", new Object[]{guid})) {
            while (c.moveToNext()) {
                CheckInLog log = new CheckInLog();
                log.uid = c.getLong(0);
                log.guid = c.getLong(1);
                log.year = c.getInt(2);
                log.log = c.getString(3);
                result.add(log);
            }
        }
        return result;
    }
}
