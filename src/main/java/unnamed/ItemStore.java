/*
 * Stores a per-widget list of items as Gson JSON in the "item_store" preferences, one entry per
 * widget under key_widgetId. Every operation loads the whole list, changes it in memory, and
 * writes it all back with commit. The methods are synchronized on the store object, so
 * read-modify-write sequences through one instance do not interleave.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * A JSON list of items per placed widget, kept under one key (SharedPreferences "item_store", entry key_widgetId).
 * Subclass it anonymously ({@code new ItemStore<Item, String>("key") {}}) so the item type can be read back.
 */
public abstract class ItemStore<T extends ItemStore.Identifiable<K>, K> {

    /**
     * Items are matched by getId using Objects.equals, so null ids compare equal to each other.
     */
    public interface Identifiable<K> {
        K getId();
    }

    private final String key;
    private final Type listType;

    public ItemStore(String key) {
        this.key = key;
        // Reads the first type argument from the subclass's generic superclass. A subclass that
        // does not name a concrete item type fails here.
        Type itemType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.listType = TypeToken.getParameterized(List.class, itemType).getType();
    }

    /** The widget's items, a new mutable list (empty when none). */
    public synchronized List<T> loadAll(int widgetId) {
        // An unset entry reads as "[]", giving an empty list. For example, key "notes" with widget
        // 42 reads the entry "notes_42".
        List<T> items = new Gson().fromJson(prefs().getString(key + "_" + widgetId, "[]"), listType);
        // Gson can return null for some stored text, so a fresh ArrayList stands in for it and
        // callers always get a list they can change.
        return items != null ? items : new ArrayList<T>();
    }

    /** The item with that id, or null. */
    public synchronized T find(int widgetId, K id) {
        for (T item : loadAll(widgetId)) {
            if (Objects.equals(item.getId(), id)) {
                return item;
            }
        }
        return null;
    }

    /** Replaces the item with the same id, or adds it. */
    public synchronized void save(int widgetId, T item) {
        List<T> items = loadAll(widgetId);
        // The loop does not stop at the first match, so when several items share an id, the last
        // one is replaced.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(items.get(i).getId(), item.getId())) {
                index = i;
            }
        }
        if (index >= 0) {
            items.set(index, item);
        } else {
            items.add(item);
        }
        write(widgetId, items);
    }

    public synchronized void delete(int widgetId, K id) {
        List<T> items = loadAll(widgetId);
        // Removes every item with that id. If none matches, the list is written back unchanged.
        for (Iterator<T> it = items.iterator(); it.hasNext(); ) {
            if (Objects.equals(it.next().getId(), id)) {
                it.remove();
            }
        }
        write(widgetId, items);
    }

    private void write(int widgetId, List<T> items) {
        // commit writes synchronously, so the next loadAll sees the change.
        prefs().edit().putString(key + "_" + widgetId, new Gson().toJson(items, listType)).commit();
    }

    private static SharedPreferences prefs() {
        return UsageStatsUtils.getAppContext().getSharedPreferences("item_store", Context.MODE_PRIVATE);
    }
}
