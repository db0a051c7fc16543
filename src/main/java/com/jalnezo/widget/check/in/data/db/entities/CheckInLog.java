/*
 * Room entity for one check-in log row, giving one item's checked days for one year.
 */
package com.jalnezo.widget.check.in.data.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One item's check-ins of one year: log holds 12 comma-separated month strings, char [day of month] of a month
 * is CHECK_IN on a checked day (slot 0 unused). guid is the item's uid, uid the log's own id.
 */
@Entity(tableName = "check_in_log")
public class CheckInLog {
    /**
     * refreshCalendar compares each day's char against this value; any other char counts as an
     * unchecked day.
     */
    public static final char CHECK_IN = '1';

    @PrimaryKey
    public long uid;
    public long guid;
    public int year;
    public String log;
}
