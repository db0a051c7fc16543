/*
 * A choice row that places the shape in one of four corners. The choice is stored under
 * shape_gravity as combined Gravity flags, with top-left as the row's default.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** The corner the shape sits in (shape_gravity). */
public class ShapeCornerItem extends ChoiceFeature<Integer> {

    /** The flag as the pages pass it; the row looks the same either way. */
    public final boolean flag;

    public ShapeCornerItem() {
        this(false);
    }

    public ShapeCornerItem(boolean flag) {
        super("shape_gravity", R.string.design_shape_corner, Integer.class, Gravity.TOP | Gravity.LEFT,
                new Integer[]{Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT},
                new int[]{R.string.design_gravity_top_left, R.string.design_gravity_top_right, R.string.design_gravity_bottom_left, R.string.design_gravity_bottom_right});
        this.flag = flag;
    }

    public static int getGravity(RandomRange settings, int def) {
        // The caller's def applies only when nothing is stored, and it may differ from the row's
        // top-left default. For example, def BOTTOM|RIGHT with no stored value gives bottom-right.
        return settings.get("shape_gravity", int.class, def);
    }
}
