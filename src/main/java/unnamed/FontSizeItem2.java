/*
 * Slider row under progress_0 whose title, default and bounds come from the caller; getFontSize
 * reads the same key, so every row sharing progress_0 shares one value.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Int slider #0 (progress_0); the page names what it sets. */
public class FontSizeItem2 extends SeekbarFeature {

    /** The leading flag as the pages pass it; the row looks the same either way. */
    public final boolean flag;

    public FontSizeItem2(boolean flag, String title, int def, int min, int max) {
        super("progress_0", 0, title, def, min, max);
        this.flag = flag;
    }

    public static int getFontSize(RandomRange settings, int def) {
        return settings.get("progress_0", int.class, def);
    }
}
