/*
 * Offers a fixed list of time-zone ids as a choice row and reads the chosen one back. The stored
 * value is one of the listed ids or null.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Time zone of the clock (time_zone); null is the device's zone. */
public class ClockItem extends ChoiceFeature<String> {

    public static final String DEFAULT_TIME_ZONE = null;

    public ClockItem() {
        // Values and label resources are parallel arrays: index 0 pairs null with the device-zone
        // label, and index 5 pairs UTC with its label.
        super("time_zone", R.string.design_time_zone, String.class, DEFAULT_TIME_ZONE,
                new String[]{DEFAULT_TIME_ZONE, "Asia/Shanghai", "Asia/Tokyo", "Europe/London", "America/New_York", "UTC"},
                new int[]{R.string.design_time_zone_device, R.string.design_time_zone_shanghai, R.string.design_time_zone_tokyo,
                        R.string.design_time_zone_london, R.string.design_time_zone_new_york, R.string.design_time_zone_utc});
    }

    /** The time-zone id (null: the device's zone). */
    public static String getFormat(RandomRange settings) {
        // Reads the same key and default the row writes, so an unset setting yields null.
        return settings.get("time_zone", String.class, DEFAULT_TIME_ZONE);
    }
}
