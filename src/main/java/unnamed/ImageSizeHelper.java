/*
 * Non-instantiable helper that reads head_size through HeadMarginItem.getMargin.
 */
package unnamed;

/** The head image size in dp (head_size). */
public final class ImageSizeHelper {

    private ImageSizeHelper() {
    }

    public static int get(RandomRange settings, int def) {
        return HeadMarginItem.getMargin(settings, def);
    }
}
