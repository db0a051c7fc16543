/*
 * Key-value access to one design's private preferences file, with typed getters and putters.
 * Numbers and booleans are stored through putString, and every write is committed synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/**
 * Runtime state of one widget design (counters, timers, cached data), kept in SharedPreferences
 * "widget_kv_<serialId>". Every value is stored as text, so getString reads what the other puts wrote.
 */
public class KeyValueStore {

    private final SharedPreferences prefs;

    public KeyValueStore(String serialId) {
        prefs = UsageStatsUtils.getAppContext().getSharedPreferences("widget_kv_" + serialId, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        // A null value removes the key, so a later get returns its default.
        if (value == null) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().putString(key, value).commit();
        }
    }

    public int getInt(String key, int def) {
        try {
            // When the key is missing, the default is turned into text and parsed back. Text that
            // is not an int, such as "true" from putBoolean, also returns def.
            return Integer.parseInt(prefs.getString(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public long getLong(String key, long def) {
        try {
            // Works like getInt: a missing key or non-numeric text gives def.
            return Long.parseLong(prefs.getString(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }
}
