/*
 * Maps stored id strings onto a fixed catalogue held in three parallel arrays, IDS, TITLES and
 * ACTIONS, which are indexed together. Every item gets the same icon resource, and items are
 * rebuilt on every call.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.ArrayList;
import java.util.List;

/** The quick-start catalogue, and stored ids to items. */
public final class QuickStartItemParser {

    /** Ids of every item, in catalogue order. */
    public static final String[] IDS = {"wifi", "bluetooth", "display", "sound", "location", "battery", "apps", "settings"};
    /**
     * Must keep the same length and order as IDS, since index i of each array describes the same
     * item.
     */
    private static final int[] TITLES = {R.string.quick_item_wifi, R.string.quick_item_bluetooth, R.string.quick_item_display,
            R.string.quick_item_sound, R.string.quick_item_location, R.string.quick_item_battery, R.string.quick_item_apps,
            R.string.quick_item_settings};
    private static final String[] ACTIONS = {"android.settings.WIFI_SETTINGS", "android.settings.BLUETOOTH_SETTINGS",
            "android.settings.DISPLAY_SETTINGS", "android.settings.SOUND_SETTINGS", "android.settings.LOCATION_SOURCE_SETTINGS",
            "android.intent.action.POWER_USAGE_SUMMARY", "android.settings.APPLICATION_SETTINGS", "android.settings.SETTINGS"};
    /** The items shown while none are chosen. */
    public static final String DEFAULT_IDS = "wifi,bluetooth,display,settings";

    private QuickStartItemParser() {
    }

    /** The items of those ids, in that order; unknown or blank ids are skipped. */
    public static List<QuickStartItem> parseItems(String[] ids) {
        // The application context resolves the title strings.
        Context context = UsageStatsUtils.getAppContext();
        List<QuickStartItem> items = new ArrayList<>();
        for (String id : ids) {
            for (int i = 0; i < IDS.length; i++) {
                // Each stored id is trimmed and matched against every catalogue id, so output
                // order follows the input and a repeated id gives a repeated item; {"sound",
                // "wifi", "sound"} yields three items.
                if (IDS[i].equals(id.trim())) {
                    items.add(new QuickStartItem(IDS[i], context.getString(TITLES[i]), R.drawable.ic_quick_start_item, ACTIONS[i]));
                }
            }
        }
        return items;
    }

    public static List<QuickStartItem> defaultItems() {
        // Runs the parser on the fixed default string, giving wifi, bluetooth, display and
        // settings in that order.
        return parseItems(DEFAULT_IDS.split(","));
    }
}
