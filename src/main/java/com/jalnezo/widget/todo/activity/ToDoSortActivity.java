/*
 * Supplies a sortable list of one widget's to-do items and writes the chosen order back.
 * loadSortItems reads the widget's serial id from the launching intent, loads every item from the
 * shared store, pre-sorts them and wraps each in an entry. saveSortOrder later numbers the entries
 * from 1 in their new order, saves them as JSON and refreshes that widget. serialId is assigned
 * only in loadSortItems, so that method must run before saveSortOrder.
 */
package com.jalnezo.widget.todo.activity;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.activity.ListSortActivity;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.todo.miui.MiuiTodo4x2Widget;
import com.jalnezo.widget.todo.bean.ToDoItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.KeyValueStore;
import unnamed.AppLog;
import unnamed.SdkStorage;
import unnamed.SortableList;

public class ToDoSortActivity extends ListSortActivity {

    public String serialId;
    public int widgetId;

    @Override
    public List<SortableList.Entry> loadSortItems() {
        // Defaults to -1 when the extra is absent; the value is only logged here.
        widgetId = getIntent().getIntExtra("_system_widget_id", -1);
        serialId = getIntent().getStringExtra("_serial_id");
        AppLog.log("syswidgetid=" + widgetId);
        SdkStorage storage = AppWidgetCenter.INSTANCE.storage;
        Objects.requireNonNull(storage);
        KeyValueStore kvStore = new KeyValueStore(serialId);
        List<ToDoItemBean> todoItemBeans = MiuiTodo4x2Widget.todoStore.getAll(kvStore);
        UsageStatsUtils.sortList(todoItemBeans);
        List<SortableList.Entry> items = new ArrayList<>();
        for (ToDoItemBean todoItemBean : todoItemBeans) {
            SortableList.Entry item = new SortableList.Entry();
            item.title = todoItemBean.getTitle();
            item.data = todoItemBean;
            items.add(item);
        }
        return items;
    }

    @Override
    public void saveSortOrder(List<SortableList.Entry> items) {
        List<ToDoItemBean> list = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            ToDoItemBean item = (ToDoItemBean) items.get(i).data;
            // Positions become 1-based sort values: the first entry gets 1, the third gets 3.
            list.add(item.setSort(i + 1));
        }
        SdkStorage storage = AppWidgetCenter.INSTANCE.storage;
        Objects.requireNonNull(storage);
        KeyValueStore kvStore = new KeyValueStore(serialId);
        kvStore.putString("todo_list", new Gson().toJson(list));
        AppWidgetCenter.INSTANCE.refresh(serialId);
        finishAndRemoveTask();
    }
}
