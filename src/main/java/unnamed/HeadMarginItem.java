/*
 * Declares the head-size slider in dp and reads it back.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Head image size in dp (head_size). */
public class HeadMarginItem extends SeekbarFeature {

    public HeadMarginItem(int min, int max, int def) {
        // The constructor takes (min, max, def), but the superclass takes (def, min, max), so the
        // order is switched here.
        super("head_size", R.string.design_head_size, null, def, min, max);
    }

    public static int getMargin(RandomRange settings, int defDp) {
        return settings.get("head_size", int.class, defDp);
    }
}
