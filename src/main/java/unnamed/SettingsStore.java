/*
 * Static accessors over the default MMKV instance. Each getter returns false when its key was
 * never written.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The app's settings (privacy consent, widget dark mode, double click, vibration ...), kept in MMKV.
 */
public class SettingsStore {

    /**
     * Created when the class is first used, so MMKV must be initialised before any of these
     * methods is called.
     */
    public static final MMKV mmkv = MMKV.defaultMMKV();

    public static boolean isDarkModeEnabled() {
        return mmkv.getBoolean("enable_dark_mode", false);
    }

    public static boolean isDoubleClickEnabled() {
        return mmkv.getBoolean("double_click_v5", false);
    }

    /** Widget taps are switched off while the widgets are locked. */
    public static boolean isLocked() {
        return mmkv.getBoolean("lock_widget", false);
    }

    public static void putNightBgColor(int color) {
        mmkv.putInt("night_bg_color", color);
    }
}
