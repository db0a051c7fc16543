/*
 * A switch row bound to boolean_0, with static helpers that read and write the same key without
 * building the row.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** On/off switch #0 (boolean_0); the page names what it turns on. */
public class NextButtonItem extends SwitchFeature {

    /** The leading flag as the pages pass it; the row looks the same either way. */
    public final boolean flag;

    public NextButtonItem(boolean flag, String title, boolean def) {
        super("boolean_0", 0, title, def);
        this.flag = flag;
    }

    public static boolean getValue(RandomRange settings, boolean def) {
        // Returns def when boolean_0 isn't set; setDark writes this same key, so the row and both
        // helpers share one value.
        return settings.get("boolean_0", boolean.class, def);
    }

    public static void setDark(RandomRange settings, boolean value) {
        settings.put("boolean_0", value);
    }
}
