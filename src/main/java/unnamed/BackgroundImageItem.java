/*
 * A slider row for bg_alpha. The static helpers read and write the same key directly on a settings
 * object, without the row's save and refresh.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Background alpha (bg_alpha, 0-255). */
public class BackgroundImageItem extends SeekbarFeature {

    public BackgroundImageItem() {
        super("bg_alpha", R.string.design_bg_alpha, null, 255, 0, 255);
    }

    public static int getAlpha(RandomRange settings, int def) {
        // Falls back to def while no bg_alpha is stored.
        return settings.get("bg_alpha", int.class, def);
    }

    public static void saveAlpha(RandomRange settings, int alpha) {
        settings.put("bg_alpha", alpha);
    }
}
