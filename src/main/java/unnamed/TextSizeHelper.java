/*
 * Delegates straight to FontSizeRangeItem.getSize, with the caller's default used when no size is
 * stored.
 */
package unnamed;

/** The bubble's text size in sp (font_size). */
public final class TextSizeHelper {

    private TextSizeHelper() {
    }

    public static int get(RandomRange settings, int def) {
        return FontSizeRangeItem.getSize(settings, def);
    }
}
