/*
 * Declares the content-gravity choice row with four combined gravities and reads it back. The
 * default comes from the caller, so each page picks its own starting position.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** Gravity of the content (gravity). */
public class GravitySetting extends ChoiceFeature<Integer> {

    public GravitySetting(int defGravity) {
        super("gravity", R.string.design_gravity, Integer.class, defGravity,
                new Integer[]{Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.CENTER, Gravity.BOTTOM | Gravity.LEFT},
                new int[]{R.string.design_gravity_top_left, R.string.design_gravity_top_center, R.string.design_gravity_center, R.string.design_gravity_bottom_left});
    }

    /**
     * Returns def when "gravity" is unset, so callers should pass the same default they gave the
     * constructor.
     */
    public static int load(RandomRange settings, int def) {
        return settings.get("gravity", int.class, def);
    }
}
