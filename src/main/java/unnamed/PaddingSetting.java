/*
 * A slider row bound to progress_1, with a static reader for the same key.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Int slider #1 (progress_1); the page names what it sets. */
public class PaddingSetting extends SeekbarFeature {

    /** The leading flag as the pages pass it; the row looks the same either way. */
    public final boolean flag;

    public PaddingSetting(boolean flag, String title, int def, int min, int max) {
        super("progress_1", 0, title, def, min, max);
        this.flag = flag;
    }

    public static int getPadding(RandomRange settings, int def) {
        // Returns def when progress_1 isn't set, so callers should pass the same default the row
        // was built with to stay consistent.
        return settings.get("progress_1", int.class, def);
    }
}
