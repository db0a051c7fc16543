package com.jalnezo.widget.todo.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import androidx.room.Room;
import unnamed.TodoDao;

public abstract class WidgetTodoDatabase extends RoomDatabase {

    public static WidgetTodoDatabase instance;

    public static synchronized WidgetTodoDatabase getInstance() {
        if (null == instance) {
            Context context = UsageStatsUtils.getAppContext().getApplicationContext();
            RoomDatabase.Builder builder = Room.databaseBuilder(
                    context,
                    WidgetTodoDatabase.class, "widget_todo.db"
            );
            // Lets queries run on the main thread, where Room would otherwise throw.
            builder.allowMainThreadQueries();
            // A schema version change with no migration drops and recreates the tables, losing
            // stored rows.
            builder.fallbackToDestructiveMigration();
            instance = (WidgetTodoDatabase) builder.build();
        }
        return instance;
    }

    public abstract TodoDao todoDao();
}
