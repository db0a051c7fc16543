/*
 * Slider row under font_alpha spanning 0 to 255, with fully opaque 255 as default; getAlphaValue
 * reads it back.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The font alpha (font_alpha, 0-255). */
public class FontStyleItem extends SeekbarFeature {

    public FontStyleItem() {
        super("font_alpha", R.string.design_font_alpha, null, 255, 0, 255);
    }

    public static int getAlphaValue(RandomRange settings, int def) {
        return settings.get("font_alpha", int.class, def);
    }
}
