/*
 * A slider row bound to the progress_2 setting, with the page supplying the title, default and
 * range.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Int slider #2 (progress_2); the page names what it sets. */
public class MonthFontSizeItem extends SeekbarFeature {

    /** The leading flag as the pages pass it; the row looks the same either way. */
    public final boolean flag;

    public MonthFontSizeItem(boolean flag, String title, int def, int min, int max) {
        super("progress_2", 0, title, def, min, max);
        this.flag = flag;
    }
}
