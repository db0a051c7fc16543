/*
 * Gives the app one shared Room database, widget_target.db, exposing DAOs for goals and their
 * logs. getInstance builds it on the first call from the application context.
 */
package com.jalnezo.widget.target.db;

import androidx.room.RoomDatabase;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import unnamed.TargetItemDao;
import unnamed.TargetItemLogDao;
import androidx.room.Room;

public abstract class TargetWidgetDatabase extends RoomDatabase {

    public abstract TargetItemDao getTargetItemDao();
    public abstract TargetItemLogDao getTargetItemLogDao();

    public static TargetWidgetDatabase instance;

    public synchronized static TargetWidgetDatabase getInstance() {
        if (instance == null) {
            // allowMainThreadQueries lets DAO calls such as loadItems run on the main thread, and
            // synchronized keeps two first calls from building two instances.
            instance = Room.databaseBuilder(UsageStatsUtils.getAppContext().getApplicationContext(), TargetWidgetDatabase.class, "widget_target.db")
                    .allowMainThreadQueries()
                    .build();

        }
        return instance;
    }

}
