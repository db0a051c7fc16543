/*
 * Lets the user reorder check-in items. loadSortItems wraps every stored item as a titled
 * SortableList entry. saveSortOrder numbers the entries in the order it receives them, writes them
 * back to the database and closes the screen.
 */
package com.jalnezo.widget.check.in.activity;

import com.jalnezo.comm.widget.global.activity.ListSortActivity;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.SortableList;

public class CheckSortActivity extends ListSortActivity {

    @Override
    public List<SortableList.Entry> loadSortItems() {
        List<CheckInItem> checkInItems = CheckInDatabase.getInstance().dao().getAllItems();
        ArrayList<SortableList.Entry> entries = new ArrayList<>(checkInItems.size());
        for (CheckInItem checkInItem : checkInItems) {
            SortableList.Entry entry = new SortableList.Entry();
            entry.title = checkInItem.title;
            // Each entry keeps its CheckInItem, so saveSortOrder writes back the same objects in
            // their new order.
            entry.data = checkInItem;
            entries.add(entry);
        }
        return entries;
    }

    @Override
    public void saveSortOrder(List<SortableList.Entry> entries) {
        ArrayList<CheckInItem> checkInItems = new ArrayList<>(entries.size());
        int i = 0;
        for (SortableList.Entry entry : entries) {
            ((CheckInItem) entry.data).sort = ++i;
            checkInItems.add((CheckInItem) entry.data);
        }
        // update db
        CheckInDatabase.getInstance().dao().updateItems(checkInItems);
        CheckInDatabase.getInstance().dao().insertItems(checkInItems);
        // Closes the activity and removes its task once both database calls have returned.
        finishAndRemoveTask();
    }
}
