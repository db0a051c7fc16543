/*
 * Delegates straight to ColorUtils.getTextColor, so the bubble text follows the render's text
 * colour.
 */
package unnamed;

/** The bubble's text colour: the render's text colour. */
public final class TextColorHelper {

    private TextColorHelper() {
    }

    public static int get(WidgetRenderArgs args) {
        return ColorUtils.getTextColor(args);
    }
}
