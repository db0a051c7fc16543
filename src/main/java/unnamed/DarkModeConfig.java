/*
 * Static fields read from the settings store once, when the class first loads, so later changes to
 * the store only reach them if these public fields are assigned again.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;

/**
 * In-memory appearance state of the widgets (dark mode and its colours) and the privacy consent.
 */
public class DarkModeConfig {

    public static final int DARK_COLOR = 0xFF1A1A1B;

    public static int bgColor = SettingsStore.mmkv.getInt("night_bg_color", DARK_COLOR);

    public static int fontColor = SettingsStore.mmkv.getInt("night_font_color", Color.WHITE);

    /** uiMode night bits the widgets follow; 0 while widget dark mode is off. */
    public static int nightMode = SettingsStore.isDarkModeEnabled()
            ? Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK : 0;

    public static boolean isPrivacyAgreed() {
        // Consent counts only when the stored privacy_policy value equals 3; a missing key reads
        // as 0, so it is not agreed.
        return SettingsStore.mmkv.getInt("privacy_policy", 0) == 3;
    }

    public static boolean isDarkMode() {
        // nightMode is 0 while widget dark mode is off, so this stays false then, whatever the
        // system theme.
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
