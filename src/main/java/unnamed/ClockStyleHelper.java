/*
 * Stores a boolean, labelled light and defaulting to false, under a style key; isLight reads the
 * analog_1111_style value back with false when unset.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Light or dark face of an analog clock: a switch on its style key (analog_1111_style unless another is given). */
public class ClockStyleHelper extends SwitchFeature {

    public ClockStyleHelper() {
        // Delegates so both constructors share the title and the false default.
        this("analog_1111_style");
    }

    public ClockStyleHelper(String key) {
        super(key, R.string.design_clock_light, null, false);
    }

    public static boolean isLight(RandomRange settings) {
        return settings.get("analog_1111_style", boolean.class, false);
    }
}
