/*
 * Room database file widget_check_in.db holding the two check-in tables at schema version 1. It is
 * built lazily as one instance per process.
 */
package com.jalnezo.widget.check.in.data.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;

/** The phone's copy of the account's check-in items and logs (replaced by each sync). */
@Database(entities = {CheckInItem.class, CheckInLog.class}, version = 1, exportSchema = false)
public abstract class CheckInDatabase extends RoomDatabase {

    // Room supplies the DAO implementation for this database.
    public abstract CheckInDao dao();

    public static CheckInDatabase instance;

    /** Built once per process; the widget's list and the pages query on their own threads. */
    public synchronized static CheckInDatabase getInstance() {
        if (instance == null) {
            // The application context keeps the singleton from holding an Activity.
            // allowMainThreadQueries lets DAO calls run on the main thread without Room's check
            // throwing.
            instance = Room.databaseBuilder(UsageStatsUtils.getAppContext().getApplicationContext(), CheckInDatabase.class, "widget_check_in.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
