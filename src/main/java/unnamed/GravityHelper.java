/*
 * Declares the vertical-gravity choice row and reads its stored value. Values and labels run in
 * the same order (top, center, bottom), and an unset design gets CENTER_VERTICAL.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** Vertical gravity of the content (gravity_v). */
public class GravityHelper extends ChoiceFeature<Integer> {

    public GravityHelper() {
        super("gravity_v", R.string.design_gravity_v, Integer.class, Gravity.CENTER_VERTICAL,
                new Integer[]{Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM},
                new int[]{R.string.design_gravity_top, R.string.design_gravity_center, R.string.design_gravity_bottom});
    }

    /**
     * Reads gravity_v as an int, returning def when the design has no value under that key.
     */
    public static int get(RandomRange settings, int def) {
        return settings.get("gravity_v", int.class, def);
    }
}
