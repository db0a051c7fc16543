/*
 * Slider row under font_size. The no-argument form defaults to 14 within 6 to 30; the titled form
 * uses caller text instead of the string resource title. getSize reads the same key back.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The font size (font_size, sp). */
public class FontSizeRangeItem extends SeekbarFeature {

    public FontSizeRangeItem() {
        this(14, 6, 30);
    }

    public FontSizeRangeItem(int def, int min, int max) {
        super("font_size", R.string.design_font_size_title, null, def, min, max);
    }

    public FontSizeRangeItem(int def, int min, int max, String title) {
        super("font_size", 0, title, def, min, max);
    }

    public static int getSize(RandomRange settings, int def) {
        return settings.get("font_size", int.class, def);
    }
}
