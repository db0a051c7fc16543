/*
 * Key-value persistence for widget designs, all kept in one private SharedPreferences file. Each
 * design's fields use keys prefixed by its serialId, and a slot's binding is keyed by its system
 * id. The lists of slots and drafts are stored as string sets. Every write uses commit, so it is
 * on disk when the call returns, and the calling thread blocks until then. Nothing links these
 * maps together: removing a binding leaves the slot and the design records in place.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * AppWidgetCenter's persistent state in SharedPreferences "sdk_widget": design records (catalogue id, settings
 * and extra JSON by serialId), bindings (system id -> serialId), the placed slots (system id -> provider class)
 * and the drafts not placed yet.
 */
public class SdkStorage {

    private final SharedPreferences prefs;

    public SdkStorage(Context context) {
        prefs = context.getSharedPreferences("sdk_widget", Context.MODE_PRIVATE);
    }

    /** The catalogue id of the design, or 0 if there is no such design. */
    public int getWidgetId(String serialId) {
        return prefs.getInt("widget_id_" + serialId, 0);
    }

    public void putWidgetId(String serialId, int widgetId) {
        prefs.edit().putInt("widget_id_" + serialId, widgetId).commit();
    }

    public String getSettings(String serialId) {
        return prefs.getString("settings_" + serialId, null);
    }

    public void putSettings(String serialId, String json) {
        prefs.edit().putString("settings_" + serialId, json).commit();
    }

    public String getExtra(String serialId) {
        return prefs.getString("extra_" + serialId, null);
    }

    public void putExtra(String serialId, String json) {
        prefs.edit().putString("extra_" + serialId, json).commit();
    }

    /** The serialId bound to the slot, or null. */
    public String getBinding(int systemWidgetId) {
        return prefs.getString("bind_" + systemWidgetId, null);
    }

    public void putBinding(int systemWidgetId, String serialId) {
        prefs.edit().putString("bind_" + systemWidgetId, serialId).commit();
    }

    public void removeBinding(int systemWidgetId) {
        prefs.edit().remove("bind_" + systemWidgetId).commit();
    }

    /** The placed slots: system id -> class name of their provider. */
    public Map<Integer, String> getSlots() {
        Map<Integer, String> slots = new HashMap<>();
        // Ids are stored as strings because SharedPreferences sets hold only strings, and each one
        // is parsed back to an int. A slot with no slot_ entry maps to null.
        for (String id : prefs.getStringSet("slots", new HashSet<String>())) {
            slots.put(Integer.parseInt(id), prefs.getString("slot_" + id, null));
        }
        return slots;
    }

    public void putSlot(int systemWidgetId, String providerClassName) {
        // The set returned by getStringSet must not be modified in place, so it is copied, changed
        // and written back. The set and the slot_ name are saved in one commit.
        Set<String> slots = new HashSet<>(prefs.getStringSet("slots", new HashSet<String>()));
        slots.add(String.valueOf(systemWidgetId));
        prefs.edit().putStringSet("slots", slots).putString("slot_" + systemWidgetId, providerClassName).commit();
    }

    public void removeSlot(int systemWidgetId) {
        Set<String> slots = new HashSet<>(prefs.getStringSet("slots", new HashSet<String>()));
        slots.remove(String.valueOf(systemWidgetId));
        // Removing an id that is not in the set does no harm: the set is written back unchanged,
        // and removing the absent slot_ key does nothing.
        prefs.edit().putStringSet("slots", slots).remove("slot_" + systemWidgetId).commit();
    }

    public void addDraft(String name) {
        // Drafts are a set, so adding the same name twice keeps only one entry.
        Set<String> drafts = new HashSet<>(prefs.getStringSet("drafts", new HashSet<String>()));
        drafts.add(name);
        prefs.edit().putStringSet("drafts", drafts).commit();
    }

    public void removeDraft(String name) {
        Set<String> drafts = new HashSet<>(prefs.getStringSet("drafts", new HashSet<String>()));
        drafts.remove(name);
        prefs.edit().putStringSet("drafts", drafts).commit();
    }
}
