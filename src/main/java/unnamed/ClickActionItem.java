/*
 * A text setting that stores what a tap on the widget launches. The constructors pick the key and
 * title, and the static getter reads the stored value back.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** What a tap on the widget launches (launch); empty opens the design page. */
public class ClickActionItem extends TextFeature {

    /**
     * Uses a resource title, with no literal title.
     */
    public ClickActionItem() {
        this("launch", R.string.design_click_action, null);
    }

    /**
     * Takes a literal title; the titleRes of 0 is never resolved because the title is present.
     */
    public ClickActionItem(String title) {
        this("launch", 0, title);
    }

    public ClickActionItem(String key, int titleRes, String title) {
        // The row shows "" when nothing is stored.
        super(key, titleRes, title, "");
    }

    /**
     * The getter's default is null, so an unset key reads as null rather than "".
     */
    public static String getLaunchTarget(RandomRange settings) {
        return settings.get("launch", String.class, null);
    }
}
