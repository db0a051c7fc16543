/*
 * A colour row for bg_color, plus static helpers that always store the colour as RGB and hand it
 * back opaque.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Background colour (bg_color, RGB) of the design; bg_picture holds the path of a background picture. */
public class BackgroundItem extends ColorFeature {

    public BackgroundItem() {
        this(true);
    }

    /** The flag as the pages pass it; the row looks the same either way. */
    public BackgroundItem(boolean flag) {
        super("bg_color", null, R.string.design_bg_color, null, null, 0xFFFFFF, 255);
    }

    /** The stored background colour as opaque ARGB, or defRgb. */
    public static int get(RandomRange settings, int defRgb) {
        // The OR forces full alpha; e.g. a stored 0x336699 returns 0xFF336699, and defRgb is used
        // while nothing is stored.
        return 0xFF000000 | settings.get("bg_color", int.class, defRgb);
    }

    /** Stores the colour; its alpha byte is dropped. */
    public static void setColor(RandomRange settings, int rgb) {
        // e.g. 0x80112233 is stored as 0x112233.
        settings.put("bg_color", rgb & 0xFFFFFF);
    }
}
