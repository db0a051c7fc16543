/*
 * Delegates to BackgroundImageItem.getAlpha, so the tail always shares the background's alpha.
 */
package unnamed;

/** The bubble tail's alpha: the background alpha (bg_alpha). */
public final class AlphaHelper {

    private AlphaHelper() {
    }

    public static int getAlpha(RandomRange settings, int def) {
        return BackgroundImageItem.getAlpha(settings, def);
    }
}
