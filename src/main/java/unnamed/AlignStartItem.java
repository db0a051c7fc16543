/*
 * A three-way choice stored under align_start, left by default; getAlignment returns the stored
 * gravity or the caller's default.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** Horizontal alignment of the content (align_start). */
public class AlignStartItem extends ChoiceFeature<Integer> {

    public AlignStartItem() {
        // Values and labels pair by position: LEFT with left, CENTER_HORIZONTAL with centre, RIGHT
        // with right.
        super("align_start", R.string.design_align, Integer.class, Gravity.LEFT,
                new Integer[]{Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT},
                new int[]{R.string.design_gravity_left, R.string.design_gravity_center, R.string.design_gravity_right});
    }

    public static int getAlignment(RandomRange settings, int defGravity) {
        return settings.get("align_start", int.class, defGravity);
    }
}
