/*
 * Switch row for the square shape, with a chosen default or false. The static isSquare readers let
 * rendering code, such as RowTextView.applyLayout, read the same key.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Square shape of the widget (shape). */
public class ShapeItem extends SwitchFeature {

    public ShapeItem() {
        this(false);
    }

    public ShapeItem(boolean def) {
        super("shape", R.string.design_shape, null, def);
    }

    public static boolean isSquare(RandomRange settings, boolean def) {
        return settings.get("shape", boolean.class, def);
    }

    public static boolean isSquare(RandomRange settings) {
        return isSquare(settings, false);
    }
}
