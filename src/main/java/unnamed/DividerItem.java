/*
 * Choice row for divider_gravity offering left, centre and right, with centre as the default. The
 * Integer values and the label resources are parallel arrays, so their order must match.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** Gravity of the divider (divider_gravity). */
public class DividerItem extends ChoiceFeature<Integer> {

    public DividerItem() {
        super("divider_gravity", R.string.design_divider_gravity, Integer.class, Gravity.CENTER_HORIZONTAL,
                new Integer[]{Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT},
                new int[]{R.string.design_gravity_left, R.string.design_gravity_center, R.string.design_gravity_right});
    }

    /**
     * Reads the key the row writes, as an int.
     */
    public static int getGravity(RandomRange settings, int def) {
        return settings.get("divider_gravity", int.class, def);
    }
}
