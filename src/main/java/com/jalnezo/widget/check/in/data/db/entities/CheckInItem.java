/*
 * Room entity for one check-in item, stored as a row of check_in_item.
 */
package com.jalnezo.widget.check.in.data.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A check-in item; uid is the id the server gave it, status 1 = finished, sort = place in the widget's list. */
@Entity(tableName = "check_in_item")
public class CheckInItem {
    /**
     * No autoGenerate, so every row's uid is supplied by whoever creates the item.
     */
    @PrimaryKey
    public long uid;
    public String title;
    public int status;
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "finish_time")
    public long finishTime;
    public int sort;
}
