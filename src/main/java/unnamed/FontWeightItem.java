/*
 * Switch row under font_bold with a caller-set default; isBold reads that same key back as a
 * boolean.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Bold text on/off (font_bold). */
public class FontWeightItem extends SwitchFeature {

    public FontWeightItem(boolean def) {
        super("font_bold", R.string.design_font_bold, null, def);
    }

    public static boolean isBold(RandomRange settings, boolean def) {
        return settings.get("font_bold", boolean.class, def);
    }
}
