package com.jalnezo.widget.todo.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import unnamed.RoomFactory;
import unnamed.TodoDao;

public abstract class WidgetTodoDatabase extends RoomDatabase {

    public static WidgetTodoDatabase instance;

    /**
     * Builds one shared database lazily under the class lock, so concurrent first calls create
     * only one instance.
     */
    public static synchronized WidgetTodoDatabase getInstance() {
        if (null == instance) {
            Context context = UsageStatsUtils.getApp().getApplicationContext();
            RoomDatabase.Builder builder = RoomFactory.instance.databaseBuilder(
                    context,
                    WidgetTodoDatabase.class, "widget_todo.db"
            );
            // DAO calls are allowed on the main thread.
            builder.allowMainThreadQueries();
            builder.ͱ();
            instance = (WidgetTodoDatabase) builder.build();
        }
        return instance;
    }

    public abstract TodoDao todoDao();
}
