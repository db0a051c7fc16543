/*
 * Stores the time's tap action under "launch_0" through the parent's constructor; the static
 * getter reads that same key back.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** What a tap on the time launches (launch_0); empty opens the design page. */
public class ClickTimeItem extends ClickActionItem {

    /** The leading flag as the pages pass it; the row looks the same either way. */
    public final boolean flag;

    /**
     * The flag is only kept in the field; nothing in this class reads it.
     */
    public ClickTimeItem(boolean flag, String title) {
        super("launch_0", 0, title);
        this.flag = flag;
    }

    public static String getClockAction(RandomRange settings) {
        // Returns null when "launch_0" has never been stored.
        return settings.get("launch_0", String.class, null);
    }
}
