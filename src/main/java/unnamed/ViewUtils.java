/*
 * A static shortcut that passes settings and the fallback def straight to
 * AlignStartItem.getAlignment.
 */
package unnamed;

/** The bubble's side (align_start, a Gravity side), as AlignStartItem stores it. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int getSide(RandomRange settings, int def) {
        return AlignStartItem.getAlignment(settings, def);
    }
}
