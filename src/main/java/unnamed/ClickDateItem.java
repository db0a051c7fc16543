/*
 * Stores the date's tap action under "launch_1" through the parent's constructor; the static
 * getter reads that same key back.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** What a tap on the date launches (launch_1); empty opens the design page. */
public class ClickDateItem extends ClickActionItem {

    /** The leading flag as the pages pass it; the row looks the same either way. */
    public final boolean flag;

    /**
     * The flag is only kept in the field; nothing in this class reads it.
     */
    public ClickDateItem(boolean flag, String title) {
        super("launch_1", 0, title);
        this.flag = flag;
    }

    public static String getDateAction(RandomRange settings) {
        // Returns null when "launch_1" has never been stored.
        return settings.get("launch_1", String.class, null);
    }
}
