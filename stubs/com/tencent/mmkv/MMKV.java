// Stand-in for Tencent MMKV (its native library is built for Android devices only): a persistent key-value
// store per id, kept in SharedPreferences "mmkv_<id>" of the context given to initialize() last (so each Robolectric
// test, which creates its own application, starts empty). Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {

    private static Context appContext;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String id) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(id);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public MMKV putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
        return this;
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public MMKV putLong(String key, long value) {
        prefs().edit().putLong(key, value).commit();
        return this;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
        return this;
    }

    public String decodeString(String key, String def) {
        return prefs().getString(key, def);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).commit();
    }

    public void apply() {
        // every put above is already written through
    }
}
