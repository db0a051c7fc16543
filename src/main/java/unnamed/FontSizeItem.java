/*
 * Colour row under font_color with default 0xFFFFFF. setColor masks with 0xFFFFFF, so a stored
 * colour never carries alpha; 0x80FF0000 is saved as 0xFF0000.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The font colour (font_color, RGB). */
public class FontSizeItem extends ColorFeature {

    public FontSizeItem() {
        super("font_color", null, R.string.design_font_color, null, null, 0xFFFFFF, 255);
    }

    public static void setColor(RandomRange settings, int rgb) {
        settings.put("font_color", rgb & 0xFFFFFF);
    }
}
