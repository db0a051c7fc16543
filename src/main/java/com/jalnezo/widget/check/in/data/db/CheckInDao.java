/*
 * Room DAO over two tables. check_in_item is read in sort order, either whole or filtered by
 * status, and check_in_log is read by guid. Inserts replace rows that have the same primary key,
 * and the two delete-all queries let a sync clear both tables and write them again.
 */
package com.jalnezo.widget.check.in.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;

import java.util.List;

@Dao
public interface CheckInDao {
    @Query("SELECT * FROM check_in_item ORDER BY sort")
    List<CheckInItem> getAllItems();

    @Query("SELECT * FROM check_in_item WHERE status = ? ORDER BY sort")
    List<CheckInItem> getItemsByStatus(int status);

    @Query("SELECT * FROM check_in_log WHERE guid = ?")
    List<CheckInLog> getLogsByGuid(long guid);

    /**
     * REPLACE drops and rewrites a row with the same key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CheckInItem item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItems(List<CheckInItem> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLogs(List<CheckInLog> logs);

    @Update
    void updateItems(List<CheckInItem> items);

    @Query("DELETE FROM check_in_item")
    void deleteAllItems();

    @Query("DELETE FROM check_in_log")
    void deleteAllLogs();
}
