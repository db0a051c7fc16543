/*
 * A choice row of five preset styles, stored as 0 to 4 under style. Both the row and getStyle
 * default to 0, the first style.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Preset style of the widget (style). */
public class StyleItem extends ChoiceFeature<Integer> {

    public StyleItem() {
        super("style", R.string.design_style, Integer.class, 0, new Integer[]{0, 1, 2, 3, 4},
                new int[]{R.string.design_style_1, R.string.design_style_2, R.string.design_style_3, R.string.design_style_4, R.string.design_style_5});
    }

    public static int getStyle(RandomRange settings) {
        return settings.get("style", int.class, 0);
    }
}
